package ctrip.android.imlib.sdk.implus.ai;

/**
 * A gift the customer can give an agent: its id, the points it costs, its picture and the text sent with it.
 */
public class GiftInfo {
    public String giftId;
    public int giftScore;
    public String giftUrl;
    public String giftScript;
}
