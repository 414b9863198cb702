package com.zt.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ZTPayTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String payType;
    private String payTypeCode;
    private String payTypeIcon;
    private ArrayList<SubPayModel> subPayType;
    private String t6PayCode;
    private String tag;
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
}
