/*
 * Shows a picture message in a chat row. Binding sizes the image view from the thumbnail's width
 * and height, loads a thumbnail address resolved from the message's local path and URLs, and
 * remembers the bound message so that a tap can publish it on the event bus. A long press opens
 * the base holder's popup with copy, forward and delete. The row layout depends on whether the
 * message is the user's own.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ImageMessageClickEvent;
import ctrip.android.imkit.widget.OverlayImageView;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;

import hotfix.patch.dispatch.ASMUtils;

import java.util.Arrays;
import java.util.List;

public class ChatUserImageMessageHolder extends BaseChatUserMessageHolder<IMImageMessage> {

    private OverlayImageView ivImage;
    /**
     * Set at the end of setData, so a tap before the first bind posts an event that carries null.
     */
    private IMMessage message;

    public ChatUserImageMessageHolder(Context context, boolean isGroupChat) {
        super(context, isGroupChat);

        ivImage = (OverlayImageView) itemView.findViewById(R.id.chat_message_image);
        ivImage.setOnLongClickListener(onPopWindowLongClickListener);
        // A tap publishes an ImageMessageClickEvent that carries the tapped view, so subscribers
        // elsewhere react instead of the holder.
        ivImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A registered hot patch takes over the method body
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                EventBusManager.post(new ImageMessageClickEvent(message, v));
            }
        });
    }

    @Override
    protected int contentResId() {
        if (ASMUtils.getInterface("", 3) != null) {
            return  (Integer) ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], this);
        }
        // isSelf picks the right-aligned layout for the user's own messages and the left-aligned
        // one for everyone else's.
        return isSelf ? R.layout.imkit_chat_item_image_right : R.layout.imkit_chat_item_image_left;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        if (ASMUtils.getInterface("", 2) != null) {
            return  (List<ChatMessageManager.PopActions>) ASMUtils.getInterface("", 2).accessFunc(2, new Object[0], this);
        }
        return Arrays.asList(ChatMessageManager.PopActions.COPY, ChatMessageManager.PopActions.FORWARD, ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public void setData(ImkitChatMessage m, IMImageMessage info) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{m, info}, this);
            return;
        }
        final int thumbWidth = info.getThumbWidth();
        final int thumbHeight = info.getThumbHeight();
        // The overlay view gets the raw thumbnail sizes before the base bind runs, even when they
        // are zero.
        ivImage.setImageLength(thumbWidth, thumbHeight);
        super.setData(m, info);

        // Only a positive width and height resize the view. For example, 200 by 0 leaves the
        // layout params untouched, so a reused holder keeps the size of the message it showed
        // before.
        if (thumbWidth > 0 && thumbHeight > 0) {
            ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
            lp.width = thumbWidth;
            lp.height = thumbHeight;
            ivImage.setLayoutParams(lp);
        }

        String imagePath = Utils.getImageMessageThumbUrl(info.getImagePath(), info.getImageUrl(), info.getImagePath(), info.getThumbUrl(), m.getSenderJId());

        IMImageLoaderUtil.displayCommonImg(imagePath, ivImage);

        message = m;
    }

}
