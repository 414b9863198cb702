/*
 * Serializable record describing one crash entry with four free-form strings (title, level, tag
 * and info), which start null and are filled through setters with no validation or defaults.
 */
package com.zt.base.model;

import java.io.Serializable;

public class CrashModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String level;
    private String tag;
    private String info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
