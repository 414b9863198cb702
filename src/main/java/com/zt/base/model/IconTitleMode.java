/*
 * Serializable icon title holding DisplayType and DisplayValue strings. It matches IconTitle field
 * for field, but the two are separate classes, so a value of one must be copied by hand to become
 * the other.
 */
package com.zt.base.model;

import java.io.Serializable;

/**
 * icon描述信息 Title
 */
public class IconTitleMode implements Serializable {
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
