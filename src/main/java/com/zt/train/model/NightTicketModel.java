/*
 * Holds the four texts of the night-ticket dialog with plain getters and setters; it declares no
 * serialVersionUID, so Java serialization derives one from the class shape, and changing fields or
 * methods changes that value and stops older serialized forms from being read.
 */
package com.zt.train.model;

import java.io.Serializable;

/**
 * Texts of the night-ticket dialog, read from the "atNightTicket" config value.
 */
public class NightTicketModel implements Serializable {
    private String title;
    private String subTitle;
    private String content;
    private String content2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }
}
