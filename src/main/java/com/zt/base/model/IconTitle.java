/*
 * Serializable pair of display type and display value strings. It has the same fields and
 * accessors as IconTitleMode, but the two are separate types.
 */
package com.zt.base.model;

import java.io.Serializable;

public class IconTitle implements Serializable {
    private static final long serialVersionUID = 1L;
    private String DisplayType;
    private String DisplayValue;

    public String getDisplayType() {
        return DisplayType;
    }

    public void setDisplayType(String displayType) {
        DisplayType = displayType;
    }

    public String getDisplayValue() {
        return DisplayValue;
    }

    public void setDisplayValue(String displayValue) {
        DisplayValue = displayValue;
    }
}
