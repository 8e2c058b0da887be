// Stand-in for Play services' Task (not served here): a task finished when made, by m2.fb, with
// either a result or an exception; listeners get it through their executor whenever attached.
package v2;

public final class w {

    public final ListenerQueue b = new ListenerQueue();
    public final Object result;
    public final Exception exception;

    public w(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public final w c(v_2 executor, SuccessListener listener) {
        b.a(new p_2<>(executor, listener));
        q();
        return this;
    }

    public final w b(v_2 executor, final FailureListener listener) {
        if (exception != null) {
            executor.execute(() -> listener.onFailure(exception));
        }
        return this;
    }

    /** Hands the result to the records waiting in b. */
    public final void q() {
        b.flush(this);
    }
}
