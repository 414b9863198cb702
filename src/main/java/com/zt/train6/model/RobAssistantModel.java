/*
 * Serializable bean with two string fields and three int counts: robTicketsStr, robTimesStr,
 * giveSpeedPacks, robTicketTimes and robTimes. Each is set and read only through its own setter
 * and getter, with no checks or derived values.
 */
package com.zt.train6.model;

import java.io.Serializable;

public class RobAssistantModel implements Serializable{
	private static final long serialVersionUID = -2816421677543880540L;

	private String robTicketsStr;
	
	private String robTimesStr;
	
	private int giveSpeedPacks;

	private int robTicketTimes;

	private int robTimes;
	
	public int getRobTicketTimes() {
		return robTicketTimes;
	}

	public void setRobTicketTimes(int robTicketTimes) {
		this.robTicketTimes = robTicketTimes;
	}

	public int getRobTimes() {
		return robTimes;
	}

	public void setRobTimes(int robTimes) {
		this.robTimes = robTimes;
	}

	public String getRobTicketsStr() {
		return robTicketsStr;
	}

	public void setRobTicketsStr(String robTicketsStr) {
		this.robTicketsStr = robTicketsStr;
	}

	public String getRobTimesStr() {
		return robTimesStr;
	}

	public void setRobTimesStr(String robTimesStr) {
		this.robTimesStr = robTimesStr;
	}

	public int getGiveSpeedPacks() {
		return giveSpeedPacks;
	}

	public void setGiveSpeedPacks(int giveSpeedPacks) {
		this.giveSpeedPacks = giveSpeedPacks;
	}

	/**
	 * Prints only robTicketsStr, robTimesStr and giveSpeedPacks. robTicketTimes and robTimes do
	 * not appear in the output, so two instances that differ only in those counts print the same.
	 */
	@Override
	public String toString() {
		return "RobAssistantModel [robTicketsStr=" + robTicketsStr + ", robTimesStr=" + robTimesStr
				+ ", giveSpeedPacks=" + giveSpeedPacks + "]";
	}
	
	
}
