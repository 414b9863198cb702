package com.zt.flight.model;

import java.io.Serializable;

/**
 * The price trend of a route for the lists' trend row: its title (may hold HTML), the trend
 * (trendType 0 up, 1 down; other values carry no prediction and open nothing), the trend's icon
 * and an optional holiday background image.
 */
public class FlightPriceTrendResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private int trendType;
    private String trendIconUrl;
    private String backgroundImgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTrendType() {
        return trendType;
    }

    public void setTrendType(int trendType) {
        this.trendType = trendType;
    }

    public String getTrendIconUrl() {
        return trendIconUrl;
    }

    public void setTrendIconUrl(String trendIconUrl) {
        this.trendIconUrl = trendIconUrl;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }
}
