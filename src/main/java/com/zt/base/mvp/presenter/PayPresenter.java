/*
 * Drives one payment for an order: onPay checks WeChat support, then asks BaseService to pay the
 * order identified by orderType and orderNo, and reports the outcome through the view. Wallet
 * results arrive separately through onAliPayResult and onWxPayResult, which map the status code to
 * a message and call onPaySuccess only on success. setOrderNo has to be called before onPay,
 * otherwise the request carries a null order number.
 */
package com.zt.base.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixvefen.jsc.BaseService;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.mvp.contract.PayContract;
import com.zt.base.utils.BaseBusinessUtil;

import org.json.JSONObject;

public class PayPresenter implements PayContract.Presenter {
    protected Context context;
    public final PayContract.View contractVew;

    private String orderNo;
    private final String orderType;

    public PayPresenter(Context cnt, String orderType, PayContract.View view) {
        this.context = cnt;
        this.contractVew = view;
        this.orderType = orderType;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    @Override
    public void onPay(@NonNull T6PayTypeModel typeModel) {
        dispatchPay(typeModel);
    }

    /**
     * 先判断是否是微信
     * 微信是否支持
     * 再进行支付
     */
    protected void dispatchPay(T6PayTypeModel typeModel) {
        // The pay code is compared with weixin case-insensitively, and an unsupported device ends
        // the flow with a message before any dialog is shown or request sent.
        String payCode = typeModel.getPayTypeCode();
        if ("weixin".equalsIgnoreCase(payCode)
                && !BaseBusinessUtil.isWxPaySupport(context)) {
            // WeChat not support.
            contractVew.showNotSupportPayMessage("很抱歉，手机未安装微信或版本不支持。");
            return;
        }

        performPay(payCode);
    }

    private void performPay(String payCode) {
        contractVew.showFetchingPayInfoDialog();
        // The fetching dialog goes up before the request; the empty string and 0 are passed as
        // fixed arguments to orderPayAll.
        BaseService.getInstance().orderPayAll(getOrderType(), getOrderNo(), "", payCode, 0, new ZTCallbackBase<Object>() {
            @Override
            public void onSuccess(Object payResultObj) {
                super.onSuccess(payResultObj);
                // Only a JSONObject whose payResult equals success, in any letter case, reaches
                // onPaySuccess; any other result gets no further view call here.
                if (payResultObj instanceof JSONObject) {
                    JSONObject payResult = (JSONObject) payResultObj;
                    String status = payResult.optString("payResult");
                    if ("success".equalsIgnoreCase(status)) {
                        contractVew.onPaySuccess();
                    }
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                // Only error code -999 reaches onPayException; other errors, and a null error, get
                // no view call here.
                if (null != error && error.getCode() == -999) {
                    contractVew.onPayException();
                }
            }
        });
    }

    @Override
    public void onAliPayResult(String resultStatus) {
        if (TextUtils.equals(resultStatus, "9000")) {
            contractVew.showPayResultMessage("支付成功");
        } else if (TextUtils
                .equals(resultStatus, "8000")) {
            contractVew.showPayResultMessage("支付结果确认中");
        } else if (TextUtils
                .equals(resultStatus, "6001")) {
            contractVew.showPayResultMessage("用户取消");
        } else {
            contractVew.showPayResultMessage("支付失败");
        }

        // Only 9000 counts as paid; 8000 shows a pending message but does not call onPaySuccess.
        if ("9000".equals(resultStatus)) {
            contractVew.onPaySuccess();
        }
    }

    @Override
    public void onWxPayResult(String resultCode) {
        String pay_resut_str;
        // parseInt throws NumberFormatException on a null or non-numeric code; success is then
        // checked on the raw string, so 00 shows the success message yet skips onPaySuccess.
        switch (Integer.parseInt(resultCode)) {
            case -2:
                pay_resut_str = "用户取消";
                break;
            case -1:
                pay_resut_str = "支付失败";
                break;
            case 0:
                pay_resut_str = "支付成功";
                break;
            default:
                pay_resut_str = "支付失败";
                break;
        }
        contractVew.showPayResultMessage(pay_resut_str);
        if ("0".equals(resultCode)) {
            contractVew.onPaySuccess();
        }
    }
}
