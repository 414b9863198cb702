/*
 * Serializable record of one notification: a numeric id, title, summary, full content, receive
 * time and flag.
 */
package com.zt.base.model;

import java.io.Serializable;

public class NotifyModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0 until setId runs.
     */
    private int id;
    private String title;
    private String summary;
    private String content;
    /**
     * A plain string stored as given; nothing here parses or formats it as a time.
     */
    private String receiveTime;
    /**
     * Free-form string; this class defines or checks no particular values.
     */
    private String flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
