package ctrip.android.imkit.widget.chat;

import java.util.Map;

/**
 * The second form of the guessed-question bubble of the customer-service chat. Of it only the cache of its
 * parsed models (by message) is reached: the chat page clears it when its view goes.
 */
public class ChatUserQAFakeV2Holder {

    private static Map<String, Object> cacheModel;

    public static void clearCacheModels() {
        if (cacheModel != null) {
            cacheModel.clear();
            cacheModel = null;
        }
    }
}
