package ctrip.android.imlib.sdk.implus;

/**
 * An order shown in an order message; tapping it opens orderJumpUrl.
 */
public class OrderMessage {
    private String orderJumpUrl;

    public String getOrderJumpUrl() {
        return orderJumpUrl;
    }

    public void setOrderJumpUrl(String orderJumpUrl) {
        this.orderJumpUrl = orderJumpUrl;
    }
}
