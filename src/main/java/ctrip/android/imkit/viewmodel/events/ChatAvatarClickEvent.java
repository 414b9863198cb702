/*
 * Bundles what a receiver needs about an avatar tap (the message, both ids, the side, the tapped
 * view and the conversation type), all set once by the constructor.
 */
package ctrip.android.imkit.viewmodel.events;

import android.widget.ImageView;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * An avatar tapped in the message list.
 */
public class ChatAvatarClickEvent {
    public ImkitChatMessage message;
    public String partnerJid;
    public String senderUid;
    /**
     * Whether the tapped avatar is the current user's, as the caller reports it.
     */
    public boolean isSelf;
    /**
     * A live reference to the tapped view, so the event should not be kept past the page's life.
     */
    public ImageView avatar;
    public String conversationType;

    public ChatAvatarClickEvent(ImkitChatMessage message, String partnerJid, String senderUid, boolean isSelf, ImageView avatar, String conversationType) {
        this.message = message;
        this.partnerJid = partnerJid;
        this.senderUid = senderUid;
        this.isSelf = isSelf;
        this.avatar = avatar;
        this.conversationType = conversationType;
    }
}
