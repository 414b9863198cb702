/*
 * Describes one sort option as two ints, orderType and orderDesc, plus a name string for it.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelSortModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int orderType;
    /**
     * orderDesc is an int, not a boolean, so it can hold more than two values; both ints read 0
     * until set.
     */
    private int orderDesc;
    private String orderName;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(int orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
}
