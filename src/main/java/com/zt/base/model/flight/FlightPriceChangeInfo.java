package com.zt.base.model.flight;

import java.io.Serializable;

/** How a flight's price changed since it was listed (changeType: the kind of change). */
public class FlightPriceChangeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int changeType;

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }
}
