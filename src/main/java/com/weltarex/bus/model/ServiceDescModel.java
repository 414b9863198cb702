/*
 * Serializable service description: a title plus a list of description lines; the getter returns
 * the stored list itself, so edits through it change the model.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.List;

public class ServiceDescModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private List<String> desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }
}
