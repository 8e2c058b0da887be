// Stand-in for Play services' task listener queue (not served here): records wait here until the
// task's flushListenerQueue() hands them the result.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public final class ListenerQueue {

    private final List<SuccessListenerRecord> pending = new ArrayList<>();

    public final synchronized void add(SuccessListenerRecord record) {
        pending.add(record);
    }

    final synchronized void flush(Task task) {
        for (SuccessListenerRecord record : pending) {
            record.deliver(task);
        }
        pending.clear();
    }
}
