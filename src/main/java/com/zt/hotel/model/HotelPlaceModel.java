/*
 * Holds an icon URL and a traffic remark as a serializable pair. Each accessor checks
 * PatchDispatcher.getInterface at its index, giving 1 and 2 for the icon and 3 and 4 for the
 * remark. It delegates to accessFunc when a handler exists and uses the field otherwise.
 */
package com.zt.hotel.model;

import patch.core.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelPlaceModel implements Serializable {
    private static final long serialVersionUID = 8236022227656560639L;
    private String iconUrl;
    private String trafficRemark;

    public String getIconUrl() {
        return PatchDispatcher.getInterface("", 1) != null ? (String) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this) : this.iconUrl;
    }

    public String getTrafficRemark() {
        return PatchDispatcher.getInterface("", 3) != null ? (String) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this) : this.trafficRemark;
    }

    public void setIconUrl(String iconUrl) {
        // The new value is wrapped in a one-element array, and this is passed so the handler can
        // act on this instance.
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{iconUrl}, this);
        } else {
            this.iconUrl = iconUrl;
        }
    }

    public void setTrafficRemark(String trafficRemark) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{trafficRemark}, this);
        } else {
            this.trafficRemark = trafficRemark;
        }
    }
}
