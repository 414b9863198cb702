/*
 * Serializable bean for one seat class on a train: name, codes, remaining count, price, booking
 * and grab flags, and display strings for remaining tickets. getPriceStr is the only method with
 * logic. It returns an empty string for a NaN price and otherwise passes the price's
 * Double.toString form to PubFun.subZeroAndDot for display.
 */
package com.zt.base.model.train6;

import com.zt.base.utils.PubFun;

import java.io.Serializable;

public class Seat implements Serializable {
	private static final long serialVersionUID = 5453260164837232670L;
	private String name;
	private String code;
	/**
	 * Plain int, so an unset count reads as 0.
	 */
	private int amount;// 票数量
	private double price;// 价格
	private boolean discount;// 优惠(打折)
	private boolean bookable;// 可预订
	private boolean robable;// 可抢票
	private String amount_desc;//余票描述
	private String amount_txt;//余票的展示
	private String amount_style;//余票的css
	/**
	 * A separate code from the code field; the two are set and read independently.
	 */
	private String ztcode;//抢票用的座位code字段

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public boolean isDiscount() {
		return discount;
	}

	public void setDiscount(boolean discount) {
		this.discount = discount;
	}

	public boolean isBookable() {
		return bookable;
	}

	public void setBookable(boolean bookable) {
		this.bookable = bookable;
	}

	public boolean isRobable() {
		return robable;
	}

	public void setRobable(boolean robable) {
		this.robable = robable;
	}

	public String getAmount_desc() {
		return amount_desc;
	}

	public void setAmount_desc(String amount_desc) {
		this.amount_desc = amount_desc;
	}

	public String getAmount_txt() {
		return amount_txt;
	}

	public void setAmount_txt(String amount_txt) {
		this.amount_txt = amount_txt;
	}

	public String getAmount_style() {
		return amount_style;
	}

	public void setAmount_style(String amount_style) {
		this.amount_style = amount_style;
	}

	public String getZtcode() {
		return ztcode;
	}

	public void setZtcode(String ztcode) {
		this.ztcode = ztcode;
	}

	/**
	 * Static, so it returns the class's fixed serialVersionUID without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getPriceStr() {
		double result = getPrice();
		// Only NaN gives an empty string; an unset price is 0.0, not NaN, so it is formatted from
		// "0.0" like any other value.
		return Double.isNaN(result) ? "" : PubFun.subZeroAndDot(Double.toString(result));
	}
}
