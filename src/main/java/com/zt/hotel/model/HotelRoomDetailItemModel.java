/*
 * Describes one room entry: ids, names, an image address, a price, a payment type, a booking flag,
 * text fields for stay rules, five lists of sub-items and a guarantee object. All members are
 * plain fields with accessors and no logic, so until set the ints read 0, the flag reads false and
 * every reference is null.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelRoomDetailItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int roomId;
    /**
     * baseId is an int field also found in HotelRoomSimpleItemModel. Nothing in either class ties
     * a detail item to a simple item, so any match by baseId is made by the caller.
     */
    private int baseId;
    private String roomName;
    private String baseName;
    private String roomUrl;
    /**
     * roomPrice is a double while num below is a String, so the two cannot be combined without
     * parsing num first.
     */
    private double roomPrice;
    private String couponTag;
    private int payType;
    /**
     * The accessor for this flag is canBook() rather than isCanBook(). Tools that find properties
     * by JavaBeans getter names therefore do not pair it with setCanBook, while code that reads
     * the field directly is unaffected.
     */
    private boolean canBook;
    private String num;
    private String continuousStayTime;
    private String checkInTimeInterval;
    /**
     * Each list getter returns the stored list itself, so a caller that edits it edits this model;
     * each list stays null, not empty, until set.
     */
    private List<HotelRoomBasicItemModel> roomBasicList;
    private List<HotelRoomTagItemModel> roomTagList;
    /**
     * This list reuses the filter item type of the search reply rather than a room-specific type.
     */
    private List<HotelFilterItemModel> roomFeaturList;
    private List<HotelRoomImageItemModel> imageList;
    private List<HotelRoomFacilityItemModel> facilityList;
    /**
     * A single object rather than a list, and null until set.
     */
    private HotelGuaranteeInfoModel guaranteeInfo;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getBaseId() {
        return baseId;
    }

    public void setBaseId(int baseId) {
        this.baseId = baseId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public double getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(double roomPrice) {
        this.roomPrice = roomPrice;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean canBook() {
        return canBook;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getContinuousStayTime() {
        return continuousStayTime;
    }

    public void setContinuousStayTime(String continuousStayTime) {
        this.continuousStayTime = continuousStayTime;
    }

    public String getCheckInTimeInterval() {
        return checkInTimeInterval;
    }

    public void setCheckInTimeInterval(String checkInTimeInterval) {
        this.checkInTimeInterval = checkInTimeInterval;
    }

    public List<HotelRoomBasicItemModel> getRoomBasicList() {
        return roomBasicList;
    }

    public void setRoomBasicList(List<HotelRoomBasicItemModel> roomBasicList) {
        this.roomBasicList = roomBasicList;
    }

    public List<HotelRoomTagItemModel> getRoomTagList() {
        return roomTagList;
    }

    public void setRoomTagList(List<HotelRoomTagItemModel> roomTagList) {
        this.roomTagList = roomTagList;
    }

    public List<HotelFilterItemModel> getRoomFeaturList() {
        return roomFeaturList;
    }

    public void setRoomFeaturList(List<HotelFilterItemModel> roomFeaturList) {
        this.roomFeaturList = roomFeaturList;
    }

    public List<HotelRoomImageItemModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<HotelRoomImageItemModel> imageList) {
        this.imageList = imageList;
    }

    public List<HotelRoomFacilityItemModel> getFacilityList() {
        return facilityList;
    }

    public void setFacilityList(List<HotelRoomFacilityItemModel> facilityList) {
        this.facilityList = facilityList;
    }

    public HotelGuaranteeInfoModel getGuaranteeInfo() {
        return guaranteeInfo;
    }

    public void setGuaranteeInfo(HotelGuaranteeInfoModel guaranteeInfo) {
        this.guaranteeInfo = guaranteeInfo;
    }
}
