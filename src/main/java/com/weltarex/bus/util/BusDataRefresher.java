package com.weltarex.bus.util;

import com.zt.base.utils.LocationUtil;

/**
 * Keeps the user's last position fresh for the bus home (its recommendations read it): located
 * when the home first shows, again when it shows after more than ten minutes, and at once when
 * the location permission changed.
 */
public class BusDataRefresher {

    static final long REFRESH_INTERVAL = 10 * 60 * 1000L;

    private long lastRefresh;

    public void start() {
        reload();
    }

    public void resume() {
        if (System.currentTimeMillis() - lastRefresh > REFRESH_INTERVAL) {
            reload();
        }
    }

    public void reload() {
        lastRefresh = System.currentTimeMillis();
        LocationUtil.silentCtripLocate();
    }
}
