/*
 * Parameters for a connecting-train search. They cover the origin and destination names and codes,
 * the date, an optional transfer city, filters on transfer minutes and on departure and arrival
 * time windows, the train type and the sort order. Apart from the accessors, onExchanged swaps the
 * two ends of the trip and keeps each station name paired with its code.
 */
package com.zt.train.model;

public class TransferQueryModel {
	private  String DepartureStation;//出发城市
	private  String ArrivalStation;//到达城市 
	private  String DepartureDate;//出发日期，为空时默认当前日期 2014-09-01
	private  String TransferStation;//中转城市，为空时查询所有中转城市
	private  String TransferType;//"G"与"D"同站中转
	/**
	 * A primitive boolean, so it reads false until set.
	 */
	private  boolean HasTicket;//是否有票
	/**
	 * Both transfer-minute limits are primitive ints, so "not given" cannot be null; an unset
	 * limit reads 0.
	 */
	private  int MinTransferMinutes;// int? 最小中转时间（分钟） 60
	private  int MaxTransferMinutes;//int?	最大中转时间（分钟） 0
	private  String DepartureStartTime;//string	出发时间区间（hh:mm） 空
	private  String DepartureEndTime;//string	出发时间区间（hh:mm） 空
	private  String ArrivalStartTime;//string	到站时间区间（hh:mm） 空
	private  String ArrivalEndTime;//string	到站时间区间（hh:mm） 空
	private  boolean TransferInSameStation;//boolean	是否同站换乘。同站换乘是指两次列车在中转站的某一个火车站衔接。非同站换乘是指两次列车到达或出发的不同车站衔接。 Y
	private  String TrainType;//="TG"	车次类型	 空
	private  String SortType;//="wait"	结果排序 wait duration 空
	private  String DepartureCode;//出发城市三字码
	private  String ArrivalCode;//到达城市三字码
	public String getDepartureStation() {
		return DepartureStation;
	}
	public void setDepartureStation(String departureStation) {
		DepartureStation = departureStation;
	}
	public String getArrivalStation() {
		return ArrivalStation;
	}
	public void setArrivalStation(String arrivalStation) {
		ArrivalStation = arrivalStation;
	}
	public String getDepartureDate() {
		return DepartureDate;
	}
	public void setDepartureDate(String departureDate) {
		DepartureDate = departureDate;
	}
	public String getTransferStation() {
		return TransferStation;
	}
	public void setTransferStation(String transferStation) {
		TransferStation = transferStation;
	}
	public String getTransferType() {
		return TransferType;
	}
	public void setTransferType(String transferType) {
		TransferType = transferType;
	}
	public boolean isHasTicket() {
		return HasTicket;
	}
	public void setHasTicket(boolean hasTicket) {
		HasTicket = hasTicket;
	}
	public int getMinTransferMinutes() {
		return MinTransferMinutes;
	}
	public void setMinTransferMinutes(int minTransferMinutes) {
		MinTransferMinutes = minTransferMinutes;
	}
	public int getMaxTransferMinutes() {
		return MaxTransferMinutes;
	}
	public void setMaxTransferMinutes(int maxTransferMinutes) {
		MaxTransferMinutes = maxTransferMinutes;
	}
	public String getDepartureStartTime() {
		return DepartureStartTime;
	}
	public void setDepartureStartTime(String departureStartTime) {
		DepartureStartTime = departureStartTime;
	}
	public String getDepartureEndTime() {
		return DepartureEndTime;
	}
	public void setDepartureEndTime(String departureEndTime) {
		DepartureEndTime = departureEndTime;
	}
	public String getArrivalStartTime() {
		return ArrivalStartTime;
	}
	public void setArrivalStartTime(String arrivalStartTime) {
		ArrivalStartTime = arrivalStartTime;
	}
	public String getArrivalEndTime() {
		return ArrivalEndTime;
	}
	public void setArrivalEndTime(String arrivalEndTime) {
		ArrivalEndTime = arrivalEndTime;
	}
	public boolean isTransferInSameStation() {
		return TransferInSameStation;
	}
	public void setTransferInSameStation(boolean transferInSameStation) {
		TransferInSameStation = transferInSameStation;
	}
	public String getTrainType() {
		return TrainType;
	}
	public void setTrainType(String trainType) {
		TrainType = trainType;
	}
	public String getSortType() {
		return SortType;
	}
	public void setSortType(String sortType) {
		SortType = sortType;
	}
	public String getDepartureCode() {
		return DepartureCode;
	}
	public void setDepartureCode(String departureCode) {
		DepartureCode = departureCode;
	}
	public String getArrivalCode() {
		return ArrivalCode;
	}
	public void setArrivalCode(String arrivalCode) {
		ArrivalCode = arrivalCode;
	}
	
	/**
	 * Swaps origin and destination. Both departure values are saved in temporaries before being
	 * overwritten; without them the arrival fields would receive their own values. Example: A/AAA
	 * to B/BBB becomes B/BBB to A/AAA, and calling it twice restores the original. The date,
	 * transfer and filter fields are untouched.
	 */
	public void onExchanged() {

		String tempDapatureStation = DepartureStation;
		String tempDepartureCode = DepartureCode;
		
		DepartureStation = ArrivalStation;
		DepartureCode = ArrivalCode;
		
		ArrivalStation = tempDapatureStation;
		ArrivalCode = tempDepartureCode;
	}
	
}
