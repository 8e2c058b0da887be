// Stand-in for Play Core's completion listener record (not served here).
package i4;

public final class d_2 {
    public final j_2 executor;
    public final Listener listener;

    public d_2(j_2 executor, Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    final void a(k_2 task) {
        executor.execute(() -> listener.onComplete(task));
    }

    public interface Listener {
        void onComplete(k_2 task);
    }
}
