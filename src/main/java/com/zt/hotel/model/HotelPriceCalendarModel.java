/*
 * Wraps a list of calendar day entries as one serializable object. The getter uses index 1 and the
 * setter index 2 with PatchDispatcher.getInterface, delegating to accessFunc when a handler exists
 * and otherwise using the field.
 */
package com.zt.hotel.model;

import patch.core.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

public class HotelPriceCalendarModel implements Serializable {
    private List<HotelPriceCalendarItemModel> priceList;

    public List<HotelPriceCalendarItemModel> getPriceList() {
        // On the fallback path, the stored list reference itself is returned, so changes made by
        // the caller show up in this object. It is null until set.
        return PatchDispatcher.getInterface("", 1) != null ? (List) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this) : this.priceList;
    }

    public void setPriceList(List<HotelPriceCalendarItemModel> priceList) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{priceList}, this);
        } else {
            this.priceList = priceList;
        }
    }
}
