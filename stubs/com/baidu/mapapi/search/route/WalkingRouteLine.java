// Stand-in for the Baidu map SDK's walking route line.
package com.baidu.mapapi.search.route;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    public static class WalkingStep extends RouteLine.RouteStep {
    }
}
