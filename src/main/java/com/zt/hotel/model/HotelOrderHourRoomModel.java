/*
 * Stores two strings for an hourly room order, a check-in time interval and a continuous stay
 * time, in a serializable object. Each accessor asks PatchDispatcher.getInterface for the handler
 * at its index and passes the call to accessFunc when one exists. Otherwise it uses the field. The
 * stay time takes indices 1 and 2, and the interval 3 and 4.
 */
package com.zt.hotel.model;

import patch.core.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelOrderHourRoomModel implements Serializable {
    private static final long serialVersionUID = 4253291613724400965L;
    private String checkInTimeInterval;
    private String continuousStayTime;

    public String getCheckInTimeInterval() {
        // The value is returned exactly as stored or as the handler gives it, with no parsing or
        // format check on the interval text.
        return PatchDispatcher.getInterface("", 3) != null ? (String) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this) : this.checkInTimeInterval;
    }

    public String getContinuousStayTime() {
        return PatchDispatcher.getInterface("", 1) != null ? (String) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this) : this.continuousStayTime;
    }

    public void setCheckInTimeInterval(String checkInTimeInterval) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{checkInTimeInterval}, this);
        } else {
            this.checkInTimeInterval = checkInTimeInterval;
        }
    }

    public void setContinuousStayTime(String continuousStayTime) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{continuousStayTime}, this);
        } else {
            this.continuousStayTime = continuousStayTime;
        }
    }
}
