/*
 * Describes one credit payment option: type, title, description and description url, an open flag,
 * a default flag and an integer limit. getPayTypeName maps the type string to a display label.
 */
package com.zt.base.model;

import java.io.Serializable;

public class CreditPayInfoModel implements Serializable {
	private String payType;
	private String payTitle;
	private String payDescribe;
	private boolean isOpen;
	private String payDescribeUrl;

	public String getPayDescribeUrl() {
		return payDescribeUrl;
	}

	public void setPayDescribeUrl(String payDescribeUrl) {
		this.payDescribeUrl = payDescribeUrl;
	}

	public int getPayLimit() {
		return payLimit;
	}

	public void setPayLimit(int payLimit) {
		this.payLimit = payLimit;
	}

	/**
	 * Stays 0 until setPayLimit is called.
	 */
	private int payLimit;

	public CreditPayInfoModel() {

	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	private boolean isDefault;

	public String getPayDescribe() {
		return payDescribe;
	}

	public void setPayDescribe(String payDescribe) {
		this.payDescribe = payDescribe;
	}

	public String getPayTitle() {
		return payTitle;
	}

	public void setPayTitle(String payTitle) {
		this.payTitle = payTitle;
	}

	/**
	 * Compares ignoring case: weixin gives the WeChat label, alipay the Alipay label, and any
	 * other value an empty string. A null payType throws NullPointerException.
	 */
	public String getPayTypeName() {
		String pStr = "";
		if (payType.equalsIgnoreCase("weixin")) {
			pStr = "微信免密支付";
		} else if (payType.equalsIgnoreCase("alipay")) {
			pStr = "支付宝免密支付";
		}
		return pStr;
	}
}
