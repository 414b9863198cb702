/*
 * Serializable name and description pair for one price detail line, both strings with plain
 * accessors and no checks.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class PriceDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
