/*
 * Serializable holder for one status record: an id, an integer status code, its text description
 * and the time of change, all set through plain setters. toString renders the four fields in
 * declaration order.
 */
package com.zt.train6.model;

import java.io.Serializable;

public class MonitorStatus implements Serializable{

	private static final long serialVersionUID = -8502358118003998470L;
	/**
	 * 订单Id
	 */
	private String mid;
	/**
	 * 订单状态
	 */
	private int monitorStatus;
	/**
	 * 订单状态描述
	 */
	private String monitorStatusDesc;
	/**
	 * 订单改变时间
	 */
	private String changeTime;
	
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public int getMonitorStatus() {
		return monitorStatus;
	}
	public void setMonitorStatus(int monitorStatus) {
		this.monitorStatus = monitorStatus;
	}
	public String getMonitorStatusDesc() {
		return monitorStatusDesc;
	}
	public void setMonitorStatusDesc(String monitorStatusDesc) {
		this.monitorStatusDesc = monitorStatusDesc;
	}
	public String getChangeTime() {
		return changeTime;
	}
	public void setChangeTime(String changeTime) {
		this.changeTime = changeTime;
	}
	
	/**
	 * String concatenation renders any null string field as the text "null", so this never throws
	 * on an unset record.
	 */
	@Override
	public String toString() {
		return "MonitorStatus [mid=" + mid + ", monitorStatus=" + monitorStatus + ", monitorStatusDesc="
				+ monitorStatusDesc + ", changeTime=" + changeTime + "]";
	}
	

}
