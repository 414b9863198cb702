/*
 * Holds a hotel's brand id and brand name as a serializable bean. Each accessor checks
 * PatchDispatcher for a handler by index and falls back to the field when none is found. Getters
 * use indices 1 and 3, and setters 2 and 4.
 */
package com.zt.hotel.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelExtraInfoModel implements Serializable {
    private static final long serialVersionUID = 2025675691091443132L;
    /**
     * Reads as 0 when no brand id was ever set.
     */
    private int brandId;
    private String brandName;

    public int getBrandId() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (Integer) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return brandId;
    }

    public String getBrandName() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (String) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return brandName;
    }

    public void setBrandId(int brandId) {
        if (PatchDispatcher.lookup("", 2) != null) {
            // The id is boxed into an Integer for the Object array; with a handler present, the
            // field is not assigned here.
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[] { new Integer(brandId) }, this);
            return;
        }
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[] { brandName }, this);
            return;
        }
        this.brandName = brandName;
    }

}
