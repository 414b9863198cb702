/*
 * Read-only Serializable module of the personal center; with only getters, its type, texts and
 * service list get values by deserialization or reflection and otherwise stay null.
 */
package com.zt.train.personal.model;

import java.io.Serializable;
import java.util.List;

/**
 * One titled module of the personal center with its services.
 */
public class PersonalCenterModule implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String title;
    private String desc;
    private List<PersonalCenterService> serviceList;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<PersonalCenterService> getServiceList() {
        return serviceList;
    }
}
