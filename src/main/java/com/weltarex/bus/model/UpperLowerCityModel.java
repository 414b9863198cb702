/*
 * Serializable pair of two place names, a start and an end, each a String that stays null until
 * its setter runs.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class UpperLowerCityModel implements Serializable {

    private static final long serialVersionUID = 1L;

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
