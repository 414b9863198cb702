package com.zt.train.personal.model;

import java.io.Serializable;

/**
 * One service of a personal center module: title, icon, description, red dot and whether it is
 * hidden.
 */
public class PersonalCenterService implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String title;
    private String icon;
    private String desc;
    private boolean hasRedPoint;
    private boolean notShow;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isHasRedPoint() {
        return hasRedPoint;
    }

    public boolean isNotShow() {
        return notShow;
    }
}
