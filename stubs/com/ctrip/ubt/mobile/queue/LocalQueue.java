// Stand-in for the UBT SDK's in-memory message queue: messages wait until dumped (by the sending thread or at app exit).
package com.ctrip.ubt.mobile.queue;

import com.ctrip.ubt.mobile.common.Message;

import java.util.ArrayList;
import java.util.List;

public class LocalQueue {
    private static final LocalQueue INSTANCE = new LocalQueue();
    private static final int QUEUE_MAX_MSGS = 1000;
    private final List<Message> queue = new ArrayList<>();

    public static LocalQueue getInstance() {
        return INSTANCE;
    }

    public int getQueueMaxMsgs() {
        return QUEUE_MAX_MSGS;
    }

    public synchronized void put(Message message) {
        if (queue.size() >= QUEUE_MAX_MSGS) {
            queue.remove(0);
        }
        queue.add(message);
    }

    public synchronized void dump(List<Message> target) {
        target.addAll(queue);
        queue.clear();
    }
}
