/*
 * Builds a filter tree: each node has ids, type, name, code, an extra int, a list of typed points
 * and child nodes of the same class. getGeoStr turns the node's type-3 point into one "lat|lon"
 * String.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelFilterNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * A double id kept beside the int id for ids that don't fit an int form.
     */
    private double doubleId;
    private int type;
    private String name;
    private String code;
    private int extra;
    private List<GeoItemModel> geoList;
    /**
     * Child nodes of the same class, so the tree can nest to any depth; null for a leaf.
     */
    private List<HotelFilterNode> itemList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getDoubleId() {
        return doubleId;
    }

    public void setDoubleId(double doubleId) {
        this.doubleId = doubleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public List<GeoItemModel> getGeoList() {
        return geoList;
    }

    public void setGeoList(List<GeoItemModel> geoList) {
        this.geoList = geoList;
    }

    public List<HotelFilterNode> getItemList() {
        return itemList;
    }

    public void setItemList(List<HotelFilterNode> itemList) {
        this.itemList = itemList;
    }

    //类型为3的坐标：lat+|+lon
    public String getGeoStr() {
        // With no point list the loop is skipped and the bare separator is returned.
        if (geoList != null) {
            // Stops at the first point of type 3; any later ones are ignored.
            for (GeoItemModel geoValue : geoList) {
                if (geoValue.getType() == 3) {
                    // For lat "31.2" and lon "121.4" this gives "31.2|121.4"; a null part appears
                    // as the text "null".
                    return geoValue.getLat() + "|" + geoValue.getLon();
                }
            }
        }
        // Reached when no point has type 3, so the result is a lone "|" rather than null.
        return "|";
    }
}
