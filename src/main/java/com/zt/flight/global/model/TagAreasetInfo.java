/*
 * Serializable holder for one tag: an int position type, an area content string and a tag content
 * string. Every getter and setter checks PatchDispatcher under its own index, from 1 to 6. If an
 * interface is present, the method returns or applies what its accessFunc does instead of touching
 * the field.
 */
package com.zt.flight.global.model;

import patch.runtime.core.PatchDispatcher;

import java.io.Serializable;

public class TagAreasetInfo implements Serializable {
    /**
     * Serialization id fixed at 1; keep it unchanged so previously serialized instances remain
     * readable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 标签位置
     */
    private int areaType;
    /**
     * 标签内容
     */
    private String areaContent;
    /**
     * tag内容
     */
    private String tagContent;

    public int getAreaType() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            // The Object from accessFunc is cast to Integer and unboxed, so a null return throws
            // NullPointerException.
            return (int) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
        }
        return areaType;
    }

    public void setAreaType(int areaType) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            // The primitive is boxed into an Integer because accessFunc takes an Object array.
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{new Integer(areaType)}, this);
        } else {
            this.areaType = areaType;
        }
    }

    public String getAreaContent() {
        if (PatchDispatcher.getInterface("", 3) != null) {
            return (String) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
        }
        return areaContent;
    }

    public void setAreaContent(String areaContent) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{areaContent}, this);
        } else {
            this.areaContent = areaContent;
        }
    }

    public String getTagContent() {
        if (PatchDispatcher.getInterface("", 5) != null) {
            return (String) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this);
        }
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{tagContent}, this);
        } else {
            this.tagContent = tagContent;
        }
    }
}
