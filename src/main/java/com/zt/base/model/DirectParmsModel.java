/*
 * Holds a top message title and url, the list of CreditPayInfoModel options, a flag that forces
 * Alipay credit pay, and a login flag. The setters for the flags are named setIs rather than set.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.List;

public class DirectParmsModel implements Serializable {
    private String topMessageTitle;
    private String topMessageUrl;

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    // 信用支付方式
    private List<CreditPayInfoModel> creditPayInfos;

    /**
     * Both boolean flags default to false until set.
     */
    private boolean isForceAliCreditPay;

    private boolean isLogin;

    public boolean isForceAliCreditPay() {
        return isForceAliCreditPay;
    }

    public void setIsForceAliCreditPay(boolean isForceAliCreditPay) {
        this.isForceAliCreditPay = isForceAliCreditPay;
    }

    public String getTopMessageTitle() {
        return topMessageTitle;
    }

    public void setTopMessageTitle(String topMessageTitle) {
        this.topMessageTitle = topMessageTitle;
    }

    public String getTopMessageUrl() {
        return topMessageUrl;
    }

    public void setTopMessageUrl(String topMessageUrl) {
        this.topMessageUrl = topMessageUrl;
    }

    public List<CreditPayInfoModel> getCreditPayInfos() {
        return creditPayInfos;
    }

    public void setCreditPayInfos(List<CreditPayInfoModel> creditPayInfos) {
        this.creditPayInfos = creditPayInfos;
    }
}
