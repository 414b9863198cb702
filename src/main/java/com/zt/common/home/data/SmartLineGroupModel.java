/*
 * Holds an ordered list of trip lines and is itself an element of SmartHomeModel's lineGroups.
 * getTripLines and setTripLines go through accessFunc at slots 1 and 2 when ASMUtils supplies a
 * handler, and otherwise use the field directly.
 */
package com.zt.common.home.data;

import patch.redirect.dispatch.ASMUtils;
import java.io.Serializable;
import java.util.ArrayList;

public class SmartLineGroupModel implements Serializable {
    private static final long serialVersionUID = -3110237451685908876L;
    private ArrayList<SmartHomeTripLineModel> tripLines;

    public ArrayList<SmartHomeTripLineModel> getTripLines() {
        if (ASMUtils.getInterface("", 1) != null) {
            return (ArrayList) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
        }
        return tripLines;
    }

    public void setTripLines(ArrayList<SmartHomeTripLineModel> tripLines) {
        if (ASMUtils.getInterface("", 2) == null) {
            this.tripLines = tripLines;
        } else {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{tripLines}, this);
        }
    }
}
