// Stand-in for the UBT SDK's real-time queue: messages wait here until the sending thread (RealTimeSendService) takes them.
package com.ctrip.ubt.mobile.queue;

import com.ctrip.ubt.mobile.common.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class RealTimeSendQueue {
    private static final RealTimeSendQueue INSTANCE = new RealTimeSendQueue();
    private final LinkedBlockingQueue<Message> queue = new LinkedBlockingQueue<>(1000);

    public static RealTimeSendQueue getInstance() {
        return INSTANCE;
    }

    public void put(Message message) {
        queue.offer(message);
    }

    /** Takes every message waiting (none: an empty list). */
    public List<Message> drain() {
        List<Message> messages = new ArrayList<>();
        queue.drainTo(messages);
        return messages;
    }
}
