/*
 * Defines the two sides of the payment flow: the presenter starts a payment and receives wallet
 * results, while the view shows progress, messages and the final success or exception.
 */
package com.zt.base.mvp.contract;

import android.support.annotation.NonNull;

import com.zt.base.model.T6PayTypeModel;
import com.zt.base.mvp.BasePresenter;

/**
 * 支付统一 Contract
 */

public interface PayContract {

    interface Presenter extends BasePresenter {
        void onPay(@NonNull T6PayTypeModel typeModel);

        void onAliPayResult(String resultStatus);

        void onWxPayResult(String resultCode);
    }

    interface View {

        void setPayPresenter(PayContract.Presenter presenter);

        void showPayResultMessage(String message);

        void onPaySuccess();

        void onPayException();

        void showFetchingPayInfoDialog();

        void showNotSupportPayMessage(String message);
    }

}
