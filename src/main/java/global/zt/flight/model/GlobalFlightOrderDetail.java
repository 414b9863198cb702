package global.zt.flight.model;

import java.io.Serializable;
import java.util.List;

/**
 * An international order as the global_getOrder rule returns it: its state, the price, the time
 * left to pay, what the user may do with it and its flights.
 */
public class GlobalFlightOrderDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNumber;
    private String orderStatusDesc;
    private double orderPrice;
    /** seconds left to pay; 0 when nothing is due */
    private long remainPayTime;
    private boolean canCancel;
    private boolean canPay;
    private List<GlobalFlightOrderDetailFlightSegment> flightSegments;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public long getRemainPayTime() {
        return remainPayTime;
    }

    public void setRemainPayTime(long remainPayTime) {
        this.remainPayTime = remainPayTime;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean isCanPay() {
        return canPay;
    }

    public void setCanPay(boolean canPay) {
        this.canPay = canPay;
    }

    public List<GlobalFlightOrderDetailFlightSegment> getFlightSegments() {
        return flightSegments;
    }

    public void setFlightSegments(List<GlobalFlightOrderDetailFlightSegment> flightSegments) {
        this.flightSegments = flightSegments;
    }
}
