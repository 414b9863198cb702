/*
 * Gives the rate of a room for one date: the date, the breakfast text and the amount after tax.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelBookCheckRoomRateItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as text; no date parsing happens here.
     */
    private String effectiveDate;
    private String breakfast;
    /**
     * A double that stays 0.0 when the reply leaves it out, so zero and missing look the same.
     */
    private double amountAfterTax;

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public double getAmountAfterTax() {
        return amountAfterTax;
    }

    public void setAmountAfterTax(double amountAfterTax) {
        this.amountAfterTax = amountAfterTax;
    }
}
