/*
 * Holds a generic name and value pair of strings with plain accessors; either may be null, and
 * nothing checks them.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class NameValueModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
