package com.zt.base.model;

import java.io.Serializable;

public class SubPayModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String icon;
    private String payBankCode;
    private String payBankName;
    private String t6PayCode;

    public String getIcon() {
        return icon;
    }

    public String getPayBankCode() {
        return payBankCode;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public String getT6PayCode() {
        return t6PayCode;
    }
}
