// Stand-in for the UBT SDK's real-time queue: messages wait here for a sender thread that is not run in this build.
package com.ctrip.ubt.mobile.queue;

import com.ctrip.ubt.mobile.common.Message;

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
}
