package ctrip.android.imkit.viewmodel.events;

/**
 * The user takes the text of a recalled message back into the input.
 */
public class ActionRecallMessageReEditEvent {
    public String chatId;
    public String originText;
    public boolean reEditTipShown;

    public ActionRecallMessageReEditEvent(String chatId, String originText, boolean reEditTipShown) {
        this.chatId = chatId;
        this.originText = originText;
        this.reEditTipShown = reEditTipShown;
    }
}
