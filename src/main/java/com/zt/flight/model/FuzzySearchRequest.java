package com.zt.flight.model;

import java.io.Serializable;

/** A fuzzy city/airport search: the typed keyword and the search mode (1: remote). */
public class FuzzySearchRequest implements Serializable {
    private String keyword;
    private int mode;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
