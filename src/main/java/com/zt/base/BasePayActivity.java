/*
 * Abstract base for activities that pay for an existing order; subclasses supply the order number,
 * type, payment deadline and a refresh routine. onPay builds, on first use, a bottom popup that
 * lists pay types parsed from BusinessUtil.getHotelPayBank. Picking one requests payment info from
 * BaseService under a loading dialog that can be cancelled. A server callback reporting success,
 * or a success result from the EventBus-tagged handlers, triggers refreshOrder. countdownIfNeed
 * starts a once-per-second Handler tick that runs while server time is before the deadline and
 * calls refreshOrder once when it passes.
 */
package com.zt.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvefen.jsc.BaseService;
import com.zt.base.adapter.PayListAdapter;
import com.zt.base.business.BusinessUtil;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;
import org.simple.eventbus.Subcriber;

/**
 * 生成订单之后打开支付界面的基类
 */
@SuppressLint("Registered") public abstract class BasePayActivity extends
        ZTBaseActivity implements AdapterView
        .OnItemClickListener {
    // request code
    private final int PAY_REQUEST_CODE = 10111;
    // handler message
    private final int MSG_PAY_COUNTDOWN = 538316840;
    /**
     * Created on the first onPay call and reused afterwards.
     */
    private UIBottomPopupView mPayPopupView;
    // 支付过期后是否已经刷新过订单
    private boolean invalidRefreshed;
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_COUNTDOWN:
                    // While payment is still valid, the tick re-posts itself every 1000 ms and
                    // clears invalidRefreshed. Once the deadline passes, it stops re-posting and
                    // calls refreshOrder. The flag keeps this to one refresh until a later tick
                    // finds payment valid again.
                    if (isPayValid()) {
                        // Removing any queued tick first keeps a single pending countdown message.
                        mHandler.removeMessages(MSG_PAY_COUNTDOWN);
                        mHandler.sendEmptyMessageDelayed(MSG_PAY_COUNTDOWN, 1000);
                        invalidRefreshed = false;
                    } else {
                        if (!invalidRefreshed) {
                            invalidRefreshed = true;
                            refreshOrder();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 初始化PopupWindow界面
     */
    private void initPayPopupWindow() {
        // The subclass layout must contain R.id.pop_pay_view.
        UIBottomPopupView popupWindows = (UIBottomPopupView) findViewById(R.id.pop_pay_view);
        popupWindows.setContentView(getPayContentView());
        mPayPopupView = popupWindows;
    }

    /**
     * 获取UIPopupWindow上展示的主要内容
     */
    private View getPayContentView() {
        View payContentView = LayoutInflater.from(this).inflate(R.layout.layout_base_pay_pop, null);
        ListView ltPayTypeView = (ListView)
                payContentView.findViewById(R.id.payList);
        ArrayList<T6PayTypeModel> model = getPayTypeList();
        PayListAdapter adapter = new PayListAdapter(this,
                model);
        // 在抽象的主界面，针对父类设置点击事件来处理具体的支付逻辑
        ltPayTypeView.setOnItemClickListener(this);
        ltPayTypeView.setAdapter(adapter);
        return payContentView;
    }

    private ArrayList<T6PayTypeModel> getPayTypeList() {
        ArrayList<T6PayTypeModel> payTypeList = new ArrayList<>();
        // A null parse result leaves the list empty, so the adapter never receives null.
        ArrayList<T6PayTypeModel> hotelPayBankList = (ArrayList<T6PayTypeModel>) JsonTools
                .getBeanList(BusinessUtil.getHotelPayBank(), T6PayTypeModel.class);
        if (hotelPayBankList != null) {
            payTypeList.addAll(hotelPayBankList);
        }
        return payTypeList;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A fast second click is ignored; otherwise the popup is hidden before the chosen item is
        // dispatched.
        if (PubFun.isFastDoubleClick()) {
            return;
        }
        mPayPopupView.hiden();
        PayListAdapter adapter = (PayListAdapter) parent.getAdapter();
        T6PayTypeModel typeModel = adapter.getItem(position);
        dispatchPay(typeModel);
    }

    /**
     * 根据支付类型进行判断
     */
    private void dispatchPay(T6PayTypeModel typeModel) {
        String payTypeCode = typeModel.getPayTypeCode();
        // The code "weixin", matched case-insensitively, is sent only if
        // BaseBusinessUtil.isWxPaySupport passes; otherwise the user sees a toast and no request
        // is made. Any other code is requested directly.
        if ("weixin".equalsIgnoreCase(payTypeCode)) {
            if (BaseBusinessUtil.isWxPaySupport(this)) {
                performPay(payTypeCode);
            } else {
                showToastMessage("很抱歉，手机未安装微信或版本不支持。");
            }
        } else {
            performPay(payTypeCode);
        }
    }

    /**
     * 向服务器请求所需的支付信息
     */
    private void performPay(String payTypeCode) {
        // The value returned by orderPayAll becomes the callbackId, so cancelling the loading
        // dialog passes this request's id to breakCallback.
        showProgressDialog("正在获取支付信息...", BaseService.getInstance().orderPayAll(getOrderType
                (), getOrderNumber(), "", payTypeCode,
                0, new ZTCallbackBase<Object>() {
                    @Override public void onSuccess(Object javaObject) {
                        super.onSuccess(javaObject);
                        dissmissDialog();
                        // Only a JSONObject whose payResult is "success" (any case) refreshes the
                        // order; any other response just closes the dialog.
                        if (javaObject instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) javaObject;
                            String payResult = jsonObject.optString("payResult");
                            if ("success".equalsIgnoreCase(payResult)) {
                                // 客户已支付成功 刷新
                                refreshOrder();
                            }
                        }
                    }

                    @Override public void onError(TZError error) {
                        super.onError(error);
                        // Only error code -999 opens the pay-result dialog; other errors get no
                        // handling here.
                        if (error != null && error.getCode() == -999) {
                            showPayResultDialog();
                        }
                    }
                }));
    }

    private void showPayResultDialog() {
        // The listener ignores isConfirm, so both buttons refresh the order.
        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
                    @Override public void onSelect(boolean isConfirm) {
                        refreshOrder();
                    }
                }, "支付提示", "我们支持支付宝、微信、银行卡等多种支付方式，请根据情况选择", "支付出现问题",
                "支付完成", true);
    }

    /**
     * 处理支付宝返回的结果
     */
    @Subcriber(tag = "ALIPAY_RESULT") public void alipayResult(String resultStatus) {
        // "9000", "8000" and "6001" each map to their own message, and any other value, null
        // included, shows the failure message. Only "9000" refreshes the order.
        if (TextUtils.equals(resultStatus, "9000")) {
            showToastMessage("支付成功");
        } else if (TextUtils.equals(resultStatus, "8000")) {
            showToastMessage("支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            showToastMessage("用户取消");
        } else {
            showToastMessage("支付失败");
        }
        if ("9000".equals(resultStatus)) {
            // 客户已支付成功 刷新
            refreshOrder();
        }
    }

    /**
     * 处理微信支付结果的回调
     */
    @Subcriber(tag = "WXPAY_RESULT") public void wxPayResult(String codeStr) {
        String msg;
        // Integer.parseInt throws NumberFormatException if codeStr is null or not numeric. 0 is
        // success and the only code that refreshes the order; -2 shows the cancel message, and
        // every other value shows the failure message.
        switch (Integer.parseInt(codeStr)) {
            case 0:
                msg = "支付成功";
                break;
            case -1:
                msg = "支付失败";
                break;
            case -2:
                msg = "用户取消";
                break;
            default:
                msg = "支付失败";
                break;
        }
        showToastMessage(msg);
        if ("0".equals(codeStr)) {
            //客户已支付成功 刷新
            refreshOrder();
        }
    }

    /***
     * 倒计时
     */
    protected void countdownIfNeed() {
        // Clearing the pending tick first means repeated calls never run parallel countdowns;
        // nothing is posted when the deadline is null or already past.
        mHandler.removeMessages(MSG_PAY_COUNTDOWN);
        if (isPayValid()) {
            mHandler.sendEmptyMessage(MSG_PAY_COUNTDOWN);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick reaches isPayValid or refreshOrder after the activity is
        // destroyed.
        mHandler.removeMessages(MSG_PAY_COUNTDOWN);
    }

    private boolean isPayValid() {
        // Uses server time from PubFun rather than the device clock. For example, with a deadline
        // of 10:15:00 and a server time of 10:14:59, payment is valid; a null deadline is always
        // treated as not payable.
        Date serverTime = PubFun.getServerTime();
        Date lastPayDate = getLastPayDate();
        if (lastPayDate == null) {
            return false;
        } else {
            return serverTime.before(lastPayDate);
        }
    }

    /**
     * 点击支付之后弹窗
     */
    protected void onPay() {
        // The popup and its list are built only on the first call, so the pay-type list is read
        // once per activity.
        if(mPayPopupView == null) {
            initPayPopupWindow();
        }
        mPayPopupView.show();
    }

    /**
     * 获取订单的最后的支付时间，为null时视为不可支付
     */
    protected abstract Date getLastPayDate();


    /**
     * 获取订单号
     */
    protected abstract String getOrderNumber();

    /**
     * 获取订单类型
     */
    protected abstract String getOrderType();

    /**
     * 刷新订单
     */
    protected abstract void refreshOrder();
}
