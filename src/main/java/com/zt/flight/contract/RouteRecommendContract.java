/*
 * Pairs a presenter that is initialised, given keyword queries and released with a view that
 * receives the list of route recommendations to show.
 */
package com.zt.flight.contract;

import com.zt.base.model.RouteRecommend;
import com.zt.base.mvp.BasePresenter;
import com.zt.base.mvp.BaseView;

import java.util.List;

public interface RouteRecommendContract {
    interface Presenter extends BasePresenter {
        void init();

        void query(String keyword);

        void release();
    }

    interface View extends BaseView<Presenter> {
        void showRecommendations(List<RouteRecommend> recommendations);
    }
}
