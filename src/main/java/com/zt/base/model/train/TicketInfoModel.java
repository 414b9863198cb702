/*
 * Serializable bean for one passenger's ticket on an order detail screen. It holds identity and
 * document data, seat, prices, and the flags and texts behind the refund, reschedule, grab-ticket
 * and share buttons. There is no logic: each getter returns exactly what its setter stored. Flags
 * are plain ints whose 0/1 meanings, per the field comments, are not checked anywhere here. Unset
 * int fields read as 0, ticketPrice as 0.0, and unset strings as null, so a freshly built object
 * looks like "not refundable, not reschedulable".
 */
package com.zt.base.model.train;

import java.io.Serializable;

/**
 * 订单详情，车票信息model
 */
public class TicketInfoModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderStatus;//订单状态(sample:已预订)
	private String passengerName;//乘客姓名
	private String passengerType;//乘客类型
	private String seatNo;//座位号
	private String seatType;//坐席类型
	/**
	 * Plain int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
	 */
	private int ticketId;//车票id
	private int returnFlag;//退票标识（0-不可退票，1-可退）
	/**
	 * Stored and returned unchanged; no range or meaning is enforced in this class.
	 */
	private int reBtnColorType;
	private int reScheduleFlag;// 改签标识:0-不可改签,1-可改签
	private int reScheduleBtnColorType;//改签按钮颜色类型
	private String reScheduleDesc;//改签描述
	/**
	 * A double that can carry fractions, whereas servicePrice below is an int and holds whole
	 * numbers only.
	 */
	private double ticketPrice;
	private int servicePrice;
	private String passportType;//证件类型
	/**
	 * Kept as a String, so letters and leading zeros in the document number survive unchanged.
	 */
	private String passportCode;//证件号码
	private String seatTag;//座位标签
	private String reScheduleUrl;//改签地址
	/**
	 * Independent of reScheduleFlag: each is set and read on its own, and nothing here keeps the
	 * two consistent.
	 */
	private int reScheduleState;//改签状态
	private String packageTag;//乘客抢票标签
	private String packageDesc;//乘客抢票描述
	/**
	 * A String, not a number, so it is never parsed or range-checked here and is shown as given.
	 */
	private String successRate;//抢票成功率
	/**
	 * Plain int with no documented values; it defaults to 0 when absent.
	 */
	private int shareFlag;//分享标识
	private String shareUrl;//分享地址
	/**
	 * Returned as set, with no link to returnFlag enforced.
	 */
	private String returnDesc;

	public int getShareFlag() {
		return shareFlag;
	}

	public void setShareFlag(int shareFlag) {
		this.shareFlag = shareFlag;
	}

	public String getReturnDesc() {
		return returnDesc;
	}

	public void setReturnDesc(String returnDesc) {
		this.returnDesc = returnDesc;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

	public String getSeatType() {
		return seatType;
	}

	public void setSeatType(String seatType) {
		this.seatType = seatType;
	}

	public int getTicketId() {
		return ticketId;
	}

	public void setTicketId(int ticketId) {
		this.ticketId = ticketId;
	}

	public int getReturnFlag() {
		return returnFlag;
	}

	public void setReturnFlag(int returnFlag) {
		// No validation: a value other than 0 or 1 is stored as given.
		this.returnFlag = returnFlag;
	}

	public int getReBtnColorType() {
		return reBtnColorType;
	}

	public void setReBtnColorType(int reBtnColorType) {
		this.reBtnColorType = reBtnColorType;
	}

	public double getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(double ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public int getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(int servicePrice) {
		// Takes an int, so a fractional fee has to be rounded by the caller before it reaches this
		// object.
		this.servicePrice = servicePrice;
	}

	public String getPassportType() {
		return this.passportType;
	}

	public void setPassportType(String passportType) {
		this.passportType = passportType;
	}

	public String getPassportCode() {
		return this.passportCode;
	}

	public void setPassportCode(String passportCode) {
		this.passportCode = passportCode;
	}

	public String getSeatTag() {
		return seatTag;
	}

	public void setSeatTag(String seatTag) {
		this.seatTag = seatTag;
	}

	public String getReScheduleDesc() {
		return reScheduleDesc;
	}

	public void setReScheduleDesc(String reScheduleDesc) {
		this.reScheduleDesc = reScheduleDesc;
	}

	public int getReScheduleFlag() {
		return reScheduleFlag;
	}

	public void setReScheduleFlag(int reScheduleFlag) {
		// Like returnFlag, any int is accepted; only 0 and 1 are described by the field comment.
		this.reScheduleFlag = reScheduleFlag;
	}

	public int getReScheduleBtnColorType() {
		return reScheduleBtnColorType;
	}

	public void setReScheduleBtnColorType(int reScheduleBtnColorType) {
		this.reScheduleBtnColorType = reScheduleBtnColorType;
	}

	public String getReScheduleUrl() {
		return reScheduleUrl;
	}

	public void setReScheduleUrl(String reScheduleUrl) {
		this.reScheduleUrl = reScheduleUrl;
	}

	public int getReScheduleState() {
		return reScheduleState;
	}

	public void setReScheduleState(int reScheduleState) {
		// Written independently of reScheduleFlag and reScheduleUrl; callers decide how the three
		// combine.
		this.reScheduleState = reScheduleState;
	}

	public String getPackageTag() {
		return packageTag;
	}

	public void setPackageTag(String packageTag) {
		this.packageTag = packageTag;
	}

	public String getPackageDesc() {
		return packageDesc;
	}

	public void setPackageDesc(String packageDesc) {
		this.packageDesc = packageDesc;
	}

	public String getSuccessRate() {
		return successRate;
	}

	public void setSuccessRate(String successRate) {
		this.successRate = successRate;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
