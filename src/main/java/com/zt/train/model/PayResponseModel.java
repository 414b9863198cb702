/*
 * The result of a pay request: pay method, pay URL, string maps of pay parameters and user info, a
 * list of success flags, and client identity, flag and JS strings. It is Serializable, and the
 * accessors pass the same map and list instances in and out, so a change made through a getter
 * shows up in the model.
 */
package com.zt.train.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支付结果实体类
 */
public class PayResponseModel  implements Serializable{


	private static final long serialVersionUID = 1L;

	private String payMethod;
	private String payUrl;
	/**
	 * Both maps are typed as HashMap, which is itself Serializable; each stays null until set.
	 */
	private HashMap<String, String> payParams;
	private HashMap<String, String> userInfo;
	/**
	 * The list is null until set; callers must check it before iterating.
	 */
	private ArrayList<String> successFlag;
	private String clientIdentInfo;
	private String clientFlag;
	private String clientJS;
	
	public String getPayMethod() {
		return payMethod;
	}
	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
	public String getPayUrl() {
		return payUrl;
	}
	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}
	public HashMap<String, String> getPayParams() {
		return payParams;
	}
	public void setPayParams(HashMap<String, String> payParams) {
		this.payParams = payParams;
	}
	public HashMap<String, String> getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(HashMap<String, String> userInfo) {
		this.userInfo = userInfo;
	}
	public ArrayList<String> getSuccessFlag() {
		return successFlag;
	}
	public void setSuccessFlag(ArrayList<String> successFlag) {
		this.successFlag = successFlag;
	}
	public String getClientIdentInfo() {
		return clientIdentInfo;
	}
	public void setClientIdentInfo(String clientIdentInfo) {
		this.clientIdentInfo = clientIdentInfo;
	}
	public String getClientFlag() {
		return clientFlag;
	}
	public void setClientFlag(String clientFlag) {
		this.clientFlag = clientFlag;
	}
	public String getClientJS() {
		return clientJS;
	}
	public void setClientJS(String clientJS) {
		this.clientJS = clientJS;
	}
	
	

}
