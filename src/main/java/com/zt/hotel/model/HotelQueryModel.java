/*
 * Collects the parameters of a hotel search: place, dates, coordinates, several sort and paging
 * ints, and two lists. Most members are plain fields. The query type list is also edited through
 * three helpers: adding replaces an entry of the same itemType, removing drops one, and clearing
 * empties the list in place. While the list is filled only through addQueryTypeModel, it holds at
 * most one entry per itemType, and it is created on the first add if it is null.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelQueryModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int cityId;
    private int districtId;
    private String checkInDate;
    private String checkOutDate;
    private String disPlayCheckInDate;
    /**
     * Latitude and longitude are held as strings; nothing here parses or checks them.
     */
    private String lat;
    private String lon;
    private int orderBy;
    private int desc;
    private int contrl;
    private int index;
    private int queryBitMap;
    private int hotelType;
    private int specialChannel;
    private String source;
    /**
     * Both lists are null until set; facilityList is not touched by the helpers below.
     */
    private List<Integer> facilityList;
    private List<HotelQueryTypeModel> queryHotelList;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getDisPlayCheckInDate() {
        return disPlayCheckInDate;
    }

    public void setDisPlayCheckInDate(String disPlayCheckInDate) {
        this.disPlayCheckInDate = disPlayCheckInDate;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public int getContrl() {
        return contrl;
    }

    public void setContrl(int contrl) {
        this.contrl = contrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getQueryBitMap() {
        return queryBitMap;
    }

    public void setQueryBitMap(int queryBitMap) {
        this.queryBitMap = queryBitMap;
    }

    public int getHotelType() {
        return hotelType;
    }

    public void setHotelType(int hotelType) {
        this.hotelType = hotelType;
    }

    public int getSpecialChannel() {
        return specialChannel;
    }

    public void setSpecialChannel(int specialChannel) {
        this.specialChannel = specialChannel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<Integer> getFacilityList() {
        return facilityList;
    }

    public void setFacilityList(List<Integer> facilityList) {
        this.facilityList = facilityList;
    }

    public List<HotelQueryTypeModel> getQueryHotelList() {
        return queryHotelList;
    }

    public void setQueryHotelList(List<HotelQueryTypeModel> queryHotelList) {
        this.queryHotelList = queryHotelList;
    }

    //添加相同的数据类型，添加到末尾
    public void addQueryTypeModel(HotelQueryTypeModel typeModel) {
        // Drops the first entry whose itemType matches and then appends, so the new entry always
        // ends up last: with types [1, 2, 3], adding a type 2 gives [1, 3, 2]. The break after
        // remove is needed because size was read before the loop; going on would skip the element
        // that shifted into slot i and could read past the end. A null typeModel throws when the
        // list has entries, since its itemType is read; into a null or empty list it is appended
        // as is.
        if (queryHotelList != null) {
            for (int i = 0, size = queryHotelList.size(); i < size; i++) {
                if (queryHotelList.get(i).getItemType() == typeModel.getItemType()) {
                    queryHotelList.remove(i);
                    break;
                }
            }
        } else {
            // Created lazily, so an unset list needs no setup before the first add.
            queryHotelList = new ArrayList<HotelQueryTypeModel>();
        }
        queryHotelList.add(typeModel);
    }

    public void removeQueryTypeModel(int itemType) {
        // Removes only the first match: with types [1, 2, 2], removing 2 leaves [1, 2]. A null
        // list or a type not present leaves everything unchanged.
        if (queryHotelList != null) {
            for (int i = 0, size = queryHotelList.size(); i < size; i++) {
                if (queryHotelList.get(i).getItemType() == itemType) {
                    queryHotelList.remove(i);
                    break;
                }
            }
        }
    }

    public void clearQueryHotelList() {
        // Clears the existing list object rather than replacing it, so a reference obtained
        // earlier from getQueryHotelList also sees it empty; a null list stays null.
        if (queryHotelList != null) {
            queryHotelList.clear();
        }
    }
}
