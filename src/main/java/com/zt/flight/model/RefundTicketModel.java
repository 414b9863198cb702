/*
 * Holds one passenger's refund ticket as a plain serializable bean: a name, a state code with its
 * text, a refundable flag, a claim amount and two price item lists. Getters and setters pass
 * values through unchanged. The lists are kept by reference and stay null until set, while the
 * primitives default to 0, 0.0 and false.
 */
package com.zt.flight.model;

import com.zt.base.model.flight.FlightPriceItem;
import java.io.Serializable;
import java.util.List;

/**
 * One passenger's ticket on a refund segment, with its paid and refundable price items.
 */
public class RefundTicketModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String passengerName;
    private String stateDesc;
    /**
     * stateCode and stateDesc are set separately; nothing here keeps the two consistent.
     */
    private int stateCode;
    /**
     * Defaults to false, so a ticket whose flag was never set reads as not refundable through
     * isCanRefund.
     */
    private boolean canRefund;
    private double claimPrice;
    /**
     * priceDetails and refundPriceDetails are independent lists; neither is derived from the other
     * here.
     */
    private List<FlightPriceItem> priceDetails;
    private List<FlightPriceItem> refundPriceDetails;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public double getClaimPrice() {
        return claimPrice;
    }

    public void setClaimPrice(double claimPrice) {
        this.claimPrice = claimPrice;
    }

    public List<FlightPriceItem> getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(List<FlightPriceItem> priceDetails) {
        this.priceDetails = priceDetails;
    }

    public List<FlightPriceItem> getRefundPriceDetails() {
        return refundPriceDetails;
    }

    public void setRefundPriceDetails(List<FlightPriceItem> refundPriceDetails) {
        this.refundPriceDetails = refundPriceDetails;
    }
}
