/*
 * Serializable bean for one insurance option that can be sold, as parsed by Order from
 * "saleInsuranceInfos". Its identity is insuranceId alone: equals and hashCode ignore name, price,
 * count, tag and checkFlag. So two options with the same id are equal even when their selection
 * state differs, which affects HashSet membership and List.contains.
 */
package com.zt.base.model.train6;

import java.io.Serializable;

public class SaleInsuranceMode implements Serializable {
	private static final long serialVersionUID = 1L;
	private String insuranceId;// 保险id
	private String insuranceName;// 保险Name
	/**
	 * Kept as a String, so no numeric parsing or rounding happens in this class.
	 */
	private String insurancePrice;// 保险价格
	private String insuranceUrl;// 保险链接
	private String insurancePopTip;// 保险弹窗提示
	private String insuranceDesc;// 保险描述
	private String tag;// 保险标签
	/**
	 * Defaults to 0 when unset.
	 */
	private int insuranceCount;// 保险份数
	/**
	 * Mutable selection state. It is outside equality, so toggling it never changes hashCode.
	 */
	private boolean checkFlag;

	public String getInsuranceId() {
		return insuranceId;
	}

	public void setInsuranceId(String insuranceId) {
		this.insuranceId = insuranceId;
	}

	public String getInsuranceName() {
		return insuranceName;
	}

	public void setInsuranceName(String insuranceName) {
		this.insuranceName = insuranceName;
	}

	public String getInsurancePrice() {
		return insurancePrice;
	}

	public void setInsurancePrice(String insurancePrice) {
		this.insurancePrice = insurancePrice;
	}

	public int getInsuranceCount() {
		return insuranceCount;
	}

	public void setInsuranceCount(int insuranceCount) {
		this.insuranceCount = insuranceCount;
	}

	public boolean isCheckFlag() {
		return checkFlag;
	}

	public void setCheckFlag(boolean checkFlag) {
		this.checkFlag = checkFlag;
	}

	public String getInsurancePopTip() {
		return insurancePopTip;
	}

	public void setInsurancePopTip(String insurancePopTip) {
		this.insurancePopTip = insurancePopTip;
	}

	public String getInsuranceUrl() {
		return insuranceUrl;
	}

	public void setInsuranceUrl(String insuranceUrl) {
		this.insuranceUrl = insuranceUrl;
	}

	public String getInsuranceDesc() {
		return insuranceDesc;
	}

	public void setInsuranceDesc(String insuranceDesc) {
		this.insuranceDesc = insuranceDesc;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Yields 31 * 1 + insuranceId.hashCode(), or 31 for a null id, which keeps it consistent
		// with equals.
		result = prime * result + ((insuranceId == null) ? 0 : insuranceId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so an instance of a subclass never equals an instance of this
		// class.
		if (getClass() != obj.getClass())
			return false;
		SaleInsuranceMode other = (SaleInsuranceMode) obj;
		// Two options whose ids are both null count as equal.
		if (insuranceId == null) {
			if (other.insuranceId != null)
				return false;
		} else if (!insuranceId.equals(other.insuranceId))
			return false;
		return true;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
