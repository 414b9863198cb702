package com.zt.flight.global.model;

import java.io.Serializable;

/**
 * The one-yuan flash-sale row of the international list: its title and the page it opens.
 */
public class GlobalSecKillBanner implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;
    private String link;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
