/*
 * Pairs a remark with its creation time, both plain strings.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelOrderStateModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String remark;
    /**
     * The time is kept as text, so ordering entries by it compares characters, not instants.
     */
    private String createTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
