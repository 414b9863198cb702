/*
 * Serializable response carrying a single string, homePageShow, stored and returned unchanged
 * through its accessors.
 */
package com.zt.base.model;

import java.io.Serializable;

public class TrainGrabScreenResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String homePageShow;

    public String getHomePageShow() {
        return homePageShow;
    }

    public void setHomePageShow(String homePageShow) {
        this.homePageShow = homePageShow;
    }
}
