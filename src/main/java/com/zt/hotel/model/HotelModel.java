/*
 * Holds one row of a hotel list: ids, names, images, address and zone, two prices, star type,
 * hour-room data, comment figures, tags, geo items, status and coupon data, plus an item type and
 * index for the row. Besides plain getters and setters, getGeo picks the first geo item of type 3
 * and isHourRoom reads hourRoomFlag. Without an equals or hashCode override, two instances are
 * equal only when they are the same object.
 */
package com.zt.hotel.model;

import com.zt.base.model.coupon.CouponTipPackage;

import java.io.Serializable;
import java.util.List;

public class HotelModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes; changing the number makes them unreadable.
     */
    private static final long serialVersionUID = 8673968794286755411L;

    private int bizType;
    private int isRecommend;
    /**
     * Read by isHourRoom, where only the value 1 marks an hour room.
     */
    private int hourRoomFlag;
    private int hotelId;
    private int cityId;
    private String name;
    private String shortName;
    private String logo;
    private String bigLogo;
    private String address;
    private String zone;
    private String location;
    /**
     * price and realPrice are separate values with no link between them in this class, and
     * toString prints only price.
     */
    private double price;
    private double realPrice;
    private String hotelStarType;
    private String distanceRemak;
    private int hourNum;
    private String hourRange;

    private String commonScore;
    private String commentRemark;
    /**
     * Numeric comment count, kept apart from the String commentNumber below; neither is derived
     * from the other here.
     */
    private int commentNum;
    private String lastBookingOrder;
    private List<String> commonTagList;
    /**
     * May be null; getGeo copes with that, but getGeoList returns the field as it is.
     */
    private List<GeoItemModel> geoList;
    private int hotelStatus;


    //优惠信息
    private String couponTag;
    private String commentNumber;

    /**
     * Names the value 1 for itemType, which is a plain int that defaults to 0 until set.
     */
    public static final int ITEM_TYPE_HOTEL_LIST_COUPON = 1;
    /**
     * Serializing this model succeeds only if the package set here, when not null, is itself
     * serializable.
     */
    private CouponTipPackage couponTipPackage;
    private int itemType;
    private int hotelIndex;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBigLogo() {
        return bigLogo;
    }

    public void setBigLogo(String bigLogo) {
        this.bigLogo = bigLogo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getHotelStarType() {
        return hotelStarType;
    }

    public void setHotelStarType(String hotelStarType) {
        this.hotelStarType = hotelStarType;
    }

    public String getDistanceRemak() {
        return distanceRemak;
    }

    public void setDistanceRemak(String distanceRemak) {
        this.distanceRemak = distanceRemak;
    }

    public int getHourNum() {
        return hourNum;
    }

    public void setHourNum(int hourNum) {
        this.hourNum = hourNum;
    }

    public String getHourRange() {
        return hourRange;
    }

    public void setHourRange(String hourRange) {
        this.hourRange = hourRange;
    }

    public String getCommonScore() {
        return commonScore;
    }

    public void setCommonScore(String commonScore) {
        this.commonScore = commonScore;
    }

    public String getCommentRemark() {
        return commentRemark;
    }

    public void setCommentRemark(String commentRemark) {
        this.commentRemark = commentRemark;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getLastBookingOrder() {
        return lastBookingOrder;
    }

    public void setLastBookingOrder(String lastBookingOrder) {
        this.lastBookingOrder = lastBookingOrder;
    }

    /**
     * Returns the list as it was set, which may be null.
     */
    public List<String> getCommonTagList() {
        return commonTagList;
    }

    public void setCommonTagList(List<String> commonTagList) {
        this.commonTagList = commonTagList;
    }

    public List<GeoItemModel> getGeoList() {
        return geoList;
    }

    public void setGeoList(List<GeoItemModel> geoList) {
        this.geoList = geoList;
    }

    public int getHourRoomFlag() {
        return hourRoomFlag;
    }
    
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setHourRoomFlag(int hourRoomFlag) {
        this.hourRoomFlag = hourRoomFlag;
    }

    public int getHotelStatus() {
        return hotelStatus;
    }

    public void setHotelStatus(int hotelStatus) {
        this.hotelStatus = hotelStatus;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public CouponTipPackage getCouponTipPackage() {
        return couponTipPackage;
    }

    public void setCouponTipPackage(CouponTipPackage ctp) {
        this.couponTipPackage = ctp;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getHotelIndex() {
        return hotelIndex;
    }

    public void setHotelIndex(int hotelIndex) {
        this.hotelIndex = hotelIndex;
    }

    /**
     * Walks the geo list in order and returns the first entry of type 3, the same rule
     * HotelKeyWordMatchItem.getGeoModel uses; a null list or no such entry gives null.
     */
    public GeoItemModel getGeo() {
        if (geoList != null) {
            for (GeoItemModel geoValue : geoList) {
                if (geoValue.getType() == 3) {
                    return geoValue;
                }
            }
        }
        return null;
    }

    public boolean isHourRoom()
    {
        // Any flag other than 1, including the default 0, means the row is not an hour room.
        return (hourRoomFlag==1);
    }

    @Override
    public String toString() {
        // Leaves out shortName, realPrice, hotelStatus, couponTag, commentNumber,
        // couponTipPackage, itemType and hotelIndex.
        return "HotelModel{" +
                "bizType=" + bizType +
                ", isRecommend=" + isRecommend +
                ", hourRoomFlag=" + hourRoomFlag +
                ", hotelId=" + hotelId +
                ", cityId=" + cityId +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", bigLogo='" + bigLogo + '\'' +
                ", address='" + address + '\'' +
                ", zone='" + zone + '\'' +
                ", location='" + location + '\'' +
                ", price=" + price +
                ", hotelStarType='" + hotelStarType + '\'' +
                ", distanceRemak='" + distanceRemak + '\'' +
                ", hourNum=" + hourNum +
                ", hourRange='" + hourRange + '\'' +
                ", commonScore='" + commonScore + '\'' +
                ", commentRemark='" + commentRemark + '\'' +
                ", commentNum=" + commentNum +
                ", lastBookingOrder='" + lastBookingOrder + '\'' +
                ", commonTagList=" + commonTagList +
                ", geoList=" + geoList +
                '}';
    }
}
