// Stand-in for Play Core's Task (not served here): a task completed with its result; b.a(..)
// queues a listener and b() hands the task to each queued one.
package i4;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    public final Object result;
    public final Listeners b = new Listeners();

    public k_2(Object result) {
        this.result = result;
    }

    public final void b() {
        for (d_2 listener : b.queued) {
            listener.a(this);
        }
        b.queued.clear();
    }

    public static final class Listeners {
        final List<d_2> queued = new ArrayList<>();

        public void a(d_2 listener) {
            queued.add(listener);
        }
    }
}
