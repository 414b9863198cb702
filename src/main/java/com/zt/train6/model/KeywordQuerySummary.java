package com.zt.train6.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a keyword search: one query per traffic type and the type to show first.
 */
public class KeywordQuerySummary implements Serializable {

    private static final long serialVersionUID = 1L;
    private String defaultType;
    private List<KeywordQuery> results;

    public String getDefaultType() {
        return defaultType;
    }

    public void setDefaultType(String defaultType) {
        this.defaultType = defaultType;
    }

    public List<KeywordQuery> getResults() {
        return results;
    }

    public void setResults(List<KeywordQuery> results) {
        this.results = results;
    }
}
