// Stand-in for the Baidu map SDK's route search: there is no route service here, so searches report no route.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (listener != null) {
            listener.onGetDrivingRouteResult(new DrivingRouteResult());
        }
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (listener != null) {
            listener.onGetWalkingRouteResult(new WalkingRouteResult());
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
