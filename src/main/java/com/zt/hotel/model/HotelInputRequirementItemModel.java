/*
 * One choice of a special requirement: its context, its shown text and whether the user must fill
 * in a value.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelInputRequirementItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Free text with no fixed format here.
     */
    private String context;
    private String text;
    /**
     * False by default, so a choice asks for no input unless the reply sets it.
     */
    private boolean needUserValue;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isNeedUserValue() {
        return needUserValue;
    }

    public void setNeedUserValue(boolean needUserValue) {
        this.needUserValue = needUserValue;
    }
}
