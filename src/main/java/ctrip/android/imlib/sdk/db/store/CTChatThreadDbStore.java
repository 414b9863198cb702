/*
 * Keeps message threads in an in-memory map held by this instance and keyed by thread id.
 * insertThread fills the map and threadForId reads it, and neither of them writes to the database
 * that the base class opens.
 */
package ctrip.android.imlib.sdk.db.store;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imlib.sdk.model.IMThreadInfo;

/**
 * The known message threads by id (kept for the session; there is no thread table).
 */
public class CTChatThreadDbStore extends CTChatDbStoreTool {

    private static CTChatThreadDbStore threadDbStore;

    private final Map<String, IMThreadInfo> threads = new HashMap<String, IMThreadInfo>();

    public static synchronized CTChatThreadDbStore instance() {
        if (threadDbStore == null) {
            threadDbStore = new CTChatThreadDbStore();
        }
        return threadDbStore;
    }

    /**
     * A null thread, or a thread with a null id, is ignored, and a thread whose id is already
     * present replaces the old entry.
     */
    public synchronized void insertThread(IMThreadInfo threadInfo) {
        if (threadInfo != null && threadInfo.getThreadId() != null) {
            threads.put(threadInfo.getThreadId(), threadInfo);
        }
    }

    public synchronized IMThreadInfo threadForId(String threadId) {
        return threadId == null ? null : threads.get(threadId);
    }
}
