package com.zt.flight.fragment;

import android.os.Bundle;

import com.zt.base.BaseFragment;
import com.zt.base.model.RouteRecommend;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.utils.DateUtil;
import com.zt.flight.contract.RouteRecommendContract;
import com.zt.flight.recommend.TrainRecommendPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Result list of a domestic flight query; the query travels in the arguments under
 * "flightQueryModel". A recommend presenter, when set, fetches the train routes of the same
 * trip for the query date.
 */
public class FlightQueryResultFragment extends BaseFragment implements RouteRecommendContract.View {

    private RouteRecommendContract.Presenter recommendPresenter;
    private final List<RouteRecommend> recommendations = new ArrayList<>();

    public static FlightQueryResultFragment newInstance(Bundle data) {
        FlightQueryResultFragment fragment = new FlightQueryResultFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (recommendPresenter != null)
            recommendPresenter.init();
    }

    public void setRecommendPresenter(TrainRecommendPresenter presenter) {
        setPresenter(presenter);
    }

    @Override
    public void setPresenter(RouteRecommendContract.Presenter presenter) {
        recommendPresenter = presenter;
    }

    @Override
    public void showRecommendations(List<RouteRecommend> routes) {
        recommendations.clear();
        recommendations.addAll(routes);
    }

    public void updateDate(Calendar calendar) {
        String date = DateUtil.formatDate(calendar, "yyyy-MM-dd");
        FlightQueryModel queryModel = (FlightQueryModel) getArguments().getSerializable("flightQueryModel");
        if (queryModel != null)
            queryModel.setDepartDate(date);
        if (recommendPresenter != null) {
            recommendPresenter.query(date);
            recommendPresenter.init();
        }
    }
}
