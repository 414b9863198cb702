/*
 * Fetches recommended train routes for the cities and date of a flight query and passes them to a
 * RouteRecommendContract view. buildTrainQuery must run before init, query or release: init does
 * nothing without it, while query and release use the train query directly. init breaks any
 * earlier callback before issuing a new request. Each reply replaces the contents of the shared
 * routes list before the view is shown it.
 */
package com.zt.flight.recommend;

import android.text.TextUtils;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.RouteRecommend;
import com.zt.base.model.Station;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.PubFun;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.contract.RouteRecommendContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 按航班查询条件查询推荐的列车线路
 */
public class TrainRecommendPresenter implements RouteRecommendContract.Presenter {
    /**
     * One list is reused for every result, and the view receives this same instance each time.
     */
    private final List<RouteRecommend> routes;
    private final RouteRecommendContract.View view;

    protected TrainQuery trainQuery;
    /**
     * Zero until the first request; after that, the id of the latest request, which is used to
     * break its callback.
     */
    private long callbackId;


    public TrainRecommendPresenter(RouteRecommendContract.View view) {
        this.routes = new ArrayList<>();
        this.view = view;
    }

    public void buildTrainQuery(FlightQueryModel flightQuery) {
        // 构建搭配的查询条件
        TrainQuery trainQuery = new TrainQuery();
        trainQuery.setDate(flightQuery.getDepartDate());
        Station start = new Station();
        // Station names prefer the flight query's station fields and fall back to the station-name
        // fields when empty; station codes are the city codes.
        start.setName(flightQuery.getFromStation());
        start.setCode(flightQuery.getDepartCityCode());
        if (TextUtils.isEmpty(start.getName()))
            start.setName(flightQuery.getDepartStationName());
        Station end = new Station();
        end.setName(flightQuery.getToStation());
        end.setCode(flightQuery.getArriveCityCode());
        if (TextUtils.isEmpty(end.getName()))
            end.setName(flightQuery.getArriveStationName());
        trainQuery.setFrom(start);
        trainQuery.setTo(end);
        this.trainQuery = trainQuery;
    }


    @Override
    public void init() {
        if (null != trainQuery) {
            // The previous request's callback is broken before the new one starts, so only the
            // newest request's id is kept.
            if (callbackId != 0L) {
                FlightJsApi.getInstance().breakCallback(callbackId);
            }
            callbackId = FlightJsApi.getInstance().getRouteRecommend(trainQuery, new ZTCallbackBase() {
                @Override
                public void onSuccess(Object o) {
                    handleRoutes((List<RouteRecommend>) o);
                }

                @Override
                public void onError(TZError error) {

                }

                public void handleRoutes(List<RouteRecommend> models) {
                    // The list is cleared first, so an empty or null reply still reaches the view
                    // as an empty list.
                    routes.clear();
                    if (!PubFun.isEmpty(models)) {
                        routes.addAll(models);
                    }
                    view.showRecommendations(routes);
                }
            });
        }
    }

    @Override
    public void query(String date) {
        // Only stores the date; no request is sent until init runs again.
        trainQuery.setDate(date);
    }

    @Override
    public void release() {
        // Swaps the origin and destination stations of the stored train query.
        Station fromStation = trainQuery.getFrom();
        Station toStation = trainQuery.getTo();
        trainQuery.setFrom(toStation);
        trainQuery.setTo(fromStation);
    }
}
