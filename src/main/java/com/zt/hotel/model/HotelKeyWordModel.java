/*
 * Pairs a display name with a query type model; with no equals override, two instances are equal
 * only when they are the same object.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelKeyWordModel implements Serializable {

    private static final long serialVersionUID = -8212425660973593088L;
    private String disPlayName;
    private HotelQueryTypeModel queryTypeModel;

    public String getDisPlayName() {
        return disPlayName;
    }

    public void setDisPlayName(String disPlayName) {
        this.disPlayName = disPlayName;
    }

    public HotelQueryTypeModel getQueryTypeModel() {
        return queryTypeModel;
    }

    public void setQueryTypeModel(HotelQueryTypeModel queryTypeModel) {
        this.queryTypeModel = queryTypeModel;
    }

    @Override
    public String toString() {
        // String concatenation prints the query type part through HotelQueryTypeModel's own
        // toString, or "null" when it is unset.
        return "HotelKeyWordModel{" +
                "disPlayName='" + disPlayName + '\'' +
                ", queryTypeModel=" + queryTypeModel +
                '}';
    }
}
