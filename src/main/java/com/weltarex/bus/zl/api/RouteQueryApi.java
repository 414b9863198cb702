/*
 * Exposes route lookups and a raw JSON request as callback-style calls. Each public method wraps
 * one RouteApi call in an anonymous AsyTaskListener and hands that task, with the caller's
 * IPostListener, to the inherited execute. doInBackground only delegates to a typed query helper,
 * so the RouteApi result becomes the task's Object return value. The class keeps no fields, and
 * every call builds a fresh RouteApi and captures its own arguments, so calls share no state here.
 * The variants differ only in which RouteApi method they reach and which account, passenger,
 * contact or order values they forward.
 */
package com.weltarex.bus.zl.api;

import com.alibaba.fastjson.JSONObject;
import com.weltarex.bus.zl.model.AccountModel;
import com.weltarex.bus.zl.model.InitialBusInfoModel;
import com.weltarex.bus.zl.model.RouteResultModel;
import com.weltarex.bus.zl.model.ZLApiReturnValue;
import com.weltarex.bus.zl.model.ZLBaseInfo;
import com.weltarex.bus.zl.model.ZLContactInfo;
import com.weltarex.bus.zl.model.ZLPassengerModel;
import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;

/**
 * Extends BaseApiImpl for its execute method. All seven public methods return void, so the caller
 * gets nothing back from the call itself.
 */
public class RouteQueryApi extends BaseApiImpl {

    /**
     * Plain lookup with no account: it forwards bus info, base info, the two codes, travel date,
     * session key and token to fetchRouteBasic in that order. Every argument is final because the
     * anonymous task captures it, and Java only allows captured locals that are final or
     * effectively final.
     */
    public void queryRoute(final InitialBusInfoModel initialBusInfo,
                           final ZLBaseInfo baseInfo,
                           final String fromCode,
                           final String toCode,
                           final String travelDate,
                           final String sessionKey,
                           final String token,
                           IPostListener<ZLApiReturnValue<RouteResultModel>> listener) {
        // A new task object is built on every call, so two overlapping queries never share a task
        // or a RouteApi.
        AsyTaskListener task = new AsyTaskListener() {

            @Override
            public Object doInBackground() throws AppException {
                // doInBackground must return Object, so it delegates to query, whose declared type
                // lets the compiler check the RouteApi return value.
                return query();
            }

            public ZLApiReturnValue<RouteResultModel> query() throws AppException{
                return new RouteApi().fetchRouteBasic(
                    initialBusInfo,
                    baseInfo,
                    fromCode,
                    toCode,
                    travelDate,
                    sessionKey,
                    token
                );
            }
        };
        // In this method the listener is not read inside the task; it is passed only to execute,
        // alongside the task.
        execute(task, listener);
    }

    /**
     * Same flow as queryRoute, but with the account added; fetchRouteWithAccount takes it right
     * after the bus info and before the base info.
     */
    public void queryRouteForAccount(final InitialBusInfoModel initialBusInfo,
            final AccountModel account,
            final ZLBaseInfo baseInfo,
            final String fromCode,
            final String toCode,
            final String travelDate,
            final String sessionKey,
            final String token,
            IPostListener<ZLApiReturnValue<RouteResultModel>> listener) {
        AsyTaskListener task = new AsyTaskListener() {

            @Override
            public Object doInBackground() throws AppException {
                return query();
            }

            // The argument order here must match fetchRouteWithAccount exactly. Most values are
            // Strings, so a swapped pair would still compile.
            public ZLApiReturnValue<RouteResultModel> query() throws AppException {
                return new RouteApi().fetchRouteWithAccount(
                        initialBusInfo,
                        account,
                        baseInfo,
                        fromCode,
                        toCode,
                        travelDate,
                        sessionKey,
                        token
                );
            }
        };
        execute(task, listener);
    }

    /**
     * Sends a given action, version and JSON body instead of a route query, and its result type is
     * ZLApiReturnValue of String rather than RouteResultModel. listener is not declared final, yet
     * the anonymous task reads it, which Java allows only while it stays effectively final.
     * Assigning to it anywhere in this method would stop compilation.
     */
    public void requestJson(final String action,
                            final String version,
                            final JSONObject body,
                            final String token,
                            IPostListener<ZLApiReturnValue<String>> listener) {
        AsyTaskListener task = new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return query();
            }

            public ZLApiReturnValue<String> query() throws AppException {
                // Unlike every other method in this class, this one passes the listener into the
                // RouteApi call itself as well as to execute below.
                return new RouteApi().sendRouteRequest(action, version, body, token, listener);
            }
        };
        execute(task, listener);
    }

    /**
     * Passenger variant: account, passenger and orderKey come before baseInfo, matching the order
     * fetchRouteWithPassenger takes them.
     */
    public void queryRouteForPassenger(final InitialBusInfoModel initialBusInfo,
                                       final AccountModel account,
                                       final ZLPassengerModel passenger,
                                       final String orderKey,
                                       final ZLBaseInfo baseInfo,
                                       final String fromCode,
                                       final String toCode,
                                       final String travelDate,
                                       final String sessionKey,
                                       final String token,
                                       IPostListener<ZLApiReturnValue<RouteResultModel>> listener) {
        AsyTaskListener task = new AsyTaskListener() {

            @Override
            public Object doInBackground() throws AppException {
                return query();
            }

            public ZLApiReturnValue<RouteResultModel> query() throws AppException {
                // Ten arguments are passed, six of them Strings, so swapping fromCode and toCode,
                // or sessionKey and token, would still compile but send the wrong values.
                return new RouteApi().fetchRouteWithPassenger(
                        initialBusInfo,
                        account,
                        passenger,
                        orderKey,
                        baseInfo,
                        fromCode,
                        toCode,
                        travelDate,
                        sessionKey,
                        token
                );
            }
        };
        execute(task, listener);
    }

    /**
     * Adds seatType, contactInfo and remark after the token. submitRouteWithContact below takes
     * the identical parameter list and differs only in calling fetchRouteWithContactAndPassengers.
     */
    public void queryRouteWithContact(final InitialBusInfoModel initialBusInfo,
                                      final AccountModel account,
                                      final ZLBaseInfo baseInfo,
                                      final String fromCode,
                                      final String toCode,
                                      final String travelDate,
                                      final String sessionKey,
                                      final String token,
                                      final String seatType,
                                      final ZLContactInfo contactInfo,
                                      final String remark,
                                      IPostListener<ZLApiReturnValue<RouteResultModel>> listener) {
        AsyTaskListener task = new AsyTaskListener() {

            @Override
            public Object doInBackground() throws AppException {
                return query();
            }

            public ZLApiReturnValue<RouteResultModel> query() throws AppException {
                return new RouteApi().fetchRouteWithContact(
                        initialBusInfo,
                        account,
                        baseInfo,
                        fromCode,
                        toCode,
                        travelDate,
                        sessionKey,
                        token,
                        seatType,
                        contactInfo,
                        remark
                );
            }
        };
        execute(task, listener);
    }

    /**
     * The fullest query: orderId, seatType, remark and channel follow the token. All four are
     * Strings, so their order must match fetchRouteFull's parameter order; the compiler cannot
     * catch a swap.
     */
    public void queryRouteWithDetails(final InitialBusInfoModel initialBusInfo,
                                      final AccountModel account,
                                      final ZLBaseInfo baseInfo,
                                      final String fromCode,
                                      final String toCode,
                                      final String travelDate,
                                      final String sessionKey,
                                      final String token,
                                      final String orderId,
                                      final String seatType,
                                      final String remark,
                                      final String channel,
                                      IPostListener<ZLApiReturnValue<RouteResultModel>> listener) {
        AsyTaskListener task = new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return query();
            }

            public ZLApiReturnValue<RouteResultModel> query() throws AppException {
                // Twelve values are forwarded unchanged and none is checked here, so a null or
                // empty orderId or channel reaches fetchRouteFull as given.
                return new RouteApi().fetchRouteFull(
                        initialBusInfo,
                        account,
                        baseInfo,
                        fromCode,
                        toCode,
                        travelDate,
                        sessionKey,
                        token,
                        orderId,
                        seatType,
                        remark,
                        channel
                );
            }
        };
        execute(task, listener);
    }

    /**
     * Parameters mirror queryRouteWithContact one for one. Choosing between the two methods only
     * chooses the RouteApi call, which here is fetchRouteWithContactAndPassengers.
     */
    public void submitRouteWithContact(final InitialBusInfoModel initialBusInfo,
                                       final AccountModel account,
                                       final ZLBaseInfo baseInfo,
                                       final String fromCode,
                                       final String toCode,
                                       final String travelDate,
                                       final String sessionKey,
                                       final String token,
                                       final String seatType,
                                       final ZLContactInfo contactInfo,
                                       final String remark,
                                       IPostListener<ZLApiReturnValue<RouteResultModel>> listener) {
        AsyTaskListener task = new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return query();
            }

            public ZLApiReturnValue<RouteResultModel> query() throws AppException {
                return new RouteApi().fetchRouteWithContactAndPassengers(
                        initialBusInfo,
                        account,
                        baseInfo,
                        fromCode,
                        toCode,
                        travelDate,
                        sessionKey,
                        token,
                        seatType,
                        contactInfo,
                        remark
                );
            }
        };
        // Like the other route variants, this uses the listener type ZLApiReturnValue of
        // RouteResultModel, so one listener implementation can serve all six route methods.
        execute(task, listener);
    }
}
