/*
 * Mutable holder for one passenger type and how many passengers of that type there are, with
 * dispatcher-guarded getters and setters and two constructors.
 */
package com.zt.flight.common.model;

import hotfix.patch.dispatch.PatchDispatcher;

/**
 * 乘客数量
 */
public class FlightPassenger {

    /**
     * The field comments give the ranges: type 0 adult, 1 child, 2 infant; count 1 to 9. Neither
     * the constructors nor the setters check them.
     */
    private int passengerType;//乘客类型，0：成人，1：儿童，2：婴儿
    private int passengerCount;//乘客数量，1-9

    public int getPassengerCount() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (Integer) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return this.passengerCount;
    }

    public int getPassengerType() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (Integer) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return this.passengerType;
    }

    public void setPassengerCount(int value) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{new Integer(value)}, this);
            return;
        }
        this.passengerCount = value;
    }

    public void setPassengerType(int value) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{new Integer(value)}, this);
            return;
        }
        this.passengerType = value;
    }

    /**
     * Assigns the fields directly, so neither the setters nor the dispatcher run, and values are
     * kept as given.
     */
    public FlightPassenger(int type, int count) {
        passengerType = type;
        passengerCount = count;
    }

    /**
     * Leaves both fields at 0, which reads as the adult type with a count of 0, below the noted 1
     * to 9 range.
     */
    public FlightPassenger() {

    }
}
