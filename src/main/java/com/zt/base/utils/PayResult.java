/*
 * Parses a payment SDK's answer, given either as a map or as text of ";"-separated key={value}
 * segments, into resultStatus, result and memo. The result text is read as "&"-separated key=value
 * pairs through JsonTools.string2JSON. total_fee, out_trade_no and trade_no are copied, with
 * quotes removed, into static fields along with payStatus. These statics are shared, so each new
 * PayResult overwrites the values of the previous one.
 */
package com.zt.base.utils;

import android.text.TextUtils;

import org.json.JSONObject;

public class PayResult {

	public static String payStatus;

	private String resultStatus;

	private String result;

	private String memo;


	public static String totalFee;// 订单金额
	public static String orderNumber;// 订单号
	public static String tradeNo;// 交易号

	/** The pay SDK's V2 answer: the same three values as a map. */
	public PayResult(java.util.Map<String, String> rawResult) {
		if (rawResult != null) {
			resultStatus = rawResult.get("resultStatus");
			result = rawResult.get("result");
			memo = rawResult.get("memo");
			// Only a resultStatus of "9000" gives "T"; a null or any other value gives "F".
			payStatus = TextUtils.equals(resultStatus, "9000") ? "T" : "F";
			try {
				JSONObject json = JsonTools.string2JSON(result, "&");
				totalFee = json.optString("total_fee").replace("\"", "");
				orderNumber = json.optString("out_trade_no").replace("\"", "");
				tradeNo = json.optString("trade_no").replace("\"", "");
			} catch (Exception e) {
			}
		}
	}

	public PayResult(String rawResult) {
		if (!TextUtils.isEmpty(rawResult)) {
			String[] resultParams = rawResult.split(";");
			for (String resultParam : resultParams) {
				if (resultParam.startsWith("resultStatus")) {
					resultStatus = gatValue(resultParam, "resultStatus");
				}
				if (resultParam.startsWith("result")) {
					result = gatValue(resultParam, "result");
				}
				if (resultParam.startsWith("memo")) {
					memo = gatValue(resultParam, "memo");
				}
			}

			// A null result makes string2JSON return an empty object, so the three static fields
			// become "".
			JSONObject json =JsonTools.string2JSON(result, "&");
			try {
				totalFee = json.optString("total_fee").replace("\"", "");
				orderNumber = json.optString("out_trade_no").replace("\"", "");
				tradeNo = json.optString("trade_no").replace("\"", "");
				if(TextUtils.equals(resultStatus, "9000")){
					payStatus = "T";
				}else{
					payStatus = "F";
				}
			} catch (Exception e) {
			}

		}
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo
				+ "};result={" + result + "}";
	}

	/**
	 * Example: "memo={ok}" with key "memo" finds the prefix "memo={" at 0, so it takes the
	 * characters from 6 up to the last '}', giving "ok".
	 */
	private String gatValue(String content, String key) {
		String prefix = key + "={";
		return content.substring(content.indexOf(prefix) + prefix.length(),
				content.lastIndexOf("}"));
	}

	/**
	 * @return the resultStatus
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

}
