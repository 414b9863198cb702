/*
 * Carries a recommended location group made of a position index, a title and a list of
 * HotelFilterNode entries. Each accessor defers to the PatchDispatcher patch numbered for it
 * (getters 1, 3 and 5, setters 2, 4 and 6), and otherwise reads or writes its field.
 */
package com.zt.hotel.model;

import hotfix.core.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

public class HotelLocationRecommendModel implements Serializable {
    private static final long serialVersionUID = 1753969281079133020L;

    private int index;
    private String title;
    private List<HotelFilterNode> hotLocationList;

    // 若存在对应序号的补丁，则交由补丁处理
    public List<HotelFilterNode> getHotLocationList() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return (List) PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
        }
        return this.hotLocationList;
    }

    public int getIndex() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            // The patch must return a non-null Integer here: a null result throws
            // NullPointerException when unboxed, and any other type throws ClassCastException.
            return ((Integer) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this)).intValue();
        }
        return this.index;
    }

    public String getTitle() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            return (String) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
        }
        return this.title;
    }

    public void setHotLocationList(List<HotelFilterNode> hotLocationList) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{hotLocationList}, this);
            return;
        }
        this.hotLocationList = hotLocationList;
    }

    public void setIndex(int index) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            // The int is boxed because dispatch takes an Object array; the field keeps its old
            // value when the patch handles the call.
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{new Integer(index)}, this);
            return;
        }
        this.index = index;
    }

    public void setTitle(String title) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{title}, this);
            return;
        }
        this.title = title;
    }
}
