package ctrip.android.imlib.sdk.implus.ai;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The vendor's reply chat (EBK reverse chat) keeps, per chat, whether the vendor may write and the chat session,
 * on the device.
 */
public class EBKRespondAPI {
    private static final String PREFS = "imkit_ebk_respond";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveChatEnableStatus(Context context, String chatId, int status) {
        prefs(context).edit().putInt("enable_" + chatId, status).apply();
    }

    public static int getChatEnableStatus(Context context, String chatId) {
        return prefs(context).getInt("enable_" + chatId, 0);
    }

    public static void saveChatSession(Context context, String chatId, String sessionId) {
        prefs(context).edit().putString("session_" + chatId, sessionId).apply();
    }

    public static String getChatSession(Context context, String chatId) {
        return prefs(context).getString("session_" + chatId, null);
    }
}
