/*
 * Base bean holding a JSON rule both as a JSONObject and as its string. The object is transient,
 * so after deserialization only dataStr remains and getData rebuilds the object from it on first
 * access.
 */
package com.zt.base.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 描述:所有读取规则的Bean的父类
 *
 */
public class BaseRuleBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 规则(需要手动处理字符串到json的转换)
	 */
	private transient JSONObject data;
	private String dataStr;// 由json转化成string

	public void setData(JSONObject data) {
		this.data = data;
		// A null argument throws NullPointerException here, because toString is called on it.
		this.dataStr = data.toString();
	}

	public void setData(String data) {
		dataStr = data;
		try {
			this.data = new JSONObject(dataStr);
		} catch (Exception e) {
			// Unparseable text becomes an empty object, while dataStr keeps the raw text.
			this.data = new JSONObject();
		}
	}

	public JSONObject getData() {
		if (data == null) {
			try {
				this.data = new JSONObject(dataStr);
			} catch (Exception e) {
				this.data = new JSONObject();
			}
		}
		return data;
	}

	@Override
	public String toString() {
		// Shows Empty while data is not built yet, even if dataStr is set, because getData is not
		// called.
		String str = data==null?"":data.toString();
		if (str == null || str.isEmpty()) {
			str = "Empty";
		}
		return "BaseRuleBean = " + str;
	}

	public String getDataStr() {
		return dataStr;
	}
}
