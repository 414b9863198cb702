/*
 * Serializable wrapper around a single code string. The code is set at construction and can be
 * read or replaced through accessors that first defer to a PatchDispatcher redirect when one is
 * registered.
 */
package com.zt.flight.inland.model;

import hotfix.patch.redirect.PatchDispatcher;

import java.io.Serializable;

public class FlightAppendProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is the only constructor, so every instance starts with a code; unlike setCode, it has
     * no redirect check.
     */
    public FlightAppendProduct(String code) {
        this.code = code;
    }

    private String code;

    public String getCode() {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            return (String) PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[0], this);
        }
        return code;
    }

    public void setCode(String code) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[]{code}, this);
            return;
        }
        this.code = code;
    }
}
