/*
 * Serializable holder for two strings, Timestamp and Ack, with plain getters and setters.
 */
package com.zt.base.model;

import java.io.Serializable;

public class HearderModel implements Serializable {
    private static final long	serialVersionUID	= 1L;
	private String Timestamp;
	private String Ack;
	
	public String getTimestamp() {
		return Timestamp;
	}
	public void setTimestamp(String timestamp) {
		Timestamp = timestamp;
	}
	public String getAck() {
		return Ack;
	}
	public void setAck(String ack) {
		Ack = ack;
	}

}
