/*
 * Write-only serializable record of an order reminder: the departure time, order number and type,
 * reminder text, train number and the two stations, all strings. It has no getters, so the values
 * are read back only through serialization or reflection.
 */
package com.zt.base.model.train6;

import java.io.Serializable;

public class OrderRemind implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fromDateTime;
    private String orderNumber;
    /**
     * Kept as a plain string, so any value is accepted unchecked.
     */
    private String orderType;
    private String reminder;
    private String trainNum;
    private String fromStation;
    private String toStation;

    public void setFromDateTime(String fromDateTime) {
        this.fromDateTime = fromDateTime;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setTrainNum(String trainNum) {
        this.trainNum = trainNum;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }
}
