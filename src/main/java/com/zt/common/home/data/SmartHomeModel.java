/*
 * Sits at the top of a nested model: a list of line groups, each holding trip lines, plus one
 * block of common data. All of these types are Serializable, so the whole tree can be written
 * through Java serialization. Its four accessors use the same ASMUtils redirect check as the other
 * models, with lineGroups at slots 1/2 and commonData at 3/4.
 */
package com.zt.common.home.data;

import patch.redirect.dispatch.ASMUtils;
import java.io.Serializable;
import java.util.ArrayList;

public class SmartHomeModel implements Serializable {

    private static final long serialVersionUID = -3110237451685908876L;
    private ArrayList<SmartLineGroupModel> lineGroups;

    public SmartHomeCommonData getCommonData() {
        if (ASMUtils.getInterface("", 3) != null) {
            return (SmartHomeCommonData) ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], this);
        }
        return commonData;
    }

    public ArrayList<SmartLineGroupModel> getLineGroups() {
        if (ASMUtils.getInterface("", 1) != null) {
            return (ArrayList) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
        }
        return lineGroups;
    }

    public void setCommonData(SmartHomeCommonData commonData) {
        if (ASMUtils.getInterface("", 4) == null) {
            this.commonData = commonData;
        } else {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{commonData}, this);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list show through getLineGroups.
     */
    public void setLineGroups(ArrayList<SmartLineGroupModel> lineGroups) {
        if (ASMUtils.getInterface("", 2) == null) {
            this.lineGroups = lineGroups;
        } else {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{lineGroups}, this);
        }
    }

    private SmartHomeCommonData commonData;//通用数据
}
