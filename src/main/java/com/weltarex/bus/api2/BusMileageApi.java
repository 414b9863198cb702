/*
 * Wraps three mileage calls of com.weltarex.bus.api.BusMileageApi: getClockMileage,
 * giveClockMileage and addClockMileage. Each runs as a task given to the inherited execute with
 * the caller's listener. A new delegate is made on every call, and the fully qualified name is
 * needed because it shares this class's simple name.
 */
package com.weltarex.bus.api2;

import com.weltarex.bus.model.BusMileageModel;
import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

public class BusMileageApi extends BaseApiImpl {
    /**
     * Takes no input, and the delegate returns a BusMileageModel wrapped in ApiReturnValue.
     */
    public void fetchMileage(IPostListener<ApiReturnValue<BusMileageModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<BusMileageModel>>() {
            @Override
            public ApiReturnValue<BusMileageModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<BusMileageModel> request() throws AppException {
                com.weltarex.bus.api.BusMileageApi busMileageApi =
                        new com.weltarex.bus.api.BusMileageApi();
                return busMileageApi.getClockMileage();
            }
        }, listener);
    }

    /**
     * Forwards orderId and order to giveClockMileage, and the listener gets only a String payload.
     */
    public void fetchMileageByPair(final String orderId, final String order,
                                   IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<String> request() throws AppException {
                com.weltarex.bus.api.BusMileageApi busMileageApi =
                        new com.weltarex.bus.api.BusMileageApi();
                return busMileageApi.giveClockMileage(orderId, order);
            }
        }, listener);
    }

    /**
     * Code goes unchanged to addClockMileage, and as with fetchMileageByPair the payload is a
     * String.
     */
    public void fetchMileageByCode(final String code, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<String> request() throws AppException {
                com.weltarex.bus.api.BusMileageApi busMileageApi =
                        new com.weltarex.bus.api.BusMileageApi();
                return busMileageApi.addClockMileage(code);
            }
        }, listener);
    }
}
