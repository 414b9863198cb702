/*
 * Wraps order-related TrainTicketApi calls, plus one TrainMiscApi outlet lookup, as tasks handed
 * to the inherited execute together with the caller's listener. Each method builds an anonymous
 * AsyTaskListener whose doInBackground returns what a fresh API object's call returns, and the
 * listener's type parameter matches that result type. Several method names differ from the call
 * they make: loadOrderStatus deletes, loadOrderInfo cancels and loadOrderByIndex refunds.
 * Arguments are final so the anonymous tasks can capture them.
 */
package com.zt.train.async;

import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train.DGOrderListModel;
import com.zt.base.model.train.TicketAgencyModel;
import com.zt.base.utils.IntUtil;
import com.zt.train.api.TrainMiscApi;
import com.zt.train.api.TrainTicketApi;
import com.zt.train.model.JLSuccessRateModel;
import com.zt.train.model.PreHoldSeatModel;
import com.zt.train.model.SubmitWeltarexOrderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderAsyncApi extends BaseApiImpl {

    public void loadOrderList(IPostListener<ApiReturnValue<List<DGOrderListModel>>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // request keeps the concrete return type, while doInBackground exposes it only as
            // Object; any AppException from the API call leaves doInBackground unchanged.
            public ApiReturnValue<List<DGOrderListModel>> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.getOrderList();
            }
        }, listener);
    }

    public void loadOrderDetail(final String arg, IPostListener<ApiReturnValue<DGOrderDetailModel>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // arg is passed unchanged to getOrderDetail, and the detail model comes back inside
            // ApiReturnValue.
            public ApiReturnValue<DGOrderDetailModel> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.getOrderDetail(arg);
            }
        },listener);
    }

    public void loadPreHoldSeat(final String arg, IPostListener<ApiReturnValue<PreHoldSeatModel>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // arg goes to getPreHoldSeatResult, whose seat-hold result is wrapped in
            // ApiReturnValue.
            public ApiReturnValue<PreHoldSeatModel> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.getPreHoldSeatResult(arg);
            }
        },listener);
    }

    public void loadOrderStatus(final String arg, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // Calls deleteOrder with arg; the outcome is only a string return value.
            public ApiReturnValue<String> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.deleteOrder(arg);
            }
        },listener);
    }

    public void submitWeltarexOrder(final SubmitWeltarexOrderModel order, IPostListener<ApiReturnValue<HashMap<String, String>>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // The whole order model goes to createOrder, and the task yields that call's
            // map-valued result.
            public ApiReturnValue<HashMap<String, String>> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.createOrder(order);
            }
        },listener);
    }

    public void loadOrderInfo(final String arg, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // Calls cancelOrder with arg and reports its string result.
            public ApiReturnValue<String> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.cancelOrder(arg);
            }
        },listener);
    }

    public void loadOrderByIndex(final String arg1, final String arg2, final int arg3, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // The three arguments go to refundTicket in the same order; arg3 is the only numeric
            // one.
            public ApiReturnValue<String> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.refundTicket(arg1, arg2, arg3);
            }
        },listener);
    }

    public void loadNearbyTicketOutlets(final double latitude, final double longitude, IPostListener<ApiReturnValue<ArrayList<TicketAgencyModel>>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // latitude and longitude are forwarded to getNearbyTicketAgencies, which builds its
            // query without them.
            public ApiReturnValue<ArrayList<TicketAgencyModel>> request() throws AppException {
                TrainMiscApi api = new TrainMiscApi();
                return api.getNearbyTicketAgencies(latitude, longitude);
            }
        },listener);
    }

    /**
     * Maps the order's fields onto getJlSuccessRate's positional parameters. The departure date
     * and time are joined with one space, so date D and time T become "D T". The train number
     * fills the train-name slot and an empty string fills the slot after it.
     */
    public void loadJlSuccessRate(final SubmitWeltarexOrderModel order, final boolean isStartStation, final boolean isEndStation,
                                  final String clientVersion, IPostListener<JLSuccessRateModel> listener) {
        // Unlike the other tasks here, this one calls the API inline in doInBackground with no
        // request helper, and it yields JLSuccessRateModel itself rather than an ApiReturnValue.
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                // Ticket count and keep time are stored as strings and are parsed to int with 0 as
                // the fallback argument before being sent.
                return new TrainTicketApi().getJlSuccessRate(order.getFromName(), order.getToName(),
                        order.getFromDate() + " " + order.getFromTime(), order.getTrainNumber(), "",
                        IntUtil.Parse(order.getTicketNum(), 0), isStartStation, isEndStation, order.getSeatName(),
                        IntUtil.Parse(order.getJlKeepTime(), 0), clientVersion);
            }
        }, listener);
    }




}
