/*
 * Serializable product package offer: title, subtitle, the package price, a saved amount and a
 * URL, each kept through plain accessors.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class ProductPackageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String subtitle;
    /**
     * Both amounts are doubles set independently; the class neither computes the saving from the
     * price nor rounds either value, so 29.9 stays 29.9.
     */
    private double packagePrice;
    private double savePackagePrice;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public double getSavePackagePrice() {
        return savePackagePrice;
    }

    public void setSavePackagePrice(double savePackagePrice) {
        this.savePackagePrice = savePackagePrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
