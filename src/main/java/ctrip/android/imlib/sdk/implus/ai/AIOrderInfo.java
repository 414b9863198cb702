package ctrip.android.imlib.sdk.implus.ai;

/**
 * An order offered in a customer-service chat: its id, title, two description lines (desc: the line the
 * train chat shows), status, price, extra and message info, the json passed on to the AI service, and its vendor.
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
    /** The vendor of the order and its parent vendor. */
    public String supplierId;
    public String supplierPid;
}
