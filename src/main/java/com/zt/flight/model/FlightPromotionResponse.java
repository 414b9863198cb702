package com.zt.flight.model;

import java.io.Serializable;

/**
 * A promotion of the one-way list's route, shown as a header above the flights (or above the
 * nearby recommendations when the route has none): its title, a line of detail and the page it opens.
 */
public class FlightPromotionResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
