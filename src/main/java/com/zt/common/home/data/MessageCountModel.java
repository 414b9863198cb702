/*
 * Holds a total message count and an unread count as a serializable value object with plain
 * accessors. Each accessor first hands the call to a PatchDispatcher patch under its own index, 1
 * to 4, when one is registered; otherwise it reads or writes the field.
 */
package com.zt.common.home.data;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;

public class MessageCountModel implements Serializable {

    private int totalCount;
    private int unReadCount;

    public int getTotalCount() {
        // A patch result is unboxed from Integer here, so it must not be null.
        if (PatchDispatcher.getPatch("", 1) != null) return (Integer) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{totalCount}, this);
            return;
        }
        this.totalCount = totalCount;
    }

    public int getUnReadCount() {
        if (PatchDispatcher.getPatch("", 3) != null) return (Integer) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{unReadCount}, this);
            return;
        }
        this.unReadCount = unReadCount;
    }
}
