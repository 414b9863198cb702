/*
 * Serializable holder for one activity entry: a name, a title and two URL strings, iGoUrl and
 * iUrl, each set and read through plain accessors with no checks.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class BusActivitiesModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All four fields stay null until their setters run.
     */
    private String name;
    private String title;
    private String iGoUrl;
    private String iUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getiGoUrl() {
        return iGoUrl;
    }

    public void setiGoUrl(String iGoUrl) {
        this.iGoUrl = iGoUrl;
    }

    public String getiUrl() {
        return iUrl;
    }

    public void setiUrl(String iUrl) {
        this.iUrl = iUrl;
    }
}
