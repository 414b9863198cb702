/*
 * Carries what a hotel detail header shows: id, name, logo, star, score, comment remark and count,
 * tags, address, zone, opening and renovation years and recommended tags. Only plain fields with
 * getters and setters; no value is checked or derived.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int that is 0 when the reply omits it.
     */
    private int hotelId;
    private String name;
    private String logoUrl;
    /**
     * Star and score are both Strings, so any numeric display or sort must parse them first.
     */
    private String star;
    private String commonScore;
    private String commentRemark;
    /**
     * Plain text tags; null when the reply sends none.
     */
    private List<String> commonTagList;
    /**
     * Count of comments as an int; 0 both for none and for missing.
     */
    private int commentNum;
    private String address;
    private String zone;
    /**
     * Years are kept as text, not ints, so an empty or absent year is a null or empty String
     * rather than 0.
     */
    private String openYear;
    private String fitmentYear;
    /**
     * Richer tags as their own model objects, apart from the plain text tags above.
     */
    private List<HotelRecommendTagModel> recommendTagList;

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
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

    public List<String> getCommonTagList() {
        return commonTagList;
    }

    public void setCommonTagList(List<String> commonTagList) {
        this.commonTagList = commonTagList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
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

    public String getOpenYear() {
        return openYear;
    }

    public void setOpenYear(String openYear) {
        this.openYear = openYear;
    }

    public String getFitmentYear() {
        return fitmentYear;
    }

    public void setFitmentYear(String fitmentYear) {
        this.fitmentYear = fitmentYear;
    }

    public List<HotelRecommendTagModel> getRecommendTagList() {
        return recommendTagList;
    }

    public void setRecommendTagList(List<HotelRecommendTagModel> recommendTagList) {
        this.recommendTagList = recommendTagList;
    }
}
