/*
 * Holds the reply to a hotel search: counts, sort settings, a price range, two text remarks, the
 * hotel list and the filter list, each with a plain getter and setter. Nothing here checks the
 * values against each other.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelQueryResultModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int cityId;
    /**
     * totalCount is stored as sent and is not derived from hotelList, so it can differ from
     * hotelList.size(), and the list may be null while the count is nonzero.
     */
    private int totalCount;
    private int keyWordType;
    private String posrem;
    private String tipRemark;
    /**
     * These fields have the same names as those in HotelSortModel, but nothing links the two
     * classes.
     */
    private int orderType;
    private int orderDesc;
    /**
     * startPrice and endPrice read 0.0 until set, and no check keeps startPrice at or below
     * endPrice.
     */
    private double startPrice;
    private double endPrice;
    /**
     * Both list getters return the held list itself, not a copy, so edits made by a caller change
     * this model.
     */
    private List<HotelModel> hotelList;
    private List<HotelFilterItemModel> lpFilterList;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getKeyWordType() {
        return keyWordType;
    }

    public void setKeyWordType(int keyWordType) {
        this.keyWordType = keyWordType;
    }

    public String getPosrem() {
        return posrem;
    }

    public void setPosrem(String posrem) {
        this.posrem = posrem;
    }

    public String getTipRemark() {
        return tipRemark;
    }

    public void setTipRemark(String tipRemark) {
        this.tipRemark = tipRemark;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(int orderDesc) {
        this.orderDesc = orderDesc;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(double endPrice) {
        this.endPrice = endPrice;
    }

    public List<HotelModel> getHotelList() {
        return hotelList;
    }

    public void setHotelList(List<HotelModel> hotelList) {
        this.hotelList = hotelList;
    }

    public List<HotelFilterItemModel> getLpFilterList() {
        return lpFilterList;
    }

    public void setLpFilterList(List<HotelFilterItemModel> lpFilterList) {
        this.lpFilterList = lpFilterList;
    }
}
