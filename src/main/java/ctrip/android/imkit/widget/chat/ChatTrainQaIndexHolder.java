package ctrip.android.imkit.widget.chat;

/**
 * The train order's question index bubble of the customer-service chat. The bubble itself, which would fill a cache of
 * its parsed models by message, is not in the app, and no other class keeps such models: the chat page's
 * call to clear that cache when its view goes has nothing to clear.
 */
public class ChatTrainQaIndexHolder {

    public static void clearCache() {
    }
}
