package ctrip.android.imkit.widget.chat;

import android.content.Context;

import ctrip.android.imkit.utils.ChatMessageHandlerUtil;
import ctrip.android.imkit.utils.Constants;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.utils.MessageUtil;

/**
 * A notice line in the message list: a recalled message's notice, a system message's text, a service
 * notice's title, or the tip for a message this app cannot show.
 */
public class ChatNoticeMessageHolder extends BaseChatNoticeMessageHolder<IMMessageContent> {

    public ChatNoticeMessageHolder(Context context) {
        super(context);
    }

    @Override
    public void setData(ImkitChatMessage chatMessage, IMMessageContent item) {
        if (MessageUtil.isRevokeMessage(chatMessage)) {
            tvMessage.setText(ChatMessageHandlerUtil.getOtherRevokeMessageText(chatMessage,
                    chatMessage.getUserInfo() != null ? chatMessage.getUserInfo().userName : null));
        } else if (item instanceof IMSystemMessage) {
            tvMessage.setText(((IMSystemMessage) item).getContent());
        } else if (item instanceof IMCustomSysMessage) {
            tvMessage.setText(((IMCustomSysMessage) item).getTitle());
        } else {
            tvMessage.setText(Constants.UNKNOWN_MESSAGE_TIP);
        }
    }
}
