/*
 * A serializable bean of five strings for one train: its number plus the names and times at the
 * from and to stations, each kept as text with a plain getter and setter.
 */
package com.zt.train6.model;

import java.io.Serializable;

public class RecommendTrain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String trainNum;
    private String fromName;
    /**
     * Times are strings, so no format is parsed or checked here; whatever was set is returned as
     * is.
     */
    private String fromTime;
    private String toName;
    private String toTime;

    public String getTrainNum() {
        return trainNum;
    }

    public void setTrainNum(String trainNum) {
        this.trainNum = trainNum;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
