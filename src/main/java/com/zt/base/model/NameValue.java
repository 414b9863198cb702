/*
 * Serializable pair whose name is fixed by the constructor, since it has no setter, while the
 * value can be replaced through setValue.
 */
package com.zt.base.model;

import java.io.Serializable;

public class NameValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
