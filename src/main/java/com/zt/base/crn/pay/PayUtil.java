package com.zt.base.crn.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zt.base.callback.PayResultCallBack;
import com.zt.base.config.PayType;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.PayResult;
import com.zt.base.wxapi.WXPayCallback;

import java.util.Map;

/**
 * The CRN pages' payments.
 * WeChat: the request goes to WeChat, whose answer comes back through WXPayCallback ("0" paid, "-1" failed,
 * "-2" cancelled); without WeChat the answer is "-1" at once.
 * Alipay: the pay task runs in the background; its status 9000 is paid (1), 6001 cancelled (-2), anything else
 * failed (-1), handed over on the main thread.
 */
public class PayUtil {

    public static void doWeChatPay(Activity activity, PayReq req, PayResultCallBack callBack) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        if (!api.isWXAppInstalled()) {
            if (callBack != null) {
                callBack.handlePayResult(PayType.WXPay, "-1");
            }
            return;
        }
        WXPayCallback.setPayResult(callBack);
        api.sendReq(req);
    }

    public static void doAliPay(final Activity activity, final String payInfo, final AliPayResultCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        ExecutorTool.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                final PayResult payResult = new PayResult(result);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        String status = payResult.getResultStatus();
                        if ("9000".equals(status)) {
                            callback.handlePayResult(1, null);
                        } else if ("6001".equals(status)) {
                            callback.handlePayResult(-2, payResult.getMemo());
                        } else {
                            callback.handlePayResult(-1, payResult.getMemo());
                        }
                    }
                });
            }
        });
    }
}
