/*
 * Serializable carrier for one push message's trip fields (stations, train number, a date-time and
 * passengers), all kept as plain strings behind getters and setters with no parsing or checks.
 */
package com.zt.base.push;

import java.io.Serializable;

public class RobPushReceiveModel implements Serializable {

    /**
     * With a fixed serialization id, Java does not derive one from the class shape, so adding a
     * field does not by itself make stored or passed instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String fromStation;
    private String toStation;
    private String trainNum;
    private String frameDateTime;
    /**
     * One string for all passengers; any format inside it comes from the sender and is not read
     * here.
     */
    private String passengers;

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getTrainNum() {
        return trainNum;
    }

    public void setTrainNum(String trainNum) {
        this.trainNum = trainNum;
    }

    public String getFrameDateTime() {
        return frameDateTime;
    }

    public void setFrameDateTime(String frameDateTime) {
        this.frameDateTime = frameDateTime;
    }

    public String getPassengers() {
        return passengers;
    }

    public void setPassengers(String passengers) {
        this.passengers = passengers;
    }
}
