/*
 * Cancels chat notifications, either all of the app's notifications or the one posted for a single
 * chat.
 */
package ctrip.android.imkit.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Chat message notifications: each chat's notification is posted under the chat id as its tag.
 */
public class NotificationUtil {
    /**
     * One id is shared by every chat notification; the chat id used as the tag tells them apart.
     */
    public static final int CHAT_NOTIFICATION_ID = 0x1a7;

    public static void cancelAll(Context context) {
        NotificationManager manager = manager(context);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public static void cancleNotification(Context context, String chatId) {
        NotificationManager manager = manager(context);
        // A null context or chat id cancels nothing.
        if (manager != null && chatId != null) {
            manager.cancel(chatId, CHAT_NOTIFICATION_ID);
        }
    }

    private static NotificationManager manager(Context context) {
        // Null when there is no context, which makes both cancel methods do nothing.
        return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
