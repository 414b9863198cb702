/*
 * Shows a custom IM message as a text bubble. setData parses the message content as JSON to get a
 * title and an action. If parsing throws, it falls back to the raw content, and if the title is
 * empty it uses a placeholder. The title becomes both the shown text and the text offered for
 * copying. The action decides whether the long-press menu includes copy. getCopiedText and
 * getPopActions read the fields left by the latest setData call.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.Constants;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.viewmodel.CustomMessageActionCode;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.kit.widget.IMTextView;

import java.util.Arrays;
import java.util.List;

/***
 * custom message holder
 */

public class ChatUserCustomMessageHolder extends BaseChatUserMessageHolder<IMCustomMessage> {

    private IMTextView messageText;
    /**
     * Both are set only in setData and then read by the long-press menu callbacks.
     */
    private String title, action;

    public ChatUserCustomMessageHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        messageText = itemView.findViewById(R.id.chat_text);
        messageText.setOnLongClickListener(onPopWindowLongClickListener);
    }

    @Override
    protected int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_text_right : R.layout.imkit_chat_item_text_left;
    }

    @Override
    protected String getCopiedText() {
        return title;
    }

    /**
     * 自定义消息按 action 分为可复制和不可复制两类,可复制的 action 定义在 CustomMessageActionCode.canCopiedAction 中
     */
    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        // If parsing threw, action is not reassigned and keeps whatever it held before.
        if (CustomMessageActionCode.canCopiedAction.contains(action)) {
            return Arrays.asList(ChatMessageManager.PopActions.COPY, ChatMessageManager.PopActions.DELETE);
        } else {
            return Arrays.asList(ChatMessageManager.PopActions.DELETE);
        }

    }

    @Override
    public void setData(ImkitChatMessage baseMessage, IMCustomMessage messageContent) {
        super.setData(baseMessage, messageContent);

        // A width of zero means no width has been measured, so no maximum is applied; otherwise
        // the bubble padding is subtracted from the holder width.
        if (holderWidth > 0) {
            messageText.setMaxWidth(holderWidth - holderPadding);
        }
        try {
            JSONObject jsonObject = JSON.parseObject(messageContent.getContent());
            // A null parse result returns before any text is set, so the view keeps its earlier
            // text.
            if (jsonObject == null) {
                return;
            }
            title = jsonObject.getString("");
            action = jsonObject.getString("");
        } catch (Exception e) {
            title = messageContent.getContent();
        }
        if (TextUtils.isEmpty(title)) {
            title = Constants.UNKNOWN_MESSAGE_TIP;
        }

        // The message id and local id are passed along with the title so the link handling can
        // refer back to this message.
        URLUtils.changeHttpOrTelURLView(messageText, title, baseMessage.getMessageId(), baseMessage.getLocalId(), !isSelf);
        messageText.setTextColor(itemView.getResources().getColor(isSelf ? R.color.chat_color_ffffff : R.color.imkit_new_msg_txt_main_color_left));
    }

}
