/*
 * Groups keyword items under a numeric category and a title so they can be serialized together.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class HotelKeyWordGroup implements Serializable {

    private static final long serialVersionUID = -4160836547997159367L;

    private int category;
    private String title;
    private List<HotelKeyWordItem> itemList;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HotelKeyWordItem> getItemList() {
        // Never returns null: an unset list reads as an immutable empty list, so callers can loop
        // over it but cannot add to it until a list has been set.
        return itemList == null ? Collections.<HotelKeyWordItem>emptyList() : itemList;
    }

    public void setItemList(List<HotelKeyWordItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        // The item list is left out of the text.
        return "HotelKeyWordGroup{" +
                "category=" + category +
                ", title='" + title + '\'' +
                '}';
    }
}
