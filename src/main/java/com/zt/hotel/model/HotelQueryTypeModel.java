/*
 * One typed entry of a search query, held as two ints and a string value.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelQueryTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int queryType;
    /**
     * HotelQueryModel matches entries by this field alone when it adds or removes them, so two
     * entries with the same itemType but different queryType count as the same.
     */
    private int itemType;
    private String itemValue;

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
