/*
 * Serializable record of one passenger on one segment: segment number, itinerary or ticket number,
 * flight number, sequence, sub id, passenger name and id, and a special-event code, all behind
 * plain getters and setters. Every field except passengerId is a String, so segment number and
 * sequence are held as text rather than as numbers.
 */
package com.zt.flight.model;

import java.io.Serializable;

public class FlightReturnSegment implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 航段编号
	 */
	private String segmentNo;
	/**
	 * 行程单号/票号
	 */
	private String vendorOrderNumber;
	/**
	 * 航班号
	 */
	private String filghtNumber;
	/**
	 * 顺序
	 */
	private String sequence;
	/**
	 * 子航班号
	 */
	private String subId;
	/**
	 * 乘客名字
	 */
	private String passengerName;
	/**
	 * 乘客id
	 */
	private long passengerId;
	/**
	 * 特殊事件：1，自愿；2，非自愿
	 */
	private String specialEvent;
	public String getSegmentNo() {
		return segmentNo;
	}
	public void setSegmentNo(String segmentNo) {
		this.segmentNo = segmentNo;
	}
	public String getVendorOrderNumber() {
		return vendorOrderNumber;
	}
	public void setVendorOrderNumber(String vendorOrderNumber) {
		this.vendorOrderNumber = vendorOrderNumber;
	}
	public String getFilghtNumber() {
		return filghtNumber;
	}
	public void setFilghtNumber(String filghtNumber) {
		this.filghtNumber = filghtNumber;
	}
	public String getSequence() {
		return sequence;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	public String getSubId() {
		return subId;
	}
	public void setSubId(String subId) {
		this.subId = subId;
	}
	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	/**
	 * passengerId is a primitive long, so an unset id reads as 0 rather than null.
	 */
	public long getPassengerId() {
		return passengerId;
	}
	public void setPassengerId(long passengerId) {
		this.passengerId = passengerId;
	}
	/**
	 * Returned as stored, null included; nothing here limits it to the two codes in the field
	 * note.
	 */
	public String getSpecialEvent() {
		return specialEvent;
	}
	public void setSpecialEvent(String specialEvent) {
		this.specialEvent = specialEvent;
	}
	
	

}
