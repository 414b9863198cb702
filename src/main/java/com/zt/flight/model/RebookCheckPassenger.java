/*
 * Serializable passenger entry for a rebooking check: name, ticket type, gender type, birthday,
 * credential number and type, and rebook type. The codes are plain ints and the birthday is a
 * string, so their meaning and format come from whoever fills them; no value is checked here.
 */
package com.zt.flight.model;

import java.io.Serializable;

public class RebookCheckPassenger implements Serializable {
    private static final long serialVersionUID = 1L;
    private String passengerName;
    /**
     * The four int fields default to 0 when never set, so a 0 cannot be told apart from an unset
     * value.
     */
    private int ticketType;
    private int genderType;
    private String birthday;
    private String credentialsNo;
    private int credentialsType;
    private int rebookType;
    public String getPassengerName() {
        return passengerName;
    }
    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }
    public int getTicketType() {
        return ticketType;
    }
    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }
    public int getGenderType() {
        return genderType;
    }
    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }
    public String getBirthday() {
        return birthday;
    }
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    public String getCredentialsNo() {
        return credentialsNo;
    }
    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }
    public int getCredentialsType() {
        return credentialsType;
    }
    public void setCredentialsType(int credentialsType) {
        this.credentialsType = credentialsType;
    }
	public int getRebookType() {
		return rebookType;
	}
	public void setRebookType(int rebookType) {
		this.rebookType = rebookType;
	}
}
