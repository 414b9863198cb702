package com.zt.train.personal.model;

import java.io.Serializable;

/**
 * An entry of the member card's bottom banner.
 */
public class VipBannerItemModel implements Serializable {

    public String icon;
    public String title;
    public String desc;
    public String arrowUrl;
    public String jumpUrl;
    public String ubtShow;
    public String ubtClick;
}
