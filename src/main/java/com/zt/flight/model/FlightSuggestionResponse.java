package com.zt.flight.model;

import java.io.Serializable;

/**
 * A traffic suggestion on top of the one-way list (another way to travel the route): title and text.
 */
public class FlightSuggestionResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;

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
}
