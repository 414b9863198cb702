package ctrip.android.imkit.manager;

import android.content.Context;

import ctrip.android.imkit.dependent.ChatVoIPManager;

/**
 * The user's chat state across pages.
 */
public class CtripChatStatusManager {
    /**
     * Whether a voice call is going on.
     */
    public static boolean isP2PCalling(Context context) {
        return ChatVoIPManager.isOnCalling(context, null);
    }
}
