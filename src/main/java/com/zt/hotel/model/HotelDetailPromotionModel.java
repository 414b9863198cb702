/*
 * Represents a promotion on hotel detail as a serializable bean, with a tag text, an integer tag
 * type and a description. Each accessor first asks PatchDispatcher for a handler under its own
 * index and returns through it when one is found. Getters use indices 1, 3 and 5, and setters the
 * even number after each.
 */
package com.zt.hotel.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelDetailPromotionModel implements Serializable {

    private String tag;

    /**
     * Reads as 0 until set, since int fields start at zero.
     */
    private int tagType;

    private String describe;

    public String getDescribe() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (String) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
        }
        return describe;
    }

    public String getTag() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (String) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return tag;
    }

    public int getTagType() {
        if (PatchDispatcher.lookup("", 3) != null) {
            // A handler here must yield a non-null Integer, as the cast result is unboxed to int.
            return (Integer) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return tagType;
    }

    public void setDescribe(String describe) {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[] { describe }, this);
            return;
        }
        this.describe = describe;
    }

    public void setTag(String tag) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[] { tag }, this);
            return;
        }
        this.tag = tag;
    }

    public void setTagType(int tagType) {
        if (PatchDispatcher.lookup("", 4) != null) {
            // Boxing is needed because dispatch takes its arguments as an Object array; with a
            // handler present, the field is not assigned here.
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[] { new Integer(tagType) }, this);
            return;
        }
        this.tagType = tagType;
    }

}
