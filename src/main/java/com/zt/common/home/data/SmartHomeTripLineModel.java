/*
 * Describes one entry in a trip line: a location string, its type string and a pair of lng/lat
 * doubles, Serializable so it can sit inside SmartLineGroupModel's list. Each accessor forwards to
 * accessFunc when ASMUtils.getInterface returns non-null for its slot and otherwise uses its own
 * field. The slots are location 1/2, locationType 3/4, lng 5/6 and lat 7/8.
 */
package com.zt.common.home.data;

import patch.redirect.dispatch.ASMUtils;
import java.io.Serializable;

public class SmartHomeTripLineModel implements Serializable {
    private static final long serialVersionUID = -3110237451685908876L;

    private String location;

    private String locationType;


    /**
     * Both doubles read as 0.0 until set, so an entry whose values were never set can't be told
     * from one whose values really are zero.
     */
    private double lng;
    private double lat;

    /**
     * The forwarded result is cast to Double and unboxed, and setLat boxes its argument into a
     * Double for the Object array; a null forwarded result would throw NullPointerException here.
     */
    public double getLat() {
        if (ASMUtils.getInterface("", 7) != null) {
            return ((Double) ASMUtils.getInterface("", 7).accessFunc(7, new Object[0], this)).doubleValue();
        }
        return lat;
    }

    public double getLng() {
        if (ASMUtils.getInterface("", 5) != null) {
            return ((Double) ASMUtils.getInterface("", 5).accessFunc(5, new Object[0], this)).doubleValue();
        }
        return lng;
    }

    public String getLocation() {
        if (ASMUtils.getInterface("", 1) != null) {
            return (String) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
        }
        return location;
    }

    public String getLocationType() {
        if (ASMUtils.getInterface("", 3) != null) {
            return (String) ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], this);
        }
        return locationType;
    }

    public void setLat(double lat) {
        if (ASMUtils.getInterface("", 8) == null) {
            this.lat = lat;
        } else {
            ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{new Double(lat)}, this);
        }
    }

    public void setLng(double lng) {
        if (ASMUtils.getInterface("", 6) == null) {
            this.lng = lng;
        } else {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{new Double(lng)}, this);
        }
    }

    public void setLocation(String location) {
        if (ASMUtils.getInterface("", 2) == null) {
            this.location = location;
        } else {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{location}, this);
        }
    }

    public void setLocationType(String locationType) {
        if (ASMUtils.getInterface("", 4) == null) {
            this.locationType = locationType;
        } else {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{locationType}, this);
        }
    }
}
