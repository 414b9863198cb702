/*
 * Serializable holder of a single String field, nm, with a plain getter and setter.
 */
package com.zt.base.model;

import java.io.Serializable;

public class CityStationModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nm;

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }
}
