/*
 * Serializable description of one order type entry: its OrderType, a display name, a selected
 * flag, and colours and image resources for a normal and a selected look. The model only stores
 * these values; nothing here picks between the two looks by the selected flag.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class OrderTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private OrderType type;
    private String name;
    private boolean selected;
    /**
     * Colours and images are plain ints with no range checks, 0 when never set.
     */
    private int normalColor;
    private int selColor;
    private int normalImg;
    private int selImg;

    public OrderType getType() {
        return type;
    }

    public void setType(OrderType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelColor() {
        return selColor;
    }

    public void setSelColor(int selColor) {
        this.selColor = selColor;
    }

    public int getNormalImg() {
        return normalImg;
    }

    public void setNormalImg(int normalImg) {
        this.normalImg = normalImg;
    }

    public int getSelImg() {
        return selImg;
    }

    public void setSelImg(int selImg) {
        this.selImg = selImg;
    }

    /**
     * Eleven constants; Java serializes enum values by name, so renaming one breaks reading back
     * an older serialized model, while reordering them does not.
     */
    public enum OrderType {
        BUS, TRAIN, SECENE, AIR_BUS, SHIP, TRAIN_LIANCHENG, BUS_LIANCHENG, FLIGHT, HOTEL, CAR, NONE
    }
}
