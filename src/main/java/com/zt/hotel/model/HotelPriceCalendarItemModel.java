/*
 * Models one day in a price calendar: a check-in date string, an int field named important, and a
 * BigDecimal price. Each getter and setter checks PatchDispatcher.getInterface with an empty key
 * and its index. It delegates to accessFunc if a handler is found, or else uses the field. The
 * date takes indices 1 and 2, the price 3 and 4, and important 5 and 6.
 */
package com.zt.hotel.model;

import patch.core.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.math.BigDecimal;

public class HotelPriceCalendarItemModel implements Serializable {
    private String checkInDate;
    private int important;
    /**
     * Starts as null until set, so callers reading price must handle null before any arithmetic.
     */
    private BigDecimal price;

    public String getCheckInDate() {
        return PatchDispatcher.getInterface("", 1) != null ? (String) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this) : this.checkInDate;
    }

    public int getImportant() {
        // The handler's result is cast to Integer and unboxed. With no handler, the field is
        // returned, which defaults to 0 until set.
        return PatchDispatcher.getInterface("", 5) != null ? ((Integer) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this)).intValue() : this.important;
    }

    public BigDecimal getPrice() {
        return PatchDispatcher.getInterface("", 3) != null ? (BigDecimal) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this) : this.price;
    }

    public void setCheckInDate(String checkInDate) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{checkInDate}, this);
        } else {
            this.checkInDate = checkInDate;
        }
    }

    public void setImportant(int important) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            // The int is boxed into an Integer so it fits the Object array accessFunc takes.
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{new Integer(important)}, this);
        } else {
            this.important = important;
        }
    }

    public void setPrice(BigDecimal price) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{price}, this);
        } else {
            this.price = price;
        }
    }
}
