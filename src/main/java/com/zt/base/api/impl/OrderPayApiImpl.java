/*
 * Runs payment-related calls as listener-based tasks: fetching pay types and pay info for several
 * channels, invoking the Alipay SDK, and sending payment, submit, check and result notifications.
 * Each method wraps exactly one call in an AsyTaskListener and passes it to the inherited execute.
 * Results reach the listener, while AppExceptions go to handleExceptions. Every task except
 * alipayPaymentNotify constructs a fresh OrderPayAPI; that one constructs an OrderAPI. Arguments
 * are captured as finals and forwarded unchanged.
 */
package com.zt.base.api.impl;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.zt.base.AppException;
import com.zt.base.api.OrderAPI;
import com.zt.base.api.OrderPayAPI;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PayTypeModel;
import com.zt.base.model.WeiXinPayMode;

import java.util.ArrayList;

public class OrderPayApiImpl extends BaseApiImpl {

    public void getTrainPayList(final int index, IPostListener<ArrayList<PayTypeModel>> listener) {
        // This task declares no AppException, so none of its failures reach handleExceptions. The
        // listener receives whatever list getTrainPayType returns for index.
        execute(new AsyTaskListener<ArrayList<PayTypeModel>>() {
            @Override
            public ArrayList<PayTypeModel> doInBackground() {
                return new OrderPayAPI().getTrainPayType(index);
            }
        }, listener);
    }


    /**
     * 获取支付宝支付信息
     *
     * @param orderNumber 订单号
     */
    public void getAlilayInfo(final String orderNumber,IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new OrderPayAPI().getAlilayInfo(orderNumber);
            }
        }, listener);
    }

    /**
     * 支付宝支付
     *
     * @param payInfo 调用支付宝需要的支付信息
     */
    public void doAlilay(final Context context, final String payInfo, IPostListener<String> listener) {
        execute(new AsyTaskListener<String>() {
            @Override
            public String doInBackground() throws AppException {
                // context must really be an Activity for PayTask. The cast runs inside the task,
                // so a wrong type fails there rather than at the call site.
                PayTask alipay = new PayTask((Activity) context);
                // The SDK's result string reaches the listener unparsed; interpreting it is left
                // to the caller.
                return alipay.pay(payInfo, true);
            }
        }, listener);
    }

    /**
     * 支付通知
     */
    public void alipayPaymentNotify(final String orderNumber, final String totalFee,
            final String payStatus,IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                // Unlike its neighbours, this goes through OrderAPI, reporting the order number,
                // totalFee and payStatus.
                return new OrderAPI().alipayPaymentNotify(orderNumber, totalFee, payStatus);
            }
        },listener);
    }


    /**
     * 获取QQ钱包支付信息
     *
     * @param orderNumber 订单号
     */
    public void getTenPayQQInfo(final String orderNumber,IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new OrderPayAPI().getTenpayQQInfo(orderNumber);
            }
        },listener);
    }

    /**
     * 获取微信支付信息
     *
     * @param orderNumber  订单号
     * @param serviceFeeFlag  微信服务费标志
     */
    public void getWXPayInfo(final String orderNumber,final int serviceFeeFlag,IPostListener<ApiReturnValue<WeiXinPayMode>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<WeiXinPayMode>>() {
            @Override
            public ApiReturnValue<WeiXinPayMode> doInBackground() throws AppException {
                // serviceFeeFlag is forwarded unchanged, and the listener receives a WeiXinPayMode
                // payload rather than a string.
                return new OrderPayAPI().getWeixinPayInfo(orderNumber,serviceFeeFlag);
            }
        },listener);
    }

    public void getGoodsId(final String orderNum, IPostListener<ApiReturnValue<String>> listener)
    {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new OrderPayAPI().GetGoodsId(orderNum);
            }
        },listener);
    }

    public void getGoPayInfo(final String orderNum, IPostListener<ApiReturnValue<String>> listener)
    {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new OrderPayAPI().getGoPayInfo(orderNum);
            }
        },listener);
    }

    /**
     * PaySubmitNotify, CheckPay and PayResultNotify each forward the order number, plus payResult
     * for the last, to the OrderPayAPI method of the same name.
     */
    public void PaySubmitNotify(final String orderNumber ,IPostListener<ApiReturnValue<String>> listener){
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new OrderPayAPI().PaySubmitNotify(orderNumber);
            }
        },listener);
    }

    public void CheckPay(final String orderNumber ,IPostListener<ApiReturnValue<String>> listener){
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new OrderPayAPI().CheckPay(orderNumber);
            }
        },listener);
    }

    public void PayResultNotify(final String orderNumber,final String payResult ,IPostListener<ApiReturnValue<String>> listener){
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new OrderPayAPI().PayResultNotify(orderNumber,payResult);
            }
        },listener);
    }


}
