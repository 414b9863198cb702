package ctrip.android.imkit.viewmodel;

import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The page of a conversation, told before one of its messages is sent and each time its send state changes.
 */
public interface CTChatMessageSendCallBack {
    void prepareSend(IMMessage msg);

    void messageSent(IMMessage msg, MessageSendStatus sendStatus);
}
