/*
 * Serializable holder pairing a code string with a display name string; both start null and change
 * only through their setters.
 */
package com.zt.base.model;

import java.io.Serializable;

public class CodeNameModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
