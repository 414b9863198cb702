/*
 * Serializable add-on service entry: id, name, an int amount, a selected flag, and description
 * text, title and URL, all through plain accessors.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class ServiceModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serviceID;
    private String name;
    /**
     * Amount is an int, so fractional values cannot be held; 0 when never set.
     */
    private int amount;
    /**
     * Mutable selection flag, false by default; toggling it changes only this object, and nothing
     * here recomputes any total from selected entries.
     */
    private boolean selected;
    /**
     * The three description fields are independent; a URL may be set without a text or title.
     */
    private String serviceDesc;
    private String serviceDescTitle;
    private String serviceDescUrl;

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getServiceDescTitle() {
        return serviceDescTitle;
    }

    public void setServiceDescTitle(String serviceDescTitle) {
        this.serviceDescTitle = serviceDescTitle;
    }

    public String getServiceDescUrl() {
        return serviceDescUrl;
    }

    public void setServiceDescUrl(String serviceDescUrl) {
        this.serviceDescUrl = serviceDescUrl;
    }
}
