/*
 * Holds one trip shown on a card: an icon, a departure and an arrival Station, a price as text and
 * a tag. Every accessor first asks PatchDispatcher for a patch under its own index and hands the
 * call to it when one is found. Otherwise it reads or writes the field. The index pairs are
 * titleIcon 1/2, fromLocation 3/4, toLocation 5/6, price 7/8 and tag 9/10.
 */
package com.zt.base.model;

import hotfix.patch.runtime.PatchDispatcher;

import java.io.Serializable;

public class SpringHomeTripModel implements Serializable {

    /**
     * The fixed ID of 1 lets streams written before a compatible field change still be read.
     */
    private static final long serialVersionUID = 1L;

    private String titleIcon;
    /**
     * 出发地
     */
    private Station fromLocation;
    /**
     * 目的地
     */
    private Station toLocation;
    /**
     * 价格
     */
    private String price;
    /**
     * Serializing a trip also writes both Station fields, so a non-null Station whose class is not
     * Serializable makes it fail.
     */
    private String tag;

    public Station getFromLocation() {
        if (PatchDispatcher.findPatch("", 3) != null) {
            // The patch result is cast to Station, and a wrong type throws ClassCastException
            // here.
            return (Station) PatchDispatcher.findPatch("", 3).invoke(3, new Object[0], this);
        }
        return fromLocation;
    }

    public String getPrice() {
        if (PatchDispatcher.findPatch("", 7) != null) {
            return (String) PatchDispatcher.findPatch("", 7).invoke(7, new Object[0], this);
        }
        // The price is kept as a String and is never parsed or validated here.
        return price;
    }

    public String getTag() {
        if (PatchDispatcher.findPatch("", 9) != null) {
            return (String) PatchDispatcher.findPatch("", 9).invoke(9, new Object[0], this);
        }
        return tag;
    }

    public String getTitleIcon() {
        if (PatchDispatcher.findPatch("", 1) != null) {
            return (String) PatchDispatcher.findPatch("", 1).invoke(1, new Object[0], this);
        }
        return titleIcon;
    }

    public Station getToLocation() {
        if (PatchDispatcher.findPatch("", 5) != null) {
            return (Station) PatchDispatcher.findPatch("", 5).invoke(5, new Object[0], this);
        }
        return toLocation;
    }

    public void setFromLocation(Station fromLocation) {
        if (PatchDispatcher.findPatch("", 4) != null) {
            PatchDispatcher.findPatch("", 4).invoke(4, new Object[]{fromLocation}, this);
            // The early return skips the assignment, so fromLocation keeps its old value unless
            // the patch changes it.
            return;
        }
        this.fromLocation = fromLocation;
    }

    public void setPrice(String price) {
        if (PatchDispatcher.findPatch("", 8) != null) {
            PatchDispatcher.findPatch("", 8).invoke(8, new Object[]{price}, this);
            return;
        }
        this.price = price;
    }

    public void setTag(String tag) {
        if (PatchDispatcher.findPatch("", 10) != null) {
            PatchDispatcher.findPatch("", 10).invoke(10, new Object[]{tag}, this);
            return;
        }
        this.tag = tag;
    }

    public void setTitleIcon(String titleIcon) {
        if (PatchDispatcher.findPatch("", 2) != null) {
            PatchDispatcher.findPatch("", 2).invoke(2, new Object[]{titleIcon}, this);
            return;
        }
        this.titleIcon = titleIcon;
    }

    public void setToLocation(Station toLocation) {
        if (PatchDispatcher.findPatch("", 6) != null) {
            PatchDispatcher.findPatch("", 6).invoke(6, new Object[]{toLocation}, this);
            return;
        }
        this.toLocation = toLocation;
    }
}
