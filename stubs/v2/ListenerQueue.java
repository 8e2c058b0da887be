// Stand-in for Play services' task listener queue (not served here): records wait here until the
// task's q() hands them the result.
package v2;

import java.util.ArrayList;
import java.util.List;

public final class ListenerQueue {

    private final List<p_2<?>> pending = new ArrayList<>();

    public final synchronized void a(p_2<?> record) {
        pending.add(record);
    }

    final synchronized void flush(w task) {
        for (p_2<?> record : pending) {
            record.deliver(task);
        }
        pending.clear();
    }
}
