/*
 * Describes one platform's price entry with five strings: name, price display, best URL, icon and
 * preferential amount. Every accessor, and toString too, first asks PatchDispatcher.getInterface
 * with an empty key and its own index. When a handler exists, it calls accessFunc with that index,
 * an argument array and this. When none exists, it works on the fields directly. The preferential
 * amount uses 1 and 2, name 3 and 4, price display 5 and 6, best URL 7 and 8, icon 9 and 10, and
 * toString 11.
 */
package com.zt.hotel.model;

import patch.core.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelPlatformPrice implements Serializable {
    private String platformBestUrl;
    private String platformIcon;
    private String platformName;
    private String platformPriceDisplay;
    private String preferentialAmount;

    public String getPlatformBestUrl() {
        // Like the other getters, this calls getInterface twice. The handler found on the second
        // call is the one whose result is returned.
        return PatchDispatcher.getInterface("", 7) != null ? (String) PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[0], this) : this.platformBestUrl;
    }

    public String getPlatformIcon() {
        return PatchDispatcher.getInterface("", 9) != null ? (String) PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[0], this) : this.platformIcon;
    }

    public String getPlatformName() {
        return PatchDispatcher.getInterface("", 3) != null ? (String) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this) : this.platformName;
    }

    public String getPlatformPriceDisplay() {
        return PatchDispatcher.getInterface("", 5) != null ? (String) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this) : this.platformPriceDisplay;
    }

    public String getPreferentialAmount() {
        return PatchDispatcher.getInterface("", 1) != null ? (String) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this) : this.preferentialAmount;
    }

    public void setPlatformBestUrl(String platformBestUrl) {
        // When a handler exists, the field is left untouched. A later fallback read of
        // platformBestUrl then returns whatever was stored before.
        if (PatchDispatcher.getInterface("", 8) != null) {
            PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[]{platformBestUrl}, this);
        } else {
            this.platformBestUrl = platformBestUrl;
        }
    }

    public void setPlatformIcon(String platformIcon) {
        if (PatchDispatcher.getInterface("", 10) != null) {
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{platformIcon}, this);
        } else {
            this.platformIcon = platformIcon;
        }
    }

    public void setPlatformName(String platformName) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{platformName}, this);
        } else {
            this.platformName = platformName;
        }
    }

    public void setPlatformPriceDisplay(String platformPriceDisplay) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{platformPriceDisplay}, this);
        } else {
            this.platformPriceDisplay = platformPriceDisplay;
        }
    }

    public void setPreferentialAmount(String preferentialAmount) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{preferentialAmount}, this);
        } else {
            this.preferentialAmount = preferentialAmount;
        }
    }

    /**
     * On the fallback path the five fields are joined in the order name, price display, best URL,
     * icon, preferential amount, with no separators. For example, "A", "99", "u", "i" and "5" give
     * "A99ui5". A null field appears as the text "null".
     */
    @Override
    public String toString() {
        return PatchDispatcher.getInterface("", 11) != null ? (String) PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[0], this) : "" + this.platformName + "" + this.platformPriceDisplay + "" + this.platformBestUrl + "" + this.platformIcon + "" + this.preferentialAmount + "";
    }
}
