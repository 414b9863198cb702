/*
 * Serializable bean pairing an integer type with an in-work flag and a tips string, all read and
 * written through plain accessors.
 */
package com.zt.train6.model;

import java.io.Serializable;

public class BookTypeX implements Serializable{

    /**
     * Pinned so serialized copies stay readable without relying on an id computed from the class
     * shape.
     */
    private static final long serialVersionUID = -7699595679827614589L;

    private int type;
    private boolean inWork;
    private String tips;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isInWork() {
        return inWork;
    }

    public void setInWork(boolean inWork) {
        this.inWork = inWork;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
