// Stand-in for the Baidu map SDK's route line.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Always empty or 0 here; SDK route lines carry real routes.
 */
public class RouteLine<T extends RouteLine.RouteStep> {
    public static class RouteStep {
        public List<LatLng> getWayPoints() {
            return new ArrayList<>();
        }
    }

    public List<T> getAllStep() {
        return new ArrayList<>();
    }

    public int getDistance() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }
}
