package ctrip.android.imlib.sdk.implus.ai;

/**
 * An order offered in a customer-service chat: its id, title, two description lines (desc: the line the
 * train chat shows), status, price, extra and message info, and the json passed on to the AI service.
 */
public class AIOrderInfo {
    public String orderID;
    public String title;
    public String desp1;
    public String desp2;
    public String desc;
    public String status;
    public String price;
    public String extInfo;
    public String msgInfo;
    public String passJson;
}
