/*
 * Serializable keyword search result holding the keyword and two station lists; both list getters
 * never return null, so callers can iterate without checks.
 */
package com.zt.train6.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class KeywordSearchResult implements Serializable {

    private String keyword;

    private List<KeywordStation> trainStations;

    private List<KeywordStation> others;

    /**
     * An unset list yields the shared immutable Collections.EMPTY_LIST, so adding to the returned
     * value then throws UnsupportedOperationException.
     */
    public List<KeywordStation> getTrainStations() {
        return trainStations == null ? Collections.EMPTY_LIST : trainStations;
    }

    public void setTrainStations(List<KeywordStation> trainStations) {
        this.trainStations = trainStations;
    }

    public List<KeywordStation> getOthers() {
        return others == null ? Collections.EMPTY_LIST : others;
    }

    public void setOthers(List<KeywordStation> others) {
        this.others = others;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
