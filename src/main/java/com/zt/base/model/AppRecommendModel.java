/*
 * Serializable entry of the app recommendation list: title, description, icon and a sort order.
 * Its getters and setters pass values through unchanged.
 */
package com.zt.base.model;

import java.io.Serializable;

/** One recommended app, read from the "app_recommendation" config list. */
public class AppRecommendModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String desc;
    private String icon;
    /**
     * A primitive int, so an entry without an order reads as 0.
     */
    private int order;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
