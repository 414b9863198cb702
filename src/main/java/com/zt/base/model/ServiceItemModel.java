/*
 * Serializable bean for one selectable package, holding an ID, display strings, a price, an action
 * code and a UI selection flag. Equality and hashing rest on PackageID alone, so two instances
 * with the same ID match in sets, maps and list lookups even when their titles, prices or
 * selection differ.
 */
package com.zt.base.model;

import java.io.Serializable;

public class ServiceItemModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identity key: equals and hashCode read only this field, and an unset ID is 0.
	 */
	private int PackageID;
	private String PackageTitle;
	/**
	 * Boxed Double, so the price stays null until set, and unboxing it into a double throws
	 * NullPointerException.
	 */
	private Double PackagePrice;
	private String PackageTag;
	/**
	 * View state only: it is not part of equals or hashCode, so toggling it never changes how a
	 * collection finds this item.
	 */
	private boolean selected;
	private String PackageSubTitle;
	private String PackageRightTitle;
	private String PackageInfoTitle;
	private String PackageInfoUrl;
	private int PackageActionCode; 
	
	public int getPackageID() {
		return PackageID;
	}
	public void setPackageID(int packageID) {
		this.PackageID = packageID;
	}
	public String getPackageTitle() {
		return PackageTitle;
	}
	public void setPackageTitle(String packageTitle) {
		this.PackageTitle = packageTitle;
	}
	public Double getPackagePrice() {
		return PackagePrice;
	}
	public void setPackagePrice(Double packagePrice) {
		this.PackagePrice = packagePrice;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getPackageTag() {
		return PackageTag;
	}
	public void setPackageTag(String packageTag) {
		this.PackageTag = packageTag;
	}
	public String getPackageSubTitle() {
		return PackageSubTitle;
	}
	public void setPackageSubTitle(String packageSubTitle) {
		PackageSubTitle = packageSubTitle;
	}
	public String getPackageRightTitle() {
		return PackageRightTitle;
	}
	public void setPackageRightTitle(String packageRightTitle) {
		PackageRightTitle = packageRightTitle;
	}
	
	public String getPackageInfoTitle() {
		return PackageInfoTitle;
	}
	public void setPackageInfoTitle(String packageInfoTitle) {
		PackageInfoTitle = packageInfoTitle;
	}
	public String getPackageInfoUrl() {
		return PackageInfoUrl;
	}
	public void setPackageInfoUrl(String packageInfoUrl) {
		PackageInfoUrl = packageInfoUrl;
	}
	
	public int getPackageActionCode() {
		return PackageActionCode;
	}
	public void setPackageActionCode(int packageActionCode) {
		PackageActionCode = packageActionCode;
	}
	/**
	 * Computes 31 * 1 + PackageID, so ID 5 gives 36; it depends only on the field that equals
	 * compares, which keeps the two consistent.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + PackageID;
		return result;
	}
	/**
	 * Uses getClass rather than instanceof, so a subclass instance with the same PackageID is
	 * never equal to a plain ServiceItemModel.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ServiceItemModel other = (ServiceItemModel) obj;
		if (PackageID != other.PackageID)
			return false;
		return true;
	}
	
	
	
}
