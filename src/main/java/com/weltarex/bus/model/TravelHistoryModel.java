package com.weltarex.bus.model;

import java.io.Serializable;

/** A travel-line search of the user: from which place to which place. */
public class TravelHistoryModel implements Serializable {
    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
