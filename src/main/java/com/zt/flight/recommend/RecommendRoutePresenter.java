/*
 * Fetches recommended routes between two cities and opens a chosen one as a one-way query result
 * page. The view is called only when at least two recommendations come back, and request errors
 * are ignored.
 */
package com.zt.flight.recommend;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRecommendItem;
import com.zt.base.model.flight.FlightRecommendRoute;
import com.zt.base.presenter.BasePresenter;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.detail.RecommendRouteView;

public class RecommendRoutePresenter extends BasePresenter {

    public RecommendRoutePresenter(RecommendRouteView mView) {
        super(mView);
    }

    /**
     * 查询推荐航线，至少两条时才展示
     */
    public void queryRecommendRoutes(String depatCity, String arrCity) {
        FlightJsApi.getInstance().queryRecommendRoute(depatCity, arrCity, new ZTCallbackBase<FlightRecommendRoute>() {
            @Override
            public void onSuccess(FlightRecommendRoute o) {
                handleRoute(o);
            }

            public void handleRoute(FlightRecommendRoute model) {
                // A null model, a null list or fewer than two items, for example just one, leaves
                // the view untouched.
                if (model != null && model.getRecommendList() != null && model.getRecommendList().size() >= 2) {
                    ((RecommendRouteView) mView).onRecommendRouteLoaded(model);
                }
            }

            @Override
            public void onError(TZError error) {

            }
        });


    }


    /**
     * 以单程条件打开推荐航线的查询结果
     */
    public void openRecommendRoute(FlightRecommendItem recommendRoute) {
        FlightQueryModel model = recommendRoute.getQueryModel();
        // The recommendation's own query model is changed to one-way with no return date, and
        // tagged with the low_price source before navigating.
        model.setRoundTrip(false);
        model.setNextDepartDate(null);
        model.setFromPage("low_price");
        FlightNavigator.openQueryResult(getActivity(), model, null);
    }

}
