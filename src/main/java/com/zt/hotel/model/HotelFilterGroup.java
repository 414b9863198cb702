/*
 * Groups filter nodes under one title and type for a filter panel.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelFilterGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int kind whose values are not mapped here; it is 0 when not set.
     */
    private int type;
    private String title;
    /**
     * The group's top nodes; each node can hold its own child list, so the group is a tree.
     */
    private List<HotelFilterNode> itemList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HotelFilterNode> getItemList() {
        return itemList;
    }

    public void setItemList(List<HotelFilterNode> itemList) {
        this.itemList = itemList;
    }
}
