/*
 * Describes one keyword match result: the keyword type and name, the matched item's id and names,
 * geo items, a match type, optional city or hotel details and a refreshCity flag. getGeoStr and
 * getGeoModel both pick the first geo item of type 3, one as a "lat|lon" string and one as the
 * object itself. Equality combines itemId with the nested city and hotel objects, whose own equals
 * compare only their ids.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class HotelKeyWordMatchItem implements Serializable {

    private static final long serialVersionUID = 1810186188381301950L;
    private int keyWordType;
    private String keyName;
    private int itemId;
    private String itemName;
    private String itemNameEN;
    private List<GeoItemModel> geoList;
    private int matchType;

    private HotelKeyWordMatchCity matchCityInfo;
    private HotelKeyWordMatchHotel hotelInfo;
    private boolean refreshCity;

    public int getKeyWordType() {
        return keyWordType;
    }

    public void setKeyWordType(int keyWordType) {
        this.keyWordType = keyWordType;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemNameEN() {
        return itemNameEN;
    }

    public void setItemNameEN(String itemNameEN) {
        this.itemNameEN = itemNameEN;
    }

    public List<GeoItemModel> getGeoList() {
        // Never returns null, because an unset list reads as an immutable empty list; getGeoStr
        // and getGeoModel read the field directly and handle null themselves.
        return geoList == null ? Collections.<GeoItemModel>emptyList() : geoList;
    }

    public void setGeoList(List<GeoItemModel> geoList) {
        this.geoList = geoList;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public HotelKeyWordMatchCity getMatchCityInfo() {
        return matchCityInfo;
    }

    public void setMatchCityInfo(HotelKeyWordMatchCity matchCityInfo) {
        this.matchCityInfo = matchCityInfo;
    }

    public HotelKeyWordMatchHotel getHotelInfo() {
        return hotelInfo;
    }

    public boolean isRefreshCity() {
        return refreshCity;
    }

    public void setRefreshCity(boolean refreshCity) {
        this.refreshCity = refreshCity;
    }

    public void setHotelInfo(HotelKeyWordMatchHotel hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    //类型为3的坐标：lat+|+lon
    public String getGeoStr() {
        if (geoList != null) {
            for (GeoItemModel geoValue : geoList) {
                // The first type-3 entry in list order wins, so getLat() 22.5 and getLon() 114.1
                // give "22.5|114.1"; with no such entry the method falls through to "|".
                if (geoValue.getType() == 3) {
                    return geoValue.getLat() + "|"
                            + geoValue.getLon();
                }
            }
        }
        return "|";
    }

    /**
     * Uses the same selection rule as getGeoStr but returns the entry itself, or null when the
     * list is null or has no type-3 entry, so callers must check for null.
     */
    public GeoItemModel getGeoModel() {
        if (geoList != null) {
            for (GeoItemModel geoValue : geoList) {
                if (geoValue.getType() == 3) {
                    return geoValue;
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HotelKeyWordMatchItem that = (HotelKeyWordMatchItem) o;

        if (itemId != that.itemId) return false;
        // Nested objects are compared with their own equals, so a city matches when cityId and
        // districtId agree and a hotel matches when hotelId agrees; a null on one side matches
        // only a null on the other.
        if (matchCityInfo != null ? !matchCityInfo.equals(that.matchCityInfo) : that.matchCityInfo != null)
            return false;
        return hotelInfo != null ? hotelInfo.equals(that.hotelInfo) : that.hotelInfo == null;

    }

    @Override
    public int hashCode() {
        // Built from the same three parts as equals with factor 31, with null parts adding 0; for
        // example, itemId 7, a city hashing to 67 and no hotel give 31 * 7 + 67 = 284, then 31 *
        // 284 + 0 = 8804.
        int result = itemId;
        result = 31 * result + (matchCityInfo != null ? matchCityInfo.hashCode() : 0);
        result = 31 * result + (hotelInfo != null ? hotelInfo.hashCode() : 0);
        return result;
    }
}
