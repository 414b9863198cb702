/*
 * Supplies the payment steps for a bus order. Tokens come from com.weltarex.bus.api.BusOrderApi
 * for Alipay, WeChat and the getTenpayQQPayToken call, alongside a pay-order creation call and the
 * Alipay SDK payment itself. Each step is a separate task given to the inherited execute. Nothing
 * here passes one step's result to the next, so the caller sequences them through the listeners.
 */
package com.weltarex.bus.api2;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.WeiXinPayMode;

/**
 * 支付相关
 */
public class BusPayApi extends BaseApiImpl {

    /**
     * The Alipay token comes back as a String inside ApiReturnValue.
     */
    public void fetchPayParams(final String orderNo, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<String> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.getAlipayPayToken(orderNo);
            }
        }, listener);
    }

    /**
     * Context must be an Activity because PayTask is built from (Activity) context. Any other
     * Context type fails with ClassCastException when the task runs.
     */
    public void payWithAlipay(final Context context, final String payParams, IPostListener<String> listener) {
        execute(new AsyTaskListener<String>() {
            @Override
            public String doInBackground() throws AppException {
                return request();
            }

            private String request() throws AppException {
                PayTask alipay = new PayTask((Activity) context);
                // PayTask.pay blocks until the Alipay flow returns, and its result string becomes
                // the task result with no ApiReturnValue wrapper. The true argument asks the SDK
                // to show its loading indicator.
                return alipay.pay(payParams, true);
            }
        }, listener);
    }

    /**
     * All four strings go to payProcessing in the order received, with no check here on any of
     * them.
     */
    public void createPayOrder(final String payType,
                               final String orderNo, final String payToken, final String params,
                               IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<String> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.payProcessing(payType, orderNo, payToken, params);
            }
        }, listener);
    }

    /**
     * The lookup made is getTenpayQQPayToken(orderNo), and its String payload is the task's
     * result.
     */
    public void queryPayResult(final String orderNo,
                               IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<String> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.getTenpayQQPayToken(orderNo);
            }
        }, listener);
    }

    /**
     * The WeChat pay data arrives as a WeiXinPayMode from getWeixinPayToken.
     */
    public void fetchWeiXinPay(final String orderNo,
                               IPostListener<ApiReturnValue<WeiXinPayMode>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<WeiXinPayMode>>() {
            @Override
            public ApiReturnValue<WeiXinPayMode> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<WeiXinPayMode> request() throws AppException {
                com.weltarex.bus.api.BusOrderApi busOrderApi = new com.weltarex.bus.api.BusOrderApi();
                return busOrderApi.getWeixinPayToken(orderNo);
            }
        }, listener);
    }

}
