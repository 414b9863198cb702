// Stand-in for the Baidu map SDK's walking route result.
package com.baidu.mapapi.search.route;

import java.util.List;

public class WalkingRouteResult {
    public List<WalkingRouteLine> getRouteLines() {
        return null;
    }
}
