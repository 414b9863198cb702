/*
 * Holds three values per item: a base id, a room id named for the lowest price, and a booking
 * flag, each with plain accessors.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelRoomSimpleItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int baseId;
    /**
     * This is only an int id: finding the room it names, for example in HotelRoomModel's roomList,
     * is up to the caller, and it reads 0 when unset.
     */
    private int lowestPriceRoomId;
    private boolean canBookFlag;

    public int getBaseId() {
        return baseId;
    }

    public void setBaseId(int baseId) {
        this.baseId = baseId;
    }

    public int getLowestPriceRoomId() {
        return lowestPriceRoomId;
    }

    public void setLowestPriceRoomId(int lowestPriceRoomId) {
        this.lowestPriceRoomId = lowestPriceRoomId;
    }

    public boolean isCanBookFlag() {
        return canBookFlag;
    }

    public void setCanBookFlag(boolean canBookFlag) {
        this.canBookFlag = canBookFlag;
    }
}
