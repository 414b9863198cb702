/*
 * Holds one refund reason as an id and a description, both null until set.
 */
package com.zt.flight.model;

import java.io.Serializable;

/**
 * A reason the user can pick when asking for a refund.
 */
public class FlightRefundReasonModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is a string, so reasons are matched by text equality, not numerically.
     */
    private String reasonId;
    private String resonDesc;

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getResonDesc() {
        return resonDesc;
    }

    public void setResonDesc(String resonDesc) {
        this.resonDesc = resonDesc;
    }
}
