/*
 * Registered per conversation id with IMConversationManager. onConversationChanged receives the
 * whole changed list, not only the listener's own conversation.
 */
package ctrip.android.imlib.sdk.listener;

import java.util.List;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * Told when conversations change, are removed or finish syncing.
 */
public interface IMConversationManagerListener {
    void onConversationChanged(List<IMConversation> list);

    void onConversationRemove(String conversationId, IMResultCallBack.ErrorCode errorCode);

    void onConversationSyncStatusChange(int status, boolean isInit);
}
