/*
 * Describes one optional add-on product: its name, a price with a separate unit string, an icon
 * URL, a tag and a description URL. It also has a selected flag that can be switched through its
 * setter at any time.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class AdditionalProductModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productName;
    /**
     * Held as a double with no currency or scale attached. The unit lives in its own string.
     */
    private double price;
    private String unit;
    private String iconUrl;
    private String tag;
    private String descriptionUrl;
    /**
     * Starts false for a new instance and changes only through setSelected.
     */
    private boolean selected;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
