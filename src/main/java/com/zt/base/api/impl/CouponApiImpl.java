/*
 * Runs two CouponAPI calls as listener-based tasks: listing coupons for an order type and
 * exchanging a coupon code. Each task constructs a new CouponAPI and hands its ApiReturnValue to
 * the listener. AppException failures go to the inherited handleExceptions, and in that case the
 * listener is not called.
 */
package com.zt.base.api.impl;

import com.zt.base.AppException;
import com.zt.base.api.CouponAPI;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.CouponModel;

import java.util.ArrayList;

public class CouponApiImpl extends BaseApiImpl {

    public void getCouponList(final String orderType,IPostListener<ApiReturnValue<ArrayList<CouponModel>>> listener){
        execute(new AsyTaskListener<ApiReturnValue<ArrayList<CouponModel>>>() {
            @Override
            public ApiReturnValue<ArrayList<CouponModel>> doInBackground() throws AppException {
                return new CouponAPI().getCouponList(orderType);
            }
        }, listener);
    }

    public void exchangeCoupon(final String couponCode,
            IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new CouponAPI().exchangeCoupon(couponCode);
            }
        }, listener);
    }

}
