/*
 * Groups a hotel's children policy into three parts held in a serializable bean: breakfast, extra
 * bed and a policy-info object. Every accessor defers to a PatchDispatcher handler found under its
 * index and otherwise reads or writes the field. Getters use indices 1, 3 and 5, and setters use
 * 2, 4 and 6.
 */
package com.zt.hotel.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelDetailChildrenPolicy implements Serializable {
    private ChildBreakfast childBreakfast;
    private ChildExtraBed childExtraBed;
    private PolicyInfo policeInfo;

    public ChildBreakfast getChildBreakfast() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (ChildBreakfast) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return childBreakfast;
    }

    public ChildExtraBed getChildExtraBed() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (ChildExtraBed) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return childExtraBed;
    }

    public PolicyInfo getPoliceInfo() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (PolicyInfo) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
        }
        // Returns null until setPoliceInfo stores a value, as the other two getters do for their
        // fields.
        return policeInfo;
    }

    public void setChildBreakfast(ChildBreakfast childBreakfast) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[] { childBreakfast }, this);
            return;
        }
        this.childBreakfast = childBreakfast;
    }

    public void setChildExtraBed(ChildExtraBed childExtraBed) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[] { childExtraBed }, this);
            return;
        }
        this.childExtraBed = childExtraBed;
    }

    public void setPoliceInfo(PolicyInfo policeInfo) {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[] { policeInfo }, this);
            return;
        }
        // Stores the reference as given; passing null clears the policy info.
        this.policeInfo = policeInfo;
    }
}
