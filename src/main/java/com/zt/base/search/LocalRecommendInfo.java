/*
 * Serializable holder pairing a headline with its list of recommendation groups; the list starts
 * empty, so a new instance can be read or appended to without a null check.
 */
package com.zt.base.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The local recommendations of the search page: a headline and its recommendation groups. */
public class LocalRecommendInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String headline;
    private List<LocalRecommendModel> localRecommends = new ArrayList<>();

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show in this object.
     */
    public List<LocalRecommendModel> getLocalRecommends() {
        return localRecommends;
    }

    public void setLocalRecommends(List<LocalRecommendModel> localRecommends) {
        this.localRecommends = localRecommends;
    }
}
