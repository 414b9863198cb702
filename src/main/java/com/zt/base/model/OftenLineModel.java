/*
 * Serializable pair of a departure station and an arrival station, both strings stored as given.
 * Nothing checks that they differ or are non-null.
 */
package com.zt.base.model;

import java.io.Serializable;

public class OftenLineModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fromStation;
    private String toStation;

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
}
