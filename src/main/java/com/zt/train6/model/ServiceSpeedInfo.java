/*
 * Serializable entry for one speed-up product, holding its number, code, display discount text,
 * description and a checked flag; identity rests on productNum alone, so hash sets and list
 * lookups treat entries with the same number as one.
 */
package com.zt.train6.model;

import java.io.Serializable;

public class ServiceSpeedInfo implements Serializable {

	private static final long serialVersionUID = -6436611050524627950L;

	private String productNum;
	
	private boolean isChecked;
	
	/**
	 * APP端展示打折信息
	 */
	private String productDiscount;
	
	private String payProductDescribe;
	

	private String productCode;

	public String getProductNum() {
		return productNum;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getProductDiscount() {
		return productDiscount;
	}

	public void setProductDiscount(String productDiscount) {
		this.productDiscount = productDiscount;
	}

	public String getPayProductDescribe() {
		return payProductDescribe;
	}

	public void setPayProductDescribe(String payProductDescribe) {
		this.payProductDescribe = payProductDescribe;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only productNum feeds the hash, matching equals; a null number gives 31 * 1 + 0 = 31.
		result = prime * result + ((productNum == null) ? 0 : productNum.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ServiceSpeedInfo other = (ServiceSpeedInfo) obj;
		// Two null numbers count as equal; otherwise String.equals decides, and the checked state,
		// code, discount and description play no part.
		if (productNum == null) {
			if (other.productNum != null)
				return false;
		} else if (!productNum.equals(other.productNum))
			return false;
		return true;
	}
	
	
}
