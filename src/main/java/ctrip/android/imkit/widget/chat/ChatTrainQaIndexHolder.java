package ctrip.android.imkit.widget.chat;

import java.util.Map;

/**
 * The train order's question index bubble of the customer-service chat. Of it only the cache of its parsed
 * models (by message) is reached: the train chat page clears it when its view goes.
 */
public class ChatTrainQaIndexHolder {

    private static Map<String, Object> cacheModel;

    public static void clearCache() {
        if (cacheModel != null) {
            cacheModel.clear();
            cacheModel = null;
        }
    }
}
