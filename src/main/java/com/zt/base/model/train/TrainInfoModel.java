/*
 * Serializable bean for one train trip: the train number, and for each end a station, a date and a
 * time kept as three separate strings. Nothing combines or checks them, so a trip that crosses
 * midnight must carry the later toDate itself.
 */
package com.zt.base.model.train;

import java.io.Serializable;

public class TrainInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String trainNo;
    private String fromStation;
    private String fromDate;
    /**
     * Date and time sit in separate fields, so a caller that needs a single instant must join
     * fromDate and fromTime.
     */
    private String fromTime;
    private String toStation;
    private String toDate;
    private String toTime;

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
