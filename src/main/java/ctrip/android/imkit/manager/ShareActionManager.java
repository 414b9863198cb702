package ctrip.android.imkit.manager;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * A message shared from elsewhere waits here until the chat page of its conversation opens and sends it.
 */
public class ShareActionManager {

    public static ImkitChatMessage preShareMessage;

    /**
     * The waiting message when it goes to the conversation chatId.
     */
    public static ImkitChatMessage getPreShareMessage(String chatId) {
        ImkitChatMessage message = preShareMessage;
        if (message != null && StringUtil.equalsIgnoreCase(message.getPartnerJId(), chatId)) {
            return message;
        }
        return null;
    }
}
