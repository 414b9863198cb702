/*
 * Exposes four coupon operations: available coupons by locale, a paged list of other coupons, a
 * coupon tip by type, and sending a coupon to a mobile number. Each one is a task passed to the
 * inherited execute, with a listener typed to the ApiReturnValue the delegate returns. Arguments
 * are captured as final locals and forwarded unchanged, and nothing is kept between calls.
 */
package com.weltarex.bus.api2;

import com.weltarex.bus.model.BusCouponModel;
import com.weltarex.bus.model.BusOtherCouponWrapp;
import com.weltarex.bus.model.CouponTipModel;
import com.weltarex.bus.model.SendCouponResultModel;
import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

import java.util.ArrayList;

/**
 * Each method builds a new com.weltarex.bus.api.BusCouponApi. The qualified name avoids the clash
 * with this class's own name.
 */
public class BusCouponApi extends BaseApiImpl {

    /**
     * Locale is the only input sent, and the payload is an ArrayList, matching the listener's
     * generic type.
     */
    public void fetchCoupons(final String locale,
                             IPostListener<ApiReturnValue<ArrayList<BusCouponModel>>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<ArrayList<BusCouponModel>>>() {
            @Override
            public ApiReturnValue<ArrayList<BusCouponModel>> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<ArrayList<BusCouponModel>> request() throws AppException {
                com.weltarex.bus.api.BusCouponApi api = new com.weltarex.bus.api.BusCouponApi();
                return api.getAvailableCouponList(locale);
            }
        }, listener);
    }

    /**
     * No check is made here on pageNo or pageSize, so the delegate alone decides what values they
     * may take.
     */
    public void fetchOtherCoupons(final int pageNo, final int pageSize,
                                  IPostListener<ApiReturnValue<BusOtherCouponWrapp>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<BusOtherCouponWrapp>>() {
            @Override
            public ApiReturnValue<BusOtherCouponWrapp> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<BusOtherCouponWrapp> request() throws AppException {
                com.weltarex.bus.api.BusCouponApi api = new com.weltarex.bus.api.BusCouponApi();
                return api.getAllCouponList(pageNo, pageSize);
            }
        }, listener);
    }

    /**
     * Type is forwarded to getTicketPrivilege, so the tip returned here comes from the
     * ticket-privilege call.
     */
    public void fetchCouponTip(final String type,
                               IPostListener<ApiReturnValue<CouponTipModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<CouponTipModel>>() {
            @Override
            public ApiReturnValue<CouponTipModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<CouponTipModel> request() throws AppException {
                com.weltarex.bus.api.BusCouponApi api = new com.weltarex.bus.api.BusCouponApi();
                return api.getTicketPrivilege(type);
            }
        }, listener);
    }

    /**
     * CouponDetail and mobile go to sendTicketPrivilegeCoupon, and the result is a list of
     * SendCouponResultModel wrapped in ApiReturnValue.
     */
    public void sendCoupon(final String couponDetail, final String mobile,
                           IPostListener<ApiReturnValue<ArrayList<SendCouponResultModel>>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<ArrayList<SendCouponResultModel>>>() {
            @Override
            public ApiReturnValue<ArrayList<SendCouponResultModel>> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<ArrayList<SendCouponResultModel>> request() throws AppException {
                com.weltarex.bus.api.BusCouponApi api = new com.weltarex.bus.api.BusCouponApi();
                return api.sendTicketPrivilegeCoupon(couponDetail, mobile);
            }
        }, listener);
    }
}
