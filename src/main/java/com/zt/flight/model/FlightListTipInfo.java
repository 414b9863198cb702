package com.zt.flight.model;

import java.io.Serializable;

/** The tips of a flight list reply: the one shown to a visitor (not logged in) as the list opens. */
public class FlightListTipInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String visitorTip;

    public String getVisitorTip() {
        return visitorTip;
    }

    public void setVisitorTip(String visitorTip) {
        this.visitorTip = visitorTip;
    }
}
