/*
 * Serializable, mutable pair of a string key and a string value.
 */
package com.zt.base.model;

import java.io.Serializable;

public class KeyValueModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String value;

    /**
     * Leaves both fields null so the pair can be filled later through the setters.
     */
    public KeyValueModel() {
    }

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
