/*
 * Groups a credit payment entry: title, url, description and the list of CreditPayInfoModel
 * options. The getter returns the same list reference the setter received, so changes through
 * either side are shared.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.List;

public class CreditPayModel implements Serializable {

    private String creditPayTitle;
    private String creditPayUrl;
    private String creditPayDescribe;
    // 信用支付方式
    private List<CreditPayInfoModel> creditPayInfos;

    public String getCreditPayTitle() {
        return creditPayTitle;
    }

    public void setCreditPayTitle(String creditPayTitle) {
        this.creditPayTitle = creditPayTitle;
    }

    public String getCreditPayUrl() {
        return creditPayUrl;
    }

    public void setCreditPayUrl(String creditPayUrl) {
        this.creditPayUrl = creditPayUrl;
    }

    public String getCreditPayDescribe() {
        return creditPayDescribe;
    }

    public void setCreditPayDescribe(String creditPayDescribe) {
        this.creditPayDescribe = creditPayDescribe;
    }

    public List<CreditPayInfoModel> getCreditPayInfos() {
        return creditPayInfos;
    }

    public void setCreditPayInfos(List<CreditPayInfoModel> creditPayInfos) {
        this.creditPayInfos = creditPayInfos;
    }
}
