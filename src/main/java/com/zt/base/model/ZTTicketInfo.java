/*
 * Pairs an order number with a ticket type, both strings that stay null until their setters run.
 */
package com.zt.base.model;

import java.io.Serializable;

public class ZTTicketInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String ticketType;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }
}
