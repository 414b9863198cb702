/*
 * Holds one heat entry: an icon, an int type, a title, a subtitle, a tag and an int count. Each
 * getter and setter first asks PatchDispatcher for a patch under its index and forwards the call
 * to it when one exists. Otherwise it uses the field directly. The index pairs are type 1/2, icon
 * 3/4, title 5/6, subTitle 7/8, tag 9/10 and count 11/12.
 */
package com.zt.base.model;

import hotfix.patch.runtime.PatchDispatcher;

import java.io.Serializable;

public class TicketHeatInfo implements Serializable {

    private String icon;
    /**
     * As an int, type defaults to 0 until setType is called, and no range is enforced.
     */
    private int type;
    private String title;
    private String subTitle;
    private String tag;
    /**
     * count also defaults to 0 and accepts any int, negatives included.
     */
    private int count;

    public int getCount() {
        if (PatchDispatcher.findPatch("", 11) != null) {
            // The patch result is unboxed from Integer, so a patch returning null throws
            // NullPointerException here.
            return (Integer) PatchDispatcher.findPatch("", 11).invoke(11, new Object[0], this);
        }
        return count;
    }

    public String getIcon() {
        if (PatchDispatcher.findPatch("", 3) != null) {
            return (String) PatchDispatcher.findPatch("", 3).invoke(3, new Object[0], this);
        }
        return icon;
    }

    public String getSubTitle() {
        if (PatchDispatcher.findPatch("", 7) != null) {
            return (String) PatchDispatcher.findPatch("", 7).invoke(7, new Object[0], this);
        }
        return subTitle;
    }

    public String getTag() {
        if (PatchDispatcher.findPatch("", 9) != null) {
            return (String) PatchDispatcher.findPatch("", 9).invoke(9, new Object[0], this);
        }
        return tag;
    }

    public String getTitle() {
        if (PatchDispatcher.findPatch("", 5) != null) {
            return (String) PatchDispatcher.findPatch("", 5).invoke(5, new Object[0], this);
        }
        return title;
    }

    public int getType() {
        if (PatchDispatcher.findPatch("", 1) != null) {
            return (Integer) PatchDispatcher.findPatch("", 1).invoke(1, new Object[0], this);
        }
        return type;
    }

    public void setCount(int count) {
        if (PatchDispatcher.findPatch("", 12) != null) {
            // The int is boxed into an Integer because invoke takes its arguments as an Object
            // array. The early return then leaves count unchanged.
            PatchDispatcher.findPatch("", 12).invoke(12, new Object[]{new Integer(count)}, this);
            return;
        }
        this.count = count;
    }

    public void setIcon(String icon) {
        if (PatchDispatcher.findPatch("", 4) != null) {
            PatchDispatcher.findPatch("", 4).invoke(4, new Object[]{icon}, this);
            return;
        }
        this.icon = icon;
    }

    public void setSubTitle(String subTitle) {
        if (PatchDispatcher.findPatch("", 8) != null) {
            PatchDispatcher.findPatch("", 8).invoke(8, new Object[]{subTitle}, this);
            return;
        }
        this.subTitle = subTitle;
    }

    public void setTag(String tag) {
        if (PatchDispatcher.findPatch("", 10) != null) {
            PatchDispatcher.findPatch("", 10).invoke(10, new Object[]{tag}, this);
            return;
        }
        this.tag = tag;
    }

    public void setTitle(String title) {
        if (PatchDispatcher.findPatch("", 6) != null) {
            PatchDispatcher.findPatch("", 6).invoke(6, new Object[]{title}, this);
            return;
        }
        this.title = title;
    }

    public void setType(int type) {
        if (PatchDispatcher.findPatch("", 2) != null) {
            // Boxing works the same way here, and type is not assigned when a patch handles the
            // call.
            PatchDispatcher.findPatch("", 2).invoke(2, new Object[]{new Integer(type)}, this);
            return;
        }
        this.type = type;
    }
}
