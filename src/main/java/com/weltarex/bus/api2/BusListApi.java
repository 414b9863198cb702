/*
 * Routes bus searches and route queries to com.weltarex.bus.api.BusProductApi. These cover list
 * search, bus detail, trips over a date range, base info, recommended trains, connecting trips,
 * connect cities, route notices and upper/lower city lists. Each public method captures its
 * arguments as finals and wraps them in an AsyTaskListener. That task's doInBackground builds a
 * fresh BusProductApi and calls one method on it, and the task and listener go to the inherited
 * execute. The class holds no field, so successive searches share no state kept here, and each
 * result is the delegate's ApiReturnValue unchanged.
 */
package com.weltarex.bus.api2;

import com.weltarex.bus.api.BusProductApi;
import com.weltarex.bus.model.BusListModel;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.model.BusUnionConnectCityModel;
import com.weltarex.bus.model.BusUnionTrip;
import com.weltarex.bus.model.NoticeModel;
import com.weltarex.bus.model.RecommendTrainModel;
import com.weltarex.bus.model.UpperLowerCityModel;
import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

import java.util.Calendar;
import java.util.List;

/**
 * 列表相关
 */
public class BusListApi extends BaseApiImpl {

    /**
     * RequestId and pageNow go to getBusList with the other filters, and isFormWeb is passed
     * through unchanged. Nothing here tracks pages, so the caller must supply the next pageNow
     * itself.
     */
    public void searchBuses(final int requestId, final int pageNow,
                            final String where, final String departureCity, final String endCity,
                            final String departureDate, final boolean isFormWeb,
                            IPostListener<ApiReturnValue<BusListModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<BusListModel>>() {
            @Override
            public ApiReturnValue<BusListModel> doInBackground() throws AppException {
                return request();
            }

            // A new BusProductApi per request means nothing from an earlier search carries over
            // through this object.
            private ApiReturnValue<BusListModel> request() throws AppException {
                BusProductApi api = new BusProductApi();
                return api.getBusList(requestId, pageNow, where, departureCity, endCity,
                        departureDate, isFormWeb);
            }
        }, listener);
    }

    /**
     * Calls getBusDetail with two dates and a busNo, unlike searchBusModelsByDate, which sends the
     * same route and dates to getWhereToGo without busNo.
     */
    public void searchBusModels(final String fromCityName, final String toCityName,
                                final String date, final String date2,
                                final String fromStationId, final String endingStationId,
                                final String orderSource, final String busNo,
                                IPostListener<ApiReturnValue<BusModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<BusModel>>() {
            @Override
            public ApiReturnValue<BusModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<BusModel> request() throws AppException {
                BusProductApi api = new BusProductApi();
                return api.getBusDetail(fromCityName, toCityName, date,
                        date2, fromStationId,endingStationId, orderSource, busNo);
            }
        }, listener);
    }

    /**
     * Date and dateTo are strings whose format is not checked here, so they must already be in the
     * form getWhereToGo expects.
     */
    public void searchBusModelsByDate(final String fromCityName, final String toCityName,
                                      final String date, final String dateTo,
                                      final String fromStationId, final String endingStationId,
                                      final String orderSource,
                                      IPostListener<ApiReturnValue<BusModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<BusModel>>() {
            @Override
            public ApiReturnValue<BusModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<BusModel> request() throws AppException {
                BusProductApi api = new BusProductApi();
                return api.getWhereToGo(fromCityName, toCityName, date, dateTo,
                        fromStationId,endingStationId, orderSource);
            }
        }, listener);
    }

    /**
     * Sends a single date together with order and orderNo to getBusBaseInfo. The public helper
     * below is still called only from this task's doInBackground.
     */
    public void searchBusModelsForCity(final String fromCityName, final String toCityName,
                                       final String date, final String fromStationId,
                                       final String endingStationId,
                                       final String order, final String orderNo,
                                       IPostListener<ApiReturnValue<BusModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<BusModel>>() {
            @Override
            public ApiReturnValue<BusModel> doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<BusModel> request() throws AppException {
                BusProductApi busProductApi = new BusProductApi();
                return busProductApi.getBusBaseInfo(fromCityName, toCityName, date, fromStationId,
                        endingStationId, order, orderNo);
            }
        }, listener);
    }

    /**
     * Asks getRecommendTrain for train suggestions on the same route and departure date, and the
     * result is one RecommendTrainModel, not a list.
     */
    public void fetchRecommendTrains(final String fromCityName, final String toCityName,
                                     final String departureDate,
                                     IPostListener<ApiReturnValue<RecommendTrainModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<RecommendTrainModel>>() {
            @Override
            public ApiReturnValue<RecommendTrainModel> doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<RecommendTrainModel> request() throws AppException {
                BusProductApi busProductApi = new BusProductApi();
                return busProductApi.getRecommendTrain(fromCityName, toCityName, departureDate);
            }
        }, listener);
    }

    /**
     * TravelType is sent with the route and date to getConnectRecommend. The payload is a List of
     * BusUnionTrip, the same type fetchUnionTripsByDate gets from getConnectDetail.
     */
    public void fetchUnionTrips(final String fromCityName, final String toCityName,
                                final String departureDate, final String travelType,
                                IPostListener<ApiReturnValue<List<BusUnionTrip>>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<List<BusUnionTrip>>>() {
            @Override
            public ApiReturnValue<List<BusUnionTrip>> doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<List<BusUnionTrip>> request() throws AppException {
                BusProductApi busProductApi = new BusProductApi();
                return busProductApi.getConnectRecommend(fromCityName, toCityName,
                        departureDate, travelType);
            }
        }, listener);
    }

    /**
     * Unlike the string-dated searches, this one takes the date as a Calendar, and the task holds
     * that same object. A change the caller makes to it before doInBackground runs is therefore
     * what getConnectDetail sees.
     */
    public void fetchUnionTripsByDate(final String fromCityName, final String toCityName,
                                      final Calendar calendar, final String selectStr,
                                      final String sid,
                                      IPostListener<ApiReturnValue<List<BusUnionTrip>>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<List<BusUnionTrip>>>() {
            @Override
            public ApiReturnValue<List<BusUnionTrip>> doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<List<BusUnionTrip>> request() throws AppException {
                BusProductApi busProductApi = new BusProductApi();
                return busProductApi.getConnectDetail(fromCityName, toCityName, calendar, selectStr,
                        sid);
            }
        }, listener);
    }

    /**
     * RouteId is sent together with the departure date and both end cities to getAllConnectCity,
     * and the payload is a list of connect-city models.
     */
    public void fetchUnionConnectCities(final String routeId, final String departureDate,
                                        final String departureCity, final String destinationCity,
                                        IPostListener<ApiReturnValue<List<BusUnionConnectCityModel>>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<List<BusUnionConnectCityModel>>>() {
            @Override
            public ApiReturnValue<List<BusUnionConnectCityModel>> doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<List<BusUnionConnectCityModel>> request() throws AppException {
                BusProductApi busProductApi = new BusProductApi();
                return busProductApi.getAllConnectCity(routeId, departureDate, departureCity,
                        destinationCity);
            }
        }, listener);
    }

    /**
     * Route notices come from getNoticeList, which is separate from the home notice that
     * BusOrderApi.fetchNotice reads through getHomeNotice.
     */
    public void fetchNoticeByRoute(final String departureCity, final String destinationCity,
                                   final String departureDate,
                                   IPostListener<ApiReturnValue<NoticeModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<NoticeModel>>() {
            @Override
            public ApiReturnValue<NoticeModel> doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<NoticeModel> request() throws AppException {
                BusProductApi busProductApi = new BusProductApi();
                return busProductApi.getNoticeList(departureCity, destinationCity, departureDate);
            }
        }, listener);
    }

    /**
     * Takes city codes rather than names, and a Calendar that the task shares with the caller, as
     * in fetchUnionTripsByDate.
     */
    public void fetchUpperLowerCities(final String fromCityCode,
                                      final String toCityCode, final Calendar date,
                                      IPostListener<ApiReturnValue<List<UpperLowerCityModel>>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<List<UpperLowerCityModel>>>() {
            @Override
            public ApiReturnValue<List<UpperLowerCityModel>> doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<List<UpperLowerCityModel>> request() throws AppException {
                BusProductApi busProductApi = new BusProductApi();
                return busProductApi.getUpperLowerCityList(fromCityCode, toCityCode, date);
            }
        }, listener);
    }
}
