package ctrip.android.imlib.sdk.implus.ai;

/**
 * The translation of a text message: its text, the supplier that made it and its id; status 0 is success.
 */
public class Translate {
    public int status;
    public String messageId;
    public String translateText;
    public String supplier;
    public String translateId;
}
