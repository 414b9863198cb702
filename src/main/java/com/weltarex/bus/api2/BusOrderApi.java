/*
 * Covers the order lifecycle against com.weltarex.bus.api.BusOrderApi: booking checks, submitting,
 * detail and list lookups, delete, cancel, refund, the home notice and a return-ticket
 * recommendation. Every method captures its arguments as finals and hands an AsyTaskListener plus
 * the caller's listener to the inherited execute. The task's doInBackground returns the delegate's
 * ApiReturnValue unchanged. Most tasks go through a private request helper, while
 * queryOrderByNumber calls the delegate directly. No field is held, so separate calls share no
 * state kept in this class.
 */
package com.weltarex.bus.api2;

import com.weltarex.bus.model.BusOrderDetailModel;
import com.weltarex.bus.model.BusOrderModel;
import com.weltarex.bus.model.BusSubmitOrderModel;
import com.weltarex.bus.model.CheckBookModel;
import com.weltarex.bus.model.NoticeModel;
import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

import java.util.ArrayList;

/**
 * 订单相关
 */
public class BusOrderApi extends BaseApiImpl {

    /**
     * Each method builds its own com.weltarex.bus.api.BusOrderApi and forwards its arguments to it.
     */
    public void submitOrder(final BusSubmitOrderModel submitModel,
                            IPostListener<ApiReturnValue<BusOrderModel>> listener) {
        // The BusSubmitOrderModel is passed by reference, so whatever the caller has changed on it
        // by the time the task runs is what addOrder sends.
        execute(new AsyTaskListener<ApiReturnValue<BusOrderModel>>() {
            @Override
            public ApiReturnValue<BusOrderModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<BusOrderModel> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.addOrder(submitModel);
            }
        }, listener);
    }

    /**
     * Only orderId identifies the order, and the payload type is the same one used for each item
     * of fetchOrderList.
     */
    public void fetchOrderDetail(final String orderId,
                                 IPostListener<ApiReturnValue<BusOrderDetailModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<BusOrderDetailModel>>() {
            @Override
            public ApiReturnValue<BusOrderDetailModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<BusOrderDetailModel> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.getOrderDetail(orderId);
            }
        }, listener);
    }

    /**
     * Looks the detail up by orderId; order is not sent (getOrderDetail takes the order number only).
     */
    public void fetchOrderDetailByPair(final String orderId, final String order,
                                       IPostListener<ApiReturnValue<BusOrderDetailModel>> listener) {
        // Apart from the extra parameter, this does the same work as fetchOrderDetail.
        execute(new AsyTaskListener<ApiReturnValue<BusOrderDetailModel>>() {
            @Override
            public ApiReturnValue<BusOrderDetailModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<BusOrderDetailModel> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.getOrderDetail(orderId);
            }
        }, listener);
    }

    /**
     * Takes no filter or paging values, so the delegate decides which orders the ArrayList holds.
     */
    public void fetchOrderList(IPostListener<ApiReturnValue<ArrayList<BusOrderDetailModel>>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<ArrayList<BusOrderDetailModel>>>() {
            @Override
            public ApiReturnValue<ArrayList<BusOrderDetailModel>> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<ArrayList<BusOrderDetailModel>> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi orderApi = new com.weltarex.bus.api.BusOrderApi();
                return orderApi.getOrderList();
            }
        }, listener);
    }

    /**
     * Only orderId is sent, whereas cancelOrder and refundTicket send orderId together with order.
     * All three return a String payload.
     */
    public void deleteOrder(final String orderId,
                            IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<String> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.deleteOrder(orderId);
            }
        }, listener);
    }

    /**
     * OrderId and order reach cancelOrder in the order received, and refundTicket below takes the
     * same pair.
     */
    public void cancelOrder(final String orderId, final String order,
                            IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<String> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.cancelOrder(orderId, order);
            }
        }, listener);
    }

    /**
     * Like cancel and delete, the refund result is a plain String, so any detail is carried in
     * that string or in the ApiReturnValue around it.
     */
    public void refundTicket(final String orderId, final String order,
                             IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<String> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.refundTicket(orderId, order);
            }
        }, listener);
    }

    /**
     * Takes no route, unlike BusListApi.fetchNoticeByRoute, and it returns the NoticeModel from
     * getHomeNotice.
     */
    public void fetchNotice(IPostListener<ApiReturnValue<NoticeModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<NoticeModel>>() {
            @Override
            public ApiReturnValue<NoticeModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<NoticeModel> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.getHomeNotice();
            }
        }, listener);
    }

    /**
     * The nine strings are forwarded to the delegate's checkBook in the received order. Swapping
     * two same-typed arguments, such as cardType and cardNo, would still compile but would send
     * the wrong data.
     */
    public void checkBook(final String fromStation, final String arrivingStation,
                          final String date, final String passenger, final String cardType,
                          final String cardNo, final String mobile, final String orderSource,
                          final String searchFrom,
                          IPostListener<ApiReturnValue<CheckBookModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<CheckBookModel>>() {
            @Override
            public ApiReturnValue<CheckBookModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<CheckBookModel> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.checkBook(fromStation, arrivingStation, date, passenger, cardType,
                        cardNo, mobile, orderSource, searchFrom);
            }
        }, listener);
    }

    /**
     * Asks whether a bus ticket on the route fromCity to toCity can be booked (recommendBusReturnTicket).
     */
    public void queryOrderByNumber(final String fromCity, final String toCity,
                                   IPostListener<ApiReturnValue<String>> listener) {
        // Here doInBackground builds the delegate itself rather than through a helper, and the
        // String payload is that call's whole result.
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.recommendBusReturnTicket(fromCity, toCity);
            }
        }, listener);
    }
}
