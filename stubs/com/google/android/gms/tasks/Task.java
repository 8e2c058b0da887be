// Stand-in for Play services' Task (not served here): a task finished when made, by the auth
// client, with either a result or an exception; listeners get it through their executor whenever
// attached.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Neither generic nor abstract here, unlike Play services' Task<TResult>, and complete from
 * construction.
 */
public final class Task {

    public final ListenerQueue listenerQueue = new ListenerQueue();
    public final Object result;
    public final Exception exception;

    public Task(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public final Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        listenerQueue.add(new SuccessListenerRecord(executor, listener));
        flushListenerQueue();
        return this;
    }

    public final Task addOnFailureListener(Executor executor, final OnFailureListener listener) {
        if (exception != null) {
            executor.execute(() -> listener.onFailure(exception));
        }
        return this;
    }

    /** Hands the result to the records waiting in listenerQueue. */
    public final void flushListenerQueue() {
        listenerQueue.flush(this);
    }
}
