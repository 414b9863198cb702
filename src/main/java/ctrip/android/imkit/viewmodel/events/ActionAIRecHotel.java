package ctrip.android.imkit.viewmodel.events;

/**
 * A robot answer of a chat came with a recommendation (its url and parameters) to be shown.
 */
public class ActionAIRecHotel {
    public String chatId;
    public String recUrl;
    public String recParam;
    public boolean fromNewMessage;
    public boolean needShow;

    public ActionAIRecHotel(String chatId, String recUrl, String recParam, boolean fromNewMessage, boolean needShow) {
        this.chatId = chatId;
        this.recUrl = recUrl;
        this.recParam = recParam;
        this.fromNewMessage = fromNewMessage;
        this.needShow = needShow;
    }
}
