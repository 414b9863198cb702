/*
 * Serializable notice with a title, content text and a link, each a plain string field with getter
 * and setter and no checks.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class NoticeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    /**
     * The link is kept as raw text; opening or validating it is left to the caller.
     */
    private String link;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
