// Stand-in for Play services' success listener record (not served here): a success listener with
// the executor it runs on.
package v2;

public final class p_2<T> {

    public final v_2 executor;
    public final SuccessListener listener;

    public p_2(v_2 executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    final void deliver(final w task) {
        if (task.exception == null) {
            executor.execute(() -> listener.onSuccess(task.result));
        }
    }
}
