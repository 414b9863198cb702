/*
 * Fetches the current order trip status and a coupon share link for an order from
 * com.weltarex.bus.api.BusOrderStatusApi. Each runs inside a task passed with the listener to the
 * inherited execute. Each call creates its own delegate, and the delegate's ApiReturnValue is the
 * task's result.
 */
package com.weltarex.bus.api2;

import com.weltarex.bus.model.BusOrderStatusModel;
import com.weltarex.bus.model.BusShareModel;
import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

/**
 * Wraps com.weltarex.bus.api.BusOrderStatusApi, which has the same simple name, hence the qualified
 * names below.
 */
public class BusOrderStatusApi extends BaseApiImpl {

    /**
     * Takes no order number, so the status returned is whichever one the delegate's
     * getOrderTripStatus selects.
     */
    public void fetchOrderStatus(IPostListener<ApiReturnValue<BusOrderStatusModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<BusOrderStatusModel>>() {
            @Override
            public ApiReturnValue<BusOrderStatusModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<BusOrderStatusModel> request() throws AppException {
                com.weltarex.bus.api.BusOrderStatusApi api = new com.weltarex.bus.api.BusOrderStatusApi();
                return api.getOrderTripStatus();
            }
        }, listener);
    }

    /**
     * OrderNo goes to generateCouponShareLink, and the share data comes back as a BusShareModel.
     */
    public void fetchShareInfo(final String orderNo,
                               IPostListener<ApiReturnValue<BusShareModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<BusShareModel>>() {
            @Override
            public ApiReturnValue<BusShareModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<BusShareModel> request() throws AppException {
                com.weltarex.bus.api.BusOrderStatusApi api = new com.weltarex.bus.api.BusOrderStatusApi();
                return api.generateCouponShareLink(orderNo);
            }
        }, listener);
    }
}
