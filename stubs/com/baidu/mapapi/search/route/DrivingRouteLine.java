// Stand-in for the Baidu map SDK's driving route line.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    public static class DrivingStep extends RouteLine.RouteStep {
    }
}
