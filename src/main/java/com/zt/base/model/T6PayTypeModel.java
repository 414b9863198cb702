/*
 * Serializable payment type that groups SubPayModel sub-options under one label, code and icon,
 * with an extra tag string.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class T6PayTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String payType;
    private String payTypeCode;
    private String payTypeIcon;
    /**
     * Null until setSubPayType runs; getSubPayType returns this same list, so changes made through
     * the returned list show up in this model.
     */
    private ArrayList<SubPayModel> subPayType;
    private String tag;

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

    public String getPayTypeIcon() {
        return payTypeIcon;
    }

    public void setPayTypeIcon(String payTypeIcon) {
        this.payTypeIcon = payTypeIcon;
    }

    public ArrayList<SubPayModel> getSubPayType() {
        return subPayType;
    }

    /**
     * Keeps the given list reference rather than copying it, so later changes to that list are
     * seen here.
     */
    public void setSubPayType(ArrayList<SubPayModel> subPayType) {
        this.subPayType = subPayType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
