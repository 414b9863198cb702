// Stand-in for the Baidu map SDK's driving route result.
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRouteResult {
    public List<DrivingRouteLine> getRouteLines() {
        return null;
    }
}
