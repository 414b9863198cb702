/*
 * Serializable card for a recommended route, with a position, icon, price, tag, title and
 * description.
 */
package com.zt.base.model;

import java.io.Serializable;

public class RouteRecommend implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 0 until set; this class does not check its range against any list size.
     */
    private int position;
    private String icon;
    /**
     * Held as text and returned as given, so any arithmetic on it needs the caller to parse it and
     * handle null or non-numeric input.
     */
    private String price;
    private String tag;
    private String title;
    private String desc;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
