/*
 * Serializable result of one monitoring pass: a result code, a log string and the list of Train
 * entries found. MonitorResultConverter fills it from JSON.
 */
package com.zt.train6.model;

import com.zt.base.model.train6.Train;

import java.io.Serializable;
import java.util.List;

public class MonitorResult implements Serializable {
	private static final long serialVersionUID = -8988982406854688622L;

	public static final int MonitorResultNoTrain = 0;//没有车票信息
	public static final int MonitorResultFindTrain = 1;//找到车票信息
	public static final int MonitorResultBookSuccess = 2;//预订成功
	
	/**
	 * Meant to hold one of the three constants above. MonitorResultConverter stores -1 when the
	 * key is missing, which falls outside them.
	 */
	private int resultType;
	private String monitorLog;
	private List<Train> trains;
	public int getResultType() {
		return resultType;
	}
	public void setResultType(int resultType) {
		this.resultType = resultType;
	}
	public String getMonitorLog() {
		return monitorLog;
	}
	public void setMonitorLog(String monitorLog) {
		this.monitorLog = monitorLog;
	}
	public List<Train> getTrains() {
		return trains;
	}
	public void setTrains(List<Train> trains) {
		this.trains = trains;
	}
}
