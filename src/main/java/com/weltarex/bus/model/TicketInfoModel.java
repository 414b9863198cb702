/*
 * Serializable holder of one ticket's details: its id, a refund description and ticket type, plus
 * the passenger's name with an identity type and code. Every field is a String with a plain getter
 * and setter, with no checks or defaults, so each stays null until it is set.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class TicketInfoModel implements Serializable {

    /**
     * A fixed serial version means the stored form is matched by this number rather than by one
     * computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String ticketId;
    private String refundDesc;
    private String identityName;
    private String ticketType;
    private String identityType;
    private String identityCode;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }
}
