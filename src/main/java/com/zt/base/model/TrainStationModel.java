/*
 * Serializable bean describing one station: an ID, a name, romanised spellings and first letter, a
 * city, coordinates and a code. It has no equals or hashCode override, so two instances with
 * identical fields stay distinct in sets and maps.
 */
package com.zt.base.model;

import java.io.Serializable;

public class TrainStationModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The ID is a String, not a number, so comparisons must use equals rather than ==.
	 */
	private String StationID;
	private String StationName;
	private String PinYin;
	private String PinYinHead;
	private String FirstLetter;
	private String CityName;
	/**
	 * Longitude and Latitude are primitive doubles that default to 0.0, so an unset coordinate
	 * looks the same as a real zero.
	 */
	private double Longitude;
	private double Latitude;
	private String TeleCode;
	
	public String getStationID() {
		return StationID;
	}
	public void setStationID(String stationID) {
		this.StationID = stationID;
	}
	public String getStationName() {
		return StationName;
	}
	public void setStationName(String stationName) {
		this.StationName = stationName;
	}
	public String getPinYin() {
		return PinYin;
	}
	public void setPinYin(String pinYin) {
		this.PinYin = pinYin;
	}
	public String getPinYinHead() {
		return PinYinHead;
	}
	public void setPinYinHead(String pinYinHead) {
		this.PinYinHead = pinYinHead;
	}
	public String getFirstLetter() {
		return FirstLetter;
	}
	public void setFirstLetter(String firstLetter) {
		this.FirstLetter = firstLetter;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		this.CityName = cityName;
	}
	public double getLongitude() {
		return Longitude;
	}
	public void setLongitude(double longitude) {
		this.Longitude = longitude;
	}
	public double getLatitude() {
		return Latitude;
	}
	public void setLatitude(double latitude) {
		this.Latitude = latitude;
	}
	public String getTeleCode() {
		return TeleCode;
	}
	public void setTeleCode(String teleCode) {
		this.TeleCode = teleCode;
	}
	
}
