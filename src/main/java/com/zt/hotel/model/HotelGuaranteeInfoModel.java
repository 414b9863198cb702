/*
 * Holds one guarantee rule as a type number and its description text.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelGuaranteeInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The type is an int whose values are not mapped here; 0 when not set.
     */
    private int type;
    private String description;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
