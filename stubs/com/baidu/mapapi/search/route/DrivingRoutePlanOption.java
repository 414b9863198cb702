// Stand-in for the Baidu map SDK's driving route request.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    public DrivingRoutePlanOption from(PlanNode node) {
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode node) {
        return this;
    }
}
