/*
 * Passes a tapped file message and whether the current user sent it, both fixed in the
 * constructor.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * A file message tapped.
 */
public class ChatFileMessageClickEvent {
    public ImkitChatMessage mImkitChatMessage;
    /**
     * Lets a receiver tell the user's own files from the partner's.
     */
    public boolean isSelf;

    public ChatFileMessageClickEvent(ImkitChatMessage mImkitChatMessage, boolean isSelf) {
        this.mImkitChatMessage = mImkitChatMessage;
        this.isSelf = isSelf;
    }
}
