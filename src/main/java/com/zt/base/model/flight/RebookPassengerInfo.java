/*
 * Describes one passenger's rebooking eligibility as a serializable bean, and turns two numeric
 * codes into Chinese display labels. passengerType and cardType are stored as ints and read back
 * raw through their getters. getPassengerTypeString and getCardTypeString map the same ints to
 * text, so the codes only need to be set once for both forms to be available.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/**
 * 改期乘机人信息
 */
public class RebookPassengerInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String passengerName;
	private int    passengerType;       //乘机人类型
	private int    gender;              //乘机人性别
	private String birthday;
	private String cardNo;
	private int    cardType;            //证件类型
	/**
	 * Paired with unRebookableReason, which carries the explanation text when this flag is false.
	 */
	private boolean canRebook;          //是否能改期
	private String unRebookableReason;  //不能改期原因
	private int    rebookType;          //改签（转签）类型

	/**
	 * Maps passengerType through a switch. Codes 1 to 4 give adult, child, infant and senior
	 * ticket labels, while 0 and any unlisted value fall to "未知". For example, 2 yields "儿童票", and
	 * both 5 and -1 yield "未知".
	 */
	public String getPassengerTypeString() {
		String passengerTypeString = "未知";
		switch (passengerType) {
			case 0:
				passengerTypeString = "未知";
				break;
			case 1:
				passengerTypeString = "成人票";
				break;
			case 2:
				passengerTypeString = "儿童票";
				break;
			case 3:
				passengerTypeString = "婴儿票";
				break;
			case 4:
				passengerTypeString = "老人票";
				break;
			default:
				passengerTypeString = "未知";
				break;
		}
		return passengerTypeString;
	}

	/**
	 * Maps cardType to an ID-document label through a switch whose cases are not in numeric order.
	 * Only the listed codes have their own text. Both 99 and any unlisted code such as 3 return
	 * "其他", so a new document type needs its own case to show anything else.
	 */
	public String getCardTypeString() {
		String cardTypeStr = "其他";
		switch (cardType) {
			case 1:
				cardTypeStr = "身份证";
				break;
			case 2:
				cardTypeStr = "护照";
				break;
			case 7:
				cardTypeStr = "回乡证";
				break;
			case 8:
				cardTypeStr = "台胞证";
				break;
			case 10:
				cardTypeStr = "港澳通行证";
				break;
			case 11:
				cardTypeStr = "国际海员证";
				break;
			case 20:
				cardTypeStr = "外国人永久居留证";
				break;
			case 4:
				cardTypeStr = "军人证";
				break;
			case 22:
				cardTypeStr = "台湾通行证";
				break;
			case 21:
				cardTypeStr = "旅行证";
				break;
			case 25:
				cardTypeStr = "户口簿";
				break;
			case 27:
				cardTypeStr = "出生证明";
				break;
			case 99:
				cardTypeStr = "其他";
				break;
			default:
				cardTypeStr = "其他";
				break;
		}
		return cardTypeStr;
	}


	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public int getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(int passengerType) {
		this.passengerType = passengerType;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public boolean isCanRebook() {
		return canRebook;
	}

	public void setCanRebook(boolean canRebook) {
		this.canRebook = canRebook;
	}

	public String getUnRebookableReason() {
		return unRebookableReason;
	}

	public void setUnRebookableReason(String unRebookableReason) {
		this.unRebookableReason = unRebookableReason;
	}

	public int getRebookType() {
		return rebookType;
	}

	public void setRebookType(int rebookType) {
		this.rebookType = rebookType;
	}
}
