/*
 * Write-only serializable request holding a type string, the depart and arrive names and
 * date-times, and an int fromPage. It has no getters, so the fields leave the object only through
 * serialization or reflection.
 */
package com.zt.base.model.train6;

import java.io.Serializable;

public class OrderDetailRecommendRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String requestType;
    private String departName;
    private String arriveName;
    private String departDateTime;
    private String arriveDateTime;
    /**
     * Defaults to 0 when never set.
     */
    private int fromPage;

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public void setDepartDateTime(String departDateTime) {
        this.departDateTime = departDateTime;
    }

    public void setArriveDateTime(String arriveDateTime) {
        this.arriveDateTime = arriveDateTime;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }
}
