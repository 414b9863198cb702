package ctrip.android.imlib.sdk.conversation;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;

/**
 * Pulls the conversations and their messages from the chat server when the connection comes up, the screen
 * wakes or the network changes (the reason code says which). Plain stand-in: no chat server can be had, so a sync
 * never gets data and answers FAILED; one sync runs at a time.
 */
public class IMConversationSyncManager {
    private static final IMConversationSyncManager INSTANCE = new IMConversationSyncManager();
    private boolean syncing;
    private int lastReason;

    public static IMConversationSyncManager instance() {
        return INSTANCE;
    }

    public void syncAllConversationsInfoAndMessages(int reason, IMResultCallBack callBack) {
        synchronized (this) {
            lastReason = reason;
            if (syncing) {
                return;
            }
            syncing = true;
        }
        try {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
            }
        } finally {
            synchronized (this) {
                syncing = false;
            }
        }
    }
}
