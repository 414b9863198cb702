/*
 * Serializable result for one validated person: a name, a document number, a pass indicator, a
 * message and a return code, with accessors only.
 */
package com.zt.base.model;

import java.io.Serializable;

public class ValidateModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String Name;
	private String PassportNo;
	/**
	 * The pass indicator is a String, not a boolean, so callers must compare its text; it is null
	 * until set.
	 */
	private String IsPass;
	private String Message;
	/**
	 * Primitive int that reads 0 when absent from the data.
	 */
	private int RetCode;
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
	public String getPassportNo() {
		return PassportNo;
	}
	public void setPassportNo(String passportNo) {
		this.PassportNo = passportNo;
	}
	public String getIsPass() {
		return IsPass;
	}
	public void setIsPass(String isPass) {
		this.IsPass = isPass;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		this.Message = message;
	}
	public int getRetCode() {
		return RetCode;
	}
	public void setRetCode(int retCode) {
		this.RetCode = retCode;
	}
	
	
}
