/*
 * A serializable carrier for a captcha challenge: a key, the image as a base64 string and a sign
 * value. Decoding the image and sending the key back are left to the callers.
 */
package com.zt.train.model;

import java.io.Serializable;

public class CheckCodeModel implements Serializable {


    private static final long serialVersionUID = 1L;
	
	/**
	 * 验证码key
	 */
	private String CheckCodeKey;
	
	/**
	 * 验证码图片，base64
	 */
	private String CheckCodeImageBase64;
	
	/**
	 * 验证码标识
	 */
	private String SignCheckCode;

	public String getCheckCodeKey() {
		return CheckCodeKey;
	}

	public void setCheckCodeKey(String checkCodeKey) {
		CheckCodeKey = checkCodeKey;
	}

	public String getCheckCodeImageBase64() {
		return CheckCodeImageBase64;
	}

	public void setCheckCodeImageBase64(String checkCodeImageBase64) {
		CheckCodeImageBase64 = checkCodeImageBase64;
	}

	public String getSignCheckCode() {
		return SignCheckCode;
	}

	public void setSignCheckCode(String signCheckCode) {
		SignCheckCode = signCheckCode;
	}
	
	

}
