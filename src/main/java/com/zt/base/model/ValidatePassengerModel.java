/*
 * Serializable input record for validating one passenger, holding name, sex, country, document
 * type, document number and a birth-related date, all as strings. It has only accessors and no
 * format checks, so any value, including null, is stored as given.
 */
package com.zt.base.model;

import java.io.Serializable;

public class ValidatePassengerModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String Name;
	private String Sex;
	private String Country;
	private String PassportType;
	private String PassportNo;
	/**
	 * The field's spelling is carried into getBothday and setBothday, so renaming it also renames
	 * both accessors.
	 */
	private String Bothday;
	
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		this.Sex = sex;
	}
	public String getCountry() {
		return Country;
	}
	public void setCountry(String country) {
		this.Country = country;
	}
	public String getPassportType() {
		return PassportType;
	}
	public void setPassportType(String passportType) {
		this.PassportType = passportType;
	}
	public String getPassportNo() {
		return PassportNo;
	}
	public void setPassportNo(String passportNo) {
		this.PassportNo = passportNo;
	}
	public String getBothday() {
		return Bothday;
	}
	public void setBothday(String bothday) {
		this.Bothday = bothday;
	}
	
	
}
