package com.zt.train.helper;

import com.zt.train.navigation.TrafficSearchHistory;
import com.zt.train6.model.KeywordQuery;

import java.util.List;

/**
 * The home card's train search history, kept in the traffic search store (newest first).
 */
public class TrainSearchHistory {

    public static List<KeywordQuery> getHistory() {
        return TrafficSearchHistory.loadTrafficSearches();
    }

    public static void add(KeywordQuery query) {
        TrafficSearchHistory.saveSearch(query);
    }

    public static void remove(KeywordQuery query) {
        TrafficSearchHistory.deleteSearch(query);
    }

    /**
     * Clears the history.
     */
    public static void refresh() {
        TrafficSearchHistory.clearSearchHistory();
    }
}
