package com.zt.train.helper;

import com.zt.train.navigation.TrafficSearchHistory;

/**
 * Runs after a home search: moves the old search records into the traffic search store once.
 */
public class TrainSearchExecutor {

    private static boolean synced;

    public static void execute() {
        if (!synced) {
            synced = true;
            TrafficSearchHistory.syncSearchHistory();
        }
    }
}
