// Stand-in for the Alipay SDK's pay task: payment is not possible here, so every payment answers unpaid (6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={};result={}";
    }

    /** The result as a map (resultStatus, memo, result): unpaid, 6001. */
    public java.util.Map<String, String> payV2(String orderInfo, boolean showLoading) {
        java.util.Map<String, String> result = new java.util.HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "");
        result.put("result", "");
        return result;
    }

    public com.alipay.sdk.util.a h5Pay(String orderInfo, boolean showLoading) {
        return new com.alipay.sdk.util.a();
    }

    public String fetchOrderInfoFromH5PayUrl(String url) {
        return "";
    }

    public String getVersion() {
        return "";
    }
}
