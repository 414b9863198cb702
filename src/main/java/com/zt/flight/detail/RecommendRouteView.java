/*
 * Callback a screen implements to receive a loaded recommended route.
 */
package com.zt.flight.detail;

import com.zt.base.IBaseView;
import com.zt.base.model.flight.FlightRecommendRoute;

public interface RecommendRouteView extends IBaseView {
    void onRecommendRouteLoaded(FlightRecommendRoute recommendRoute);
}
