// Stand-in for Play Core's Task (not served here): a task completed with its result;
// listeners.add(..) queues a listener and notifyListeners() hands the task to each queued one.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public final class Task {
    public final Object result;
    public final Listeners listeners = new Listeners();

    public Task(Object result) {
        this.result = result;
    }

    public final void notifyListeners() {
        for (OnCompleteListenerRecord listener : listeners.queued) {
            listener.deliver(this);
        }
        listeners.queued.clear();
    }

    public static final class Listeners {
        final List<OnCompleteListenerRecord> queued = new ArrayList<>();

        public void add(OnCompleteListenerRecord listener) {
            queued.add(listener);
        }
    }
}
