/*
 * Serializable description of one payment option: an icon, the option's label, its code, a
 * description and a colour for that description, all stored as strings.
 */
package com.zt.base.model;

import java.io.Serializable;

public class PayTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String icon;
    private String payType;
    private String payTypeCode;
    private String payTypeDesc;
    /**
     * A plain string with no format check here, so code that parses it as a colour must handle
     * null or malformed text.
     */
    private String payTypeDescColor;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getPayTypeDescColor() {
        return payTypeDescColor;
    }

    public void setPayTypeDescColor(String payTypeDescColor) {
        this.payTypeDescColor = payTypeDescColor;
    }
}
