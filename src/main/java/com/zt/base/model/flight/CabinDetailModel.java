/*
 * Holds the details of one cabin offer on one flight: a flight object, a cabin summary, passenger
 * count limits and age text, and a composition flag. For each of adult, child and baby it keeps a
 * fare, market, airport tax, fuel and other price, plus a change and refund remark. It also
 * carries the sale type, child-as-adult tax and fuel amounts, cabin codes for babies and children,
 * free luggage, a route index and three display texts. Every member is a field with a getter and
 * setter. No total is computed and no field is checked against another, so callers must sum the
 * price parts themselves.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** 
 * 舱位信息
 */
public class CabinDetailModel implements Serializable{
	
	/**
	 * Fixed at 1, so serialized instances stay compatible only while this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 航班信息
	 */
	private FlightModel flightOverview;
	
	/**
	 * 舱位基本信息
	 */
	private CabinSimpleModel cabinOverview;

	/**
	 * 乘客人数上限
	 */
	private int maxPassengerNum;
	
	/**
	 * 乘客人数下限
	 */
	private int minPassengerNum;
	
	/**
	 * 乘客年龄限制
	 */
	private String passengerAgeLimit;
	
	/**
	 * 是否是组合舱位
	 */
	private boolean isCompositionPrice;
	
	/**
	 * 成人运价
	 */
	private double adultFarePrice;
	
	/**
	 * 成人门市价
	 */
	private double adultMarketPrice;
	
	/**
	 * 成人机建费
	 */
	private double adultAirportTaxPrice;
	
	/**
	 * 成人燃油
	 */
	private double adultFuelPrice;
	
	/**
	 * 成人其他费用
	 */
	private double adultOtherPrice;
	
	/**
	 * 成人改签退票说明
	 */
	private String adultRescheduleRefundRemark;
	
	/**
	 * 儿童运价
	 */
	private double childFarePrice;
	
	/**
	 * 儿童门市价
	 */
	private double childMarketPrice;
	
	/**
	 * 儿童机建费
	 */
	private double childAirportTaxPrice;
	
	/**
	 * 儿童燃油
	 */
	private double childFuelPrice;
	
	/**
	 * 儿童其他
	 */
	private double childOtherPrice;
	
	/**
	 * 儿童改签退票说明
	 */
	private String childRescheduleRefundRemark;
	
	/**
	 * 婴儿运价
	 */
	private double babyFarePrice;
	
	/**
	 * 婴儿门市价
	 */
	private double babyMarketPrice;
	
	/**
	 * 婴儿机建费
	 */
	private double babyAirportTaxPrice;
	
	/**
	 * 婴儿燃油
	 */
	private double babyFuelPrice;
	
	/**
	 * 婴儿其他费用
	 */
	private double babyOtherPrice;
	
	/**
	 * 婴儿改签退票说明
	 */
	private String babyRescheduleRefundRemark;
	
	/**
	 * 售票方式
	 */
	private String saleType;

	/**
	 * 是否是成人子价格
	 */
	private boolean isSupportAdultChild;

	/**
	 * 儿童按成人机建
	 */
	private double childAsAdultAirportTaxPrice;

	/**
	 * 儿童按成人燃油费
	 */
	private double childAsAdultFuelPrice;

	/**
	 * 合并舱位婴儿对应的舱位
	 */
	private String cabinCodeForBaby;

	/**
	 * 合并舱位儿童对应的舱位
	 */
	private String cabinCodeForChild;
	/**
	 * 免费行李额
	 */
	private int freeLuggageAmount;

	/**
	 * 同一个舱位组合里面的某个舱位对应的 index
	 */
	private int routeIndex;
	/**
	 * 餐食文本
	 */
	private String mealText;
	/**
	 * 退改签文本
	 */
	private String rescheduleRefundText;
	/**
	 * 电子客票文本
	 */
	private String ticketText;
	/**
	 * The flight and cabin summaries are held by reference and returned as the same objects, so
	 * changes made by callers reach this instance.
	 */
	public FlightModel getFlightOverview() {
		return flightOverview;
	}

	public void setFlightOverview(FlightModel flightOverview) {
		this.flightOverview = flightOverview;
	}

	public CabinSimpleModel getCabinOverview() {
		return cabinOverview;
	}

	public void setCabinOverview(CabinSimpleModel cabinOverview) {
		this.cabinOverview = cabinOverview;
	}

	/**
	 * The limits are independent ints defaulting to 0; nothing here keeps the minimum at or below
	 * the maximum.
	 */
	public int getMaxPassengerNum() {
		return maxPassengerNum;
	}

	public void setMaxPassengerNum(int maxPassengerNum) {
		this.maxPassengerNum = maxPassengerNum;
	}

	public int getMinPassengerNum() {
		return minPassengerNum;
	}

	public void setMinPassengerNum(int minPassengerNum) {
		this.minPassengerNum = minPassengerNum;
	}

	public String getPassengerAgeLimit() {
		return passengerAgeLimit;
	}

	/**
	 * Writes passengerAgeLimit, the field that getPassengerAgeLimit reads; the limit is free text,
	 * stored without parsing.
	 */
	public void setIsPassengerAgeLimit(String passengerAgeLimit) {
		this.passengerAgeLimit = passengerAgeLimit;
	}

	/**
	 * Defaults to false; nothing here ties it to the child or baby cabin codes.
	 */
	public boolean isCompositionPrice() {
		return isCompositionPrice;
	}

	/**
	 * The parameter shares the field's name, so this is needed to reach the field; without it the
	 * assignment would only change the parameter.
	 */
	public void setCompositionPrice(boolean isCompositionPrice) {
		this.isCompositionPrice = isCompositionPrice;
	}

	/**
	 * Adult price parts are kept separately. For example, a fare of 500, an airport tax of 50 and
	 * a fuel charge of 0 are three values here, and any payable total such as 550 is summed by the
	 * caller.
	 */
	public double getAdultFarePrice() {
		return adultFarePrice;
	}

	public void setAdultFarePrice(double adultFarePrice) {
		this.adultFarePrice = adultFarePrice;
	}

	public double getAdultMarketPrice() {
		return adultMarketPrice;
	}

	public void setAdultMarketPrice(double adultMarketPrice) {
		this.adultMarketPrice = adultMarketPrice;
	}

	public double getAdultAirportTaxPrice() {
		return adultAirportTaxPrice;
	}

	public void setAdultAirportTaxPrice(double adultAirportTaxPrice) {
		this.adultAirportTaxPrice = adultAirportTaxPrice;
	}

	public double getAdultFuelPrice() {
		return adultFuelPrice;
	}

	public void setAdultFuelPrice(double adultFuelPrice) {
		this.adultFuelPrice = adultFuelPrice;
	}

	public double getAdultOtherPrice() {
		return adultOtherPrice;
	}

	public void setAdultOtherPrice(double adultOtherPrice) {
		this.adultOtherPrice = adultOtherPrice;
	}

	public String getAdultRescheduleRefundRemark() {
		return adultRescheduleRefundRemark;
	}

	public void setAdultRescheduleRefundRemark(String adultRescheduleRefundRemark) {
		this.adultRescheduleRefundRemark = adultRescheduleRefundRemark;
	}

	/**
	 * Child price parts mirror the adult ones and default to 0.0, so an offer without child prices
	 * reads as zero rather than as absent.
	 */
	public double getChildFarePrice() {
		return childFarePrice;
	}

	public void setChildFarePrice(double childFarePrice) {
		this.childFarePrice = childFarePrice;
	}

	public double getChildMarketPrice() {
		return childMarketPrice;
	}

	public void setChildMarketPrice(double childMarketPrice) {
		this.childMarketPrice = childMarketPrice;
	}

	public double getChildAirportTaxPrice() {
		return childAirportTaxPrice;
	}

	public void setChildAirportTaxPrice(double childAirportTaxPrice) {
		this.childAirportTaxPrice = childAirportTaxPrice;
	}

	public double getChildFuelPrice() {
		return childFuelPrice;
	}

	public void setChildFuelPrice(double childFuelPrice) {
		this.childFuelPrice = childFuelPrice;
	}

	public double getChildOtherPrice() {
		return childOtherPrice;
	}

	public void setChildOtherPrice(double childOtherPrice) {
		this.childOtherPrice = childOtherPrice;
	}

	public String getChildRescheduleRefundRemark() {
		return childRescheduleRefundRemark;
	}

	public void setChildRescheduleRefundRemark(String childRescheduleRefundRemark) {
		this.childRescheduleRefundRemark = childRescheduleRefundRemark;
	}

	/**
	 * Baby prices follow the same layout and are likewise 0.0 until set.
	 */
	public double getBabyFarePrice() {
		return babyFarePrice;
	}

	public void setBabyFarePrice(double babyFarePrice) {
		this.babyFarePrice = babyFarePrice;
	}

	public double getBabyMarketPrice() {
		return babyMarketPrice;
	}

	public void setBabyMarketPrice(double babyMarketPrice) {
		this.babyMarketPrice = babyMarketPrice;
	}

	public double getBabyAirportTaxPrice() {
		return babyAirportTaxPrice;
	}

	public void setBabyAirportTaxPrice(double babyAirportTaxPrice) {
		this.babyAirportTaxPrice = babyAirportTaxPrice;
	}

	public double getBabyFuelPrice() {
		return babyFuelPrice;
	}

	public void setBabyFuelPrice(double babyFuelPrice) {
		this.babyFuelPrice = babyFuelPrice;
	}

	public double getBabyOtherPrice() {
		return babyOtherPrice;
	}

	public void setBabyOtherPrice(double babyOtherPrice) {
		this.babyOtherPrice = babyOtherPrice;
	}

	public String getBabyRescheduleRefundRemark() {
		return babyRescheduleRefundRemark;
	}

	public void setBabyRescheduleRefundRemark(String babyRescheduleRefundRemark) {
		this.babyRescheduleRefundRemark = babyRescheduleRefundRemark;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public boolean isSupportAdultChild() {
		return isSupportAdultChild;
	}

	/**
	 * Writes the same field that isSupportAdultChild() reads; the boolean defaults to false.
	 */
	public void setIsSupportAdultChild(boolean isSupportAdultChild) {
		this.isSupportAdultChild = isSupportAdultChild;
	}

	/**
	 * These child amounts at adult rates sit beside childAirportTaxPrice and childFuelPrice; this
	 * class stores both pairs and does not choose between them.
	 */
	public double getChildAsAdultAirportTaxPrice() {
		return childAsAdultAirportTaxPrice;
	}

	public void setChildAsAdultAirportTaxPrice(double childAsAdultAirportTaxPrice) {
		this.childAsAdultAirportTaxPrice = childAsAdultAirportTaxPrice;
	}

	public double getChildAsAdultFuelPrice() {
		return childAsAdultFuelPrice;
	}

	public void setChildAsAdultFuelPrice(double childAsAdultFuelPrice) {
		this.childAsAdultFuelPrice = childAsAdultFuelPrice;
	}

	/**
	 * The baby and child cabin codes are plain strings, null until set; no link to cabinOverview
	 * is kept here.
	 */
	public String getCabinCodeForBaby() {
		return cabinCodeForBaby;
	}

	public void setCabinCodeForBaby(String cabinCodeForBaby) {
		this.cabinCodeForBaby = cabinCodeForBaby;
	}

	public String getCabinCodeForChild() {
		return cabinCodeForChild;
	}

	public void setCabinCodeForChild(String cabinCodeForChild) {
		this.cabinCodeForChild = cabinCodeForChild;
	}

	public int getFreeLuggageAmount() {
		return freeLuggageAmount;
	}

	public void setFreeLuggageAmount(int freeLuggageAmount) {
		this.freeLuggageAmount = freeLuggageAmount;
	}

	/**
	 * The route index is an int defaulting to 0, so an unset index reads the same as the first
	 * position.
	 */
	public int getRouteIndex() {
		return routeIndex;
	}

	public void setRouteIndex(int routeIndex) {
		this.routeIndex = routeIndex;
	}

	/**
	 * The meal, change and ticket texts are display strings stored as given and null until set.
	 */
	public String getMealText() {
		return mealText;
	}

	public void setMealText(String mealText) {
		this.mealText = mealText;
	}

	public String getRescheduleRefundText() {
		return rescheduleRefundText;
	}

	public void setRescheduleRefundText(String rescheduleRefundText) {
		this.rescheduleRefundText = rescheduleRefundText;
	}

	public String getTicketText() {
		return ticketText;
	}

	public void setTicketText(String ticketText) {
		this.ticketText = ticketText;
	}
}
