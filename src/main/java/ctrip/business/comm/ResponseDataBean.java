/*
 * Holds one parsed response: the prefix fields, the head fields and, for failed responses, the
 * error details, plus the raw prefix, head and body bytes. ProcoltolHandle fills it in order
 * (prefix, then head, then error info), and getCharsetName turns the head's encoding code into the
 * charset used to read the error body.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

/**
 * 
 * 下行数据都按照 bean 组织数据
 */
public class ResponseDataBean {
	/**
	 * Values of responseCode as set from the response head; only RESPONSE_CODE_FAIL makes
	 * ProcoltolHandle parse error details.
	 */
	public static final int RESPONSE_CODE_SUCCESS = 0;
	public static final int RESPONSE_CODE_FAIL = 1;
	public static final int RESPONSE_CODE_REPEAT = 2;

	private int length = 0;
	private int dataHandleType = 0;
	private int version = 0;

	private int encodingCode = 0; // 编码方式(UTF8=1，其他按GBK处理)
	/**
	 * Defaults to failure, so a bean whose head was never parsed reads as failed.
	 */
	private int responseCode = 1; // “0”：成功，“1”：失败，“2”：请重发
	private String token = ""; // 消息ID
	private String serviceCode = ""; // 服务代码
	/**
	 * Unlike the other strings, this one starts as null rather than empty.
	 */
	private String messageNumber; // 本地数据ID
	private String clientId = ""; // 服务端返回的ClientID
	private boolean isLast = false; // 是否分包传递

	// 以下属性在出错时返回
	private int errorCode = 0; // 如果接口调用出现异常，则数据包为错误包，此处为错误码
	private String debugInfor = ""; // 服务端的Stack Trace
	private String errorInfor = ""; // 错误码信息

	// 以下部分为以字节流形式返回
	private byte[] bodyData = null;
	/**
	 * Raw slices kept as ProcoltolHandle cut them: the 6 prefix bytes, the head bytes, and the
	 * body bytes after decoding and decompression.
	 */
	private byte[] headPrefixData = null;
	private byte[] headData = null;

	public ResponseDataBean() {
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getDataHandleType() {
		return dataHandleType;
	}

	public void setDataHandleType(int dataHandleType) {
		this.dataHandleType = dataHandleType;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getMessageNumber() {
		return messageNumber;
	}

	public void setMessageNumber(String messageNumber) {
		this.messageNumber = messageNumber;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public boolean isLast() {
		return isLast;
	}

	public void setIsLast(boolean isLast) {
		this.isLast = isLast;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getDebugInfor() {
		return debugInfor;
	}

	public void setDebugInfor(String debugInfor) {
		this.debugInfor = debugInfor;
	}

	public String getErrorInfor() {
		return errorInfor;
	}

	public void setErrorInfor(String errorInfor) {
		this.errorInfor = errorInfor;
	}

	public byte[] getBodyData() {
		return bodyData;
	}

	public void setBodyData(byte[] bodyData) {
		this.bodyData = bodyData;
	}

	public byte[] getHeadPrefixData() {
		return headPrefixData;
	}

	public void setHeadPrefixData(byte[] headPrefixData) {
		this.headPrefixData = headPrefixData;
	}

	public byte[] getHeadData() {
		return headData;
	}

	public void setHeadData(byte[] headData) {
		this.headData = headData;
	}

	public void setEncodingCode(int encodingCode) {
		this.encodingCode = encodingCode;
	}

	/**
	 * Only code 1 yields UTF-8; the default 0 and any unrecognized code yield GBK, so a bean read
	 * before its head is parsed uses GBK.
	 */
	public String getCharsetName() {
		if (encodingCode == 1) {
			return "UTF-8";
		}
		return "GBK";
	}
}
