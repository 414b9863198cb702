/*
 * Describes one payment option: its name, code and icon, an optional list of sub-options, a tag,
 * and a second code with a flag for the T6 path. Each field is stored as set and read back
 * unchanged. Nothing here makes canT6Pay and t6PayCode agree.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ZTPayTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String payType;
    private String payTypeCode;
    private String payTypeIcon;
    /**
     * Null until set. The getter hands back this same list, so changes made through it show up in
     * this model.
     */
    private ArrayList<SubPayModel> subPayType;
    private String t6PayCode;
    private String tag;
    /**
     * A primitive, so it reads false when it is never set, while the String fields read null.
     */
    private boolean canT6Pay;

    public String getPayType() {
        return payType;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getPayTypeIcon() {
        return payTypeIcon;
    }

    public ArrayList<SubPayModel> getSubPayType() {
        return subPayType;
    }

    public String getT6PayCode() {
        return t6PayCode;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCanT6Pay() {
        return canT6Pay;
    }

    // The pay lists arrive as JSON (JsonTools, fastjson), which fills the fields through these setters.
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setPayTypeIcon(String payTypeIcon) {
        this.payTypeIcon = payTypeIcon;
    }

    public void setSubPayType(ArrayList<SubPayModel> subPayType) {
        this.subPayType = subPayType;
    }

    public void setT6PayCode(String t6PayCode) {
        this.t6PayCode = t6PayCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCanT6Pay(boolean canT6Pay) {
        this.canT6Pay = canT6Pay;
    }
}
