/*
 * Holds an activity shown on hotel detail as a serializable bean: an icon URL, a background image
 * URL, a description and a limit price. Every getter and setter checks PatchDispatcher for a
 * handler keyed by its index and lets that handler produce the result or take the assignment.
 * Otherwise it reads or writes the field directly. Getters use odd indices 1 to 7, and each setter
 * takes the even number after its getter.
 */
package com.zt.hotel.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.math.BigDecimal;

public class HotelDetailActModel implements Serializable {
    private String iconUrl, backgroundImgUrl, desc;
    /**
     * BigDecimal keeps the price exact in decimal, unlike double; it stays null until
     * setLimitPrice stores a value.
     */
    private BigDecimal limitPrice;

    public String getBackgroundImgUrl() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (String) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return backgroundImgUrl;
    }

    public String getDesc() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (String) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
        }
        return desc;
    }

    public String getIconUrl() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (String) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return iconUrl;
    }

    public BigDecimal getLimitPrice() {
        if (PatchDispatcher.lookup("", 7) != null) {
            return (BigDecimal) PatchDispatcher.lookup("", 7).dispatch(7, new Object[0], this);
        }
        return limitPrice;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[] { backgroundImgUrl }, this);
            return;
        }
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public void setDesc(String desc) {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[] { desc }, this);
            return;
        }
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[] { iconUrl }, this);
            return;
        }
        this.iconUrl = iconUrl;
    }

    public void setLimitPrice(BigDecimal limitPrice) {
        if (PatchDispatcher.lookup("", 8) != null) {
            PatchDispatcher.lookup("", 8).dispatch(8, new Object[] { limitPrice }, this);
            return;
        }
        // Stores the reference passed in without copying it; BigDecimal is immutable, so no one
        // can change the stored price through that shared reference.
        this.limitPrice = limitPrice;
    }
}
