/*
 * Carries a comment tag type's name, colour and URL strings as a serializable bean, with a
 * toString built from the name and colour. Each method first asks PatchDispatcher for a handler
 * under its index and defers to it when one is present. Getters take odd indices and setters the
 * next even number, with toString at 7.
 */
package com.zt.hotel.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelCommentTagTypeModel implements Serializable {
    private static final long serialVersionUID = -3936040103274420155L;
    private String tagName;
    private String tagColor;
    private String tagUrl;

    public String getTagColor() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (String) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return tagColor;
    }

    public String getTagName() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (String) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return tagName;
    }

    public String getTagUrl() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (String) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
        }
        return tagUrl;
    }

    public void setTagColor(String tagColor) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[] { tagColor }, this);
            return;
        }
        this.tagColor = tagColor;
    }

    public void setTagName(String tagName) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[] { tagName }, this);
            return;
        }
        this.tagName = tagName;
    }

    public void setTagUrl(String tagUrl) {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[] { tagUrl }, this);
            return;
        }
        this.tagUrl = tagUrl;
    }

    @Override
    public String toString() {
        // When a handler is found, its result is returned as is and the fields below are not read.
        if (PatchDispatcher.lookup("", 7) != null) {
            return (String) PatchDispatcher.lookup("", 7).dispatch(7, new Object[0], this);
        }
        // Built from tagName and tagColor only, so tagUrl never shows in the result; a null field
        // appears as the text null through string concatenation.
        return "" +
                "" + tagName + "" + tagColor +
                "";
    }
}
