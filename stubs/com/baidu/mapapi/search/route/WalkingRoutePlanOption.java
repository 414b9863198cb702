// Stand-in for the Baidu map SDK's walking route request.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
    public WalkingRoutePlanOption from(PlanNode node) {
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode node) {
        return this;
    }
}
