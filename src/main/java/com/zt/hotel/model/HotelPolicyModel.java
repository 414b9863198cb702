/*
 * Holds one policy entry as a title and content string pair. Both are null until set, and the
 * setters accept any value without checks.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelPolicyModel implements Serializable {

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
