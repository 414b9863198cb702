package ctrip.android.imlib.sdk.callback;

import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Told each time the send state of a message changes; messageId is the server's id once sent.
 */
public interface IMSendMessageCallBack {
    void onSent(IMMessage message, MessageSendStatus status, String messageId);
}
