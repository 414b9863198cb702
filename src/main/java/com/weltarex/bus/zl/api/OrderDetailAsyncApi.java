/*
 * Runs the order-detail request through the inherited execute, using a new OrderDetailApi for each
 * call, and passes its result to the given listener.
 */
package com.weltarex.bus.zl.api;

import com.weltarex.bus.model.BusOrderDetailModel;
import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

public class OrderDetailAsyncApi extends BaseApiImpl {

    public void fetchOrderDetailAsync(final String orderNo,
                                       IPostListener<ApiReturnValue<BusOrderDetailModel>>
            postListener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                // This return value is what execute delivers with postListener; an AppException
                // from the request is not caught here.
                return requestOrderDetail();
            }

            public ApiReturnValue<BusOrderDetailModel> requestOrderDetail() throws AppException {
                return new OrderDetailApi().fetchOrderDetail(orderNo);
            }

        }, postListener);
    }
}
