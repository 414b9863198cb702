/*
 * Shows a card message in a chat row with a title, a description and an image. Binding stores the
 * card, sizes the content area to holderWidth, and fills in the text and the image. A tap on the
 * content hands the card's click URL to ChatH5Util and logs the click; a tap on the image posts
 * the card on the event bus; a long press on the content opens the base popup with forward and
 * delete. holderWidth is applied in the constructor when already known; otherwise it is computed
 * on the first setData or reapplied after a configuration change.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.CardMessageAvatarClickEvent;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.ASMUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatUserMixedMessageHolder extends BaseChatUserMessageHolder<IMCardMessage> {
    private ImageView ivCardImage;
    private IMTextView tvTitle;
    private IMTextView tvContent;
    private View content;
    /**
     * Set in setData and read by onClick, both for the URL and for the event.
     */
    private IMCardMessage messageContent;
    /**
     * The same context that was passed to the base constructor, used here to compute the maximum
     * width.
     */
    private Context mContext;

    public ChatUserMixedMessageHolder(Context context, boolean isGroupChat) {
        super(context, isGroupChat);
        this.mContext = context;
        tvTitle = (IMTextView) itemView.findViewById(R.id.chat_mix_msg_title);
        ivCardImage = (ImageView) itemView.findViewById(R.id.chat_message_miximage);
        tvContent = (IMTextView) itemView.findViewById(R.id.chat_mix_msg_desc);
        content = itemView.findViewById(R.id.content);
        content.setOnClickListener(this);
        ivCardImage.setOnClickListener(this);
        content.setOnLongClickListener(onPopWindowLongClickListener);
        if(holderWidth > 0){
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.width = holderWidth;
            content.setLayoutParams(params);
        }
    }

    /**
     * Builds a one-entry log map and records it under a code chosen by isGroupChat. It runs only
     * after the URL has been handed to ChatH5Util.
     */
    private void logActionForClick(){
        // A registered hot patch takes over the method body
        if (ASMUtils.getInterface("", 5) != null) {
            ASMUtils.getInterface("", 5).accessFunc(5, new Object[0], this);
            return;
        }
        Map<String, Object> logData = new HashMap<>();
        logData.put("", "");
        String logCode = isGroupChat ? "" : "";
        IMActionLogUtil.logCode(logCode, logData);
    }

    @Override
    protected int contentResId() {
        if (ASMUtils.getInterface("", 4) != null) {
            return  (Integer) ASMUtils.getInterface("", 4).accessFunc(4, new Object[0], this);
        }
        return isSelf ? R.layout.imkit_chat_item_mix_right : R.layout.imkit_chat_item_mix_left;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        if (ASMUtils.getInterface("", 3) != null) {
            return  (List<ChatMessageManager.PopActions>) ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], this);
        }
        return Arrays.asList(ChatMessageManager.PopActions.FORWARD, ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{v}, this);
            return;
        }
        // The content area and the card image each have their own branch; only clicks on other
        // views this holder listens to reach the base class.
        if (content == v) {
            ChatH5Util.openUrl(itemView.getContext(), messageContent.getClickUrl(), null);
            logActionForClick();
        } else if (v == ivCardImage) {
            EventBusManager.post(new CardMessageAvatarClickEvent(messageContent));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void setData(ImkitChatMessage m, IMCardMessage info) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{m, info}, this);
            return;
        }
        super.setData(m, info);

        messageContent = info;

        // A holderWidth of zero means the width is not yet known, so the first bind calls
        // generateMaxHolderWidth and applies only a positive result. A nonzero width is reapplied
        // only when configurationChanged is set.
        if (holderWidth == 0) {
            holderWidth = generateMaxHolderWidth(mContext);

            if (holderWidth > 0) {
                ViewGroup.LayoutParams params = content.getLayoutParams();
                params.width = holderWidth;
                content.setLayoutParams(params);
            }
        } else if (configurationChanged && holderWidth > 0) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.width = holderWidth;
            content.setLayoutParams(params);
        }

        // Each bind overwrites the title, the description and the image left from the card this
        // holder showed before.
        tvTitle.setText(info.getTitle());
        tvContent.setText(info.getContent());
        IMImageLoaderUtil.displayCommonImg(info.getImageUrl(), ivCardImage);
    }
}
