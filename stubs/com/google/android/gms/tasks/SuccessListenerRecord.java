// Stand-in for Play services' success listener record (not served here): a success listener with
// the executor it runs on.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class SuccessListenerRecord {

    public final Executor executor;
    public final OnSuccessListener listener;

    public SuccessListenerRecord(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    final void deliver(final Task task) {
        if (task.exception == null) {
            executor.execute(() -> listener.onSuccess(task.result));
        }
    }
}
