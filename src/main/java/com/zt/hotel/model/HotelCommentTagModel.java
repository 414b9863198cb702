/*
 * Describes one comment tag as serializable display data: a style number, colour strings for
 * background, border and text, the tag text and an amount string. Two tags count as equal and hash
 * alike when their text matches, whatever their colours, style or amount, so sets and maps merge
 * tags that share text. Every method, equals and hashCode included, first looks up a
 * PatchDispatcher handler by its own index and returns through it when one exists. Field pairs use
 * indices 1 to 12, and equals and hashCode take 13 and 14.
 */
package com.zt.hotel.model;

import android.text.TextUtils;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.Objects;

public class HotelCommentTagModel implements Serializable {
    private static final long serialVersionUID = 1922762105250753364L;

    private int style;
    /**
     * These strings are stored as given with no checks; only tagAmount gets a default when read.
     */
    private String backgroundColor, borderColor, textColor, text, tagAmount;

    @Override
    public boolean equals(Object o) {
        if (PatchDispatcher.lookup("", 13) != null) {
            // A handler for equals must return a non-null Boolean, since the cast result is
            // unboxed.
            return (Boolean) PatchDispatcher.lookup("", 13).dispatch(13, new Object[] { o }, this);
        }
        if (this == o) return true;
        // Comparing classes exactly rather than using instanceof means an instance of a subclass
        // is never equal to a plain HotelCommentTagModel.
        if (o == null || HotelCommentTagModel.class != o.getClass()) return false;
        HotelCommentTagModel that = (HotelCommentTagModel) o;
        // Only text is compared, and Objects.equals treats two null texts as equal. So two tags
        // with no text are equal, and two tags both reading "Clean" are equal even when their
        // colours differ.
        return Objects.equals(text, that.text);
    }

    public String getBackgroundColor() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (String) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return backgroundColor;
    }

    public String getBorderColor() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (String) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
        }
        return borderColor;
    }

    public int getStyle() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (Integer) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return style;
    }

    public String getTagAmount() {
        if (PatchDispatcher.lookup("", 11) != null) {
            return (String) PatchDispatcher.lookup("", 11).dispatch(11, new Object[0], this);
        }
        // Never returns null: TextUtils.isEmpty is true for null or zero length, so both come back
        // as an empty string, and any other value is returned as stored.
        return TextUtils.isEmpty(tagAmount) ? "" : tagAmount;
    }

    public String getText() {
        if (PatchDispatcher.lookup("", 9) != null) {
            return (String) PatchDispatcher.lookup("", 9).dispatch(9, new Object[0], this);
        }
        return text;
    }

    public String getTextColor() {
        if (PatchDispatcher.lookup("", 7) != null) {
            return (String) PatchDispatcher.lookup("", 7).dispatch(7, new Object[0], this);
        }
        return textColor;
    }

    @Override
    public int hashCode() {
        if (PatchDispatcher.lookup("", 14) != null) {
            return (Integer) PatchDispatcher.lookup("", 14).dispatch(14, new Object[0], this);
        }
        // Hashes text alone to stay consistent with equals; changing one of them to use more
        // fields without the other breaks HashSet and HashMap lookups.
        return Objects.hash(text);
    }

    public void setBackgroundColor(String backgroundColor) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[] { backgroundColor }, this);
            return;
        }
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(String borderColor) {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[] { borderColor }, this);
            return;
        }
        this.borderColor = borderColor;
    }

    public void setStyle(int style) {
        if (PatchDispatcher.lookup("", 2) != null) {
            // Boxed into an Integer because dispatch receives its arguments as an Object array.
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[] { new Integer(style) }, this);
            return;
        }
        this.style = style;
    }

    public void setTagAmount(String tagAmount) {
        if (PatchDispatcher.lookup("", 12) != null) {
            PatchDispatcher.lookup("", 12).dispatch(12, new Object[] { tagAmount }, this);
            return;
        }
        this.tagAmount = tagAmount;
    }

    public void setText(String text) {
        if (PatchDispatcher.lookup("", 10) != null) {
            PatchDispatcher.lookup("", 10).dispatch(10, new Object[] { text }, this);
            return;
        }
        this.text = text;
    }

    public void setTextColor(String textColor) {
        if (PatchDispatcher.lookup("", 8) != null) {
            PatchDispatcher.lookup("", 8).dispatch(8, new Object[] { textColor }, this);
            return;
        }
        this.textColor = textColor;
    }
}
