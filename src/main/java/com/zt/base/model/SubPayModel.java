/*
 * Serializable entry for one sub-option of a payment type, holding its icon, bank code, bank name
 * and a further pay code, all as strings.
 */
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

    /**
     * Returned exactly as set, and null until a setter fills it; no getter here substitutes a
     * default.
     */
    public String getT6PayCode() {
        return t6PayCode;
    }

    // The pay lists arrive as JSON (JsonTools/fastjson), which fills the fields only through setters.
    public void setIcon(String icon) { this.icon = icon; }
    public void setPayBankCode(String payBankCode) { this.payBankCode = payBankCode; }
    public void setPayBankName(String payBankName) { this.payBankName = payBankName; }
    public void setT6PayCode(String t6PayCode) { this.t6PayCode = t6PayCode; }
}
