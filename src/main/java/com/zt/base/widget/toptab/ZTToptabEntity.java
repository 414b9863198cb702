/*
 * Serializable holder for one top tab's settings, written through setters and read through getters
 * with no checks. The strings start as null and viewId as 0, and any of them may stay that way.
 */
package com.zt.base.widget.toptab;

import java.io.Serializable;

/**
 * One tab of the top tab bar: its view id, title, hint tag, default and selected image URLs and the title colour
 * ("#rrggbb") when selected.
 */
public class ZTToptabEntity implements Serializable {

    /**
     * A fixed version number keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * View id of the tab; it is 0 until set.
     */
    private int viewId;
    private String txtStr;
    private String txtTag;
    private String imgDefault;
    private String imgSelected;
    /**
     * Stored as raw text; nothing here checks that it has the "#rrggbb" form.
     */
    private String txtColorSelected;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getTxtStr() {
        return txtStr;
    }

    public void setTxtStr(String txtStr) {
        this.txtStr = txtStr;
    }

    public String getTxtTag() {
        return txtTag;
    }

    public void setTxtTag(String txtTag) {
        this.txtTag = txtTag;
    }

    public String getImgDefault() {
        return imgDefault;
    }

    public void setImgDefault(String imgDefault) {
        this.imgDefault = imgDefault;
    }

    public String getImgSelected() {
        return imgSelected;
    }

    public void setImgSelected(String imgSelected) {
        this.imgSelected = imgSelected;
    }

    public String getTxtColorSelected() {
        return txtColorSelected;
    }

    public void setTxtColorSelected(String txtColorSelected) {
        this.txtColorSelected = txtColorSelected;
    }
}
