// Stand-in for Play Core's completion listener record (not served here): a completion listener with
// the executor it runs on.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public final class OnCompleteListenerRecord {
    public final Executor executor;
    public final OnCompleteListener listener;

    public OnCompleteListenerRecord(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    final void deliver(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }

    public interface OnCompleteListener {
        void onComplete(Task task);
    }
}
