/*
 * Serializable pairing of a Constants.BUS_SHIFT_TYPE value with a display name; the constructor
 * takes both, and the setters can replace either afterwards.
 */
package com.weltarex.bus.model;

import com.weltarex.bus.Constants;

import java.io.Serializable;

public class BusTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No null check: a null type passed to the constructor is stored as is.
     */
    private Constants.BUS_SHIFT_TYPE shiftType;
    private String shiftName;

    public BusTypeModel(Constants.BUS_SHIFT_TYPE shiftType, String shiftName) {
        this.shiftType = shiftType;
        this.shiftName = shiftName;
    }

    public Constants.BUS_SHIFT_TYPE getShiftType() {
        return shiftType;
    }

    public void setShiftType(Constants.BUS_SHIFT_TYPE shiftType) {
        this.shiftType = shiftType;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }
}
