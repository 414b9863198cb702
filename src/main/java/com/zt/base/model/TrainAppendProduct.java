/*
 * Serializable bean for one add-on product offered with a booking, holding an ID, icon, titles, a
 * tag, an info link, a price, a booking type, a default flag and free-form extra information. Like
 * ServiceItemModel, its equality and hash rest only on the ID, so lists and sets treat two entries
 * with the same AppendID as the same product.
 */
package com.zt.base.model;

import java.io.Serializable;

public class TrainAppendProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identity key for equals and hashCode, reading 0 when unset.
	 */
	private int AppendID;
	private String AppendIcon;
	private String AppendTitle;
	private String AppendSubTitle;
	private String AppendRightTitle;
	private String AppendTag;
	private String AppendInfoTitle;
	private String AppendInfoUrl;
	/**
	 * Primitive double, unlike ServiceItemModel's boxed price, so an unset price reads 0.0 and
	 * never null.
	 */
	private double AppendPrice;
	private String BookingType; 
	/**
	 * Pre-selection flag, false unless set; it is not part of equals, so two entries that differ
	 * only here are still equal.
	 */
	private  boolean IsDefault;
	private String ExtendInfo;  //  扩展信息
	

	
	public int getAppendID() {
		return AppendID;
	}

	public void setAppendID(int appendID) {
		this.AppendID = appendID;
	}

	public String getAppendIcon() {
		return AppendIcon;
	}

	public void setAppendIcon(String appendIcon) {
		this.AppendIcon = appendIcon;
	}

	public String getAppendTitle() {
		return AppendTitle;
	}

	public void setAppendTitle(String appendTitle) {
		this.AppendTitle = appendTitle;
	}

	public String getAppendSubTitle() {
		return AppendSubTitle;
	}

	public void setAppendSubTitle(String appendSubTitle) {
		this.AppendSubTitle = appendSubTitle;
	}

	public String getAppendRightTitle() {
		return AppendRightTitle;
	}

	public void setAppendRightTitle(String appendRightTitle) {
		this.AppendRightTitle = appendRightTitle;
	}

		
	public String getAppendTag() {
		return AppendTag;
	}

	public void setAppendTag(String appendTag) {
		this.AppendTag = appendTag;
	}

	public String getAppendInfoTitle() {
		return AppendInfoTitle;
	}

	public void setAppendInfoTitle(String appendInfoTitle) {
		this.AppendInfoTitle = appendInfoTitle;
	}

	public String getAppendInfoUrl() {
		return AppendInfoUrl;
	}

	public void setAppendInfoUrl(String appendInfoUrl) {
		this.AppendInfoUrl = appendInfoUrl;
	}

	

	public double getAppendPrice() {
		return AppendPrice;
	}

	public void setAppendPrice(double appendPrice) {
		this.AppendPrice = appendPrice;
	}

	public String getBookingType() {
		return BookingType;
	}

	public void setBookingType(String bookingType) {
		this.BookingType = bookingType;
	}

	
	
	
	public boolean isIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}

	/**
	 * Computes 31 + AppendID, so ID 7 gives 38, matching equals by reading only the ID.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + AppendID;
		return result;
	}

	/**
	 * Uses a getClass check, so subclasses never equal this class, and compares AppendID alone.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TrainAppendProduct other = (TrainAppendProduct) obj;
		if (AppendID != other.AppendID)
			return false;
		return true;
	}

	/**
	 * ExtendInfo is a free-form string with no parsing here, and it plays no part in equality.
	 */
	public String getExtendInfo() {
		return ExtendInfo;
	}

	public void setExtendInfo(String extendInfo) {
		ExtendInfo = extendInfo;
	}
	
	
}
