/*
 * Builds the binary request frames sent over the socket and parses response frames back into
 * ResponseDataBean. A request is a 14-byte prefix (8-wide package length, 4-wide data handle type,
 * 2-wide version 5 or 6) followed by head and body, gzip-compressed together and also
 * EncodeUtil-encoded when encryption is required. Version 5 writes the head as fixed-width fields;
 * version 6 writes a 4-wide length and a serialized RequestHead that carries cookies as
 * extensions. Responses are read in reverse: prefix first, then encoding and compression undone,
 * then head and body split according to the version found in the prefix.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.handle.Serialize;
import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.business.model.header.RequestHead;
import ctrip.business.model.header.ResponseHead;
import ctrip.business.model.header.SerializeCode;
import ctrip.business.util.ListUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.GzipUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 上下行协议处理
 */
public class ProcoltolHandle {

	public ProcoltolHandle() {
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	/**
	 * Version 6 is used only when the entity supports extensions and CookieManager has the TCP
	 * head enabled; both other combinations fall back to version 5.
	 */
	public static RequestDataBean buileRequest(byte[] body, BusinessRequestEntity businessRequestEntity) throws Exception {
		RequestDataBean requestDataBean = null;
		if (!businessRequestEntity.isSupportExtention()) {
			requestDataBean = getRequestDataBean(body, businessRequestEntity);
		} else if (CookieManager.getInstance().getTcpHeadEnable()) {
			requestDataBean = getRequestDataBeanV6(body, businessRequestEntity);
		} else {
			requestDataBean = getRequestDataBean(body, businessRequestEntity);
		}
		return requestDataBean;
	}


	private static RequestDataBean getRequestDataBean(byte[] body, BusinessRequestEntity businessRequestEntity) throws IOException {
		byte[] headAndBody = null;
		RequestDataBean requestDataBean = null;
		String service_code = businessRequestEntity.getRequestBean().getRealServiceCode();
		requestDataBean = new RequestDataBean();
		// The current time in milliseconds serves as the serial number and is also written into
		// the head as the message number.
		requestDataBean.serialNumber = System.currentTimeMillis();
		// 1 means gzip only and 2 means gzip then EncodeUtil.Encode; buileResponse undoes them in
		// the opposite order.
		int dataHandleType = 1;
		byte[] head = buileRequestHead(businessRequestEntity, requestDataBean.serialNumber);
		// Either the configured service code or the per-request flag turns on encoding.
		if (CommConfig.isNeedCtripEnc(service_code) || businessRequestEntity.isNeedEncrypted()) {// 带加密参数
			headAndBody = EncodeUtil.Encode(GzipUtil.compress(head, body));
			dataHandleType = 2;
		} else {
			headAndBody = GzipUtil.compress(head, body);
		}
		// The length is the payload plus 6, the 4-wide type and 2-wide version that follow the
		// length field; a 100-byte payload gives 106 and a 114-byte frame in totelData.
		byte[] headPrefix = buileRequestHeadOfPrefix(headAndBody.length + 6, dataHandleType);
		requestDataBean.head = head;
		requestDataBean.body = body;
		requestDataBean.dataHandleType = dataHandleType;
		requestDataBean.headPrefix = headPrefix;
		requestDataBean.headAndBody = headAndBody;
		requestDataBean.totelData = ListUtil.combineByteArr(headPrefix, headAndBody);
		requestDataBean.charsetName = CommConfig.getCharsetByRequestEntity(businessRequestEntity);
		return requestDataBean;
	}


	/**
	 * Same framing as getRequestDataBean except that the head comes from buileRequestHeadV6 and
	 * the prefix carries version 6.
	 */
	private static RequestDataBean getRequestDataBeanV6(byte[] body, BusinessRequestEntity businessRequestEntity) throws IOException {
		byte[] headAndBody = null;
		RequestDataBean requestDataBean = null;
		String service_code = businessRequestEntity.getRequestBean().getRealServiceCode();
		requestDataBean = new RequestDataBean();
		requestDataBean.serialNumber = System.currentTimeMillis();
		int dataHandleType = 1;
		byte[] head = buileRequestHeadV6(businessRequestEntity, requestDataBean.serialNumber);
		if (CommConfig.isNeedCtripEnc(service_code) || businessRequestEntity.isNeedEncrypted()) {// 带加密参数
			headAndBody = EncodeUtil.Encode(GzipUtil.compress(head, body));
			dataHandleType = 2;
		} else {
			headAndBody = GzipUtil.compress(head, body);
		}
		byte[] headPrefix = buileRequestHeadOfPrefixV6(headAndBody.length + 6, dataHandleType);
		requestDataBean.head = head;
		requestDataBean.body = body;
		requestDataBean.dataHandleType = dataHandleType;
		requestDataBean.headPrefix = headPrefix;
		requestDataBean.headAndBody = headAndBody;
		requestDataBean.totelData = ListUtil.combineByteArr(headPrefix, headAndBody);
		requestDataBean.charsetName = CommConfig.getCharsetByRequestEntity(businessRequestEntity);
		return requestDataBean;
	}

	/**
	 * Writes three fixed-width fields, 8 + 4 + 2 = 14 bytes, matching the writer's initial size;
	 * the version here is always 5.
	 */
	private static byte[] buileRequestHeadOfPrefix(int packageLength, int dataHandleType) throws UnsupportedEncodingException {
		SerializeWriter sw = new SerializeWriter(14, "ASCII");
		sw.writeInt(packageLength, 8);
		sw.writeInt(dataHandleType, 4);
		int version = 5;
		sw.writeInt(version, 2);
		return sw.toByteArr();
	}


	/**
	 * Writes the version 5 head as consecutive fixed-width ASCII fields, so each field's position
	 * depends on the widths of all fields before it; reordering or resizing one shifts every later
	 * field.
	 */
	private static byte[] buileRequestHead(BusinessRequestEntity businessRequestEntity, long serialNumber) throws UnsupportedEncodingException {
		String service_code = businessRequestEntity.getRequestBean().getRealServiceCode();
		SerializeWriter sw = new SerializeWriter(118, "ASCII");

		// The encoding type is the enum ordinal minus one, as text: ordinal 2 gives "1", and
		// ordinal 0 would give "-1".
		String encodingType = businessRequestEntity
				.getCommEncodingType().ordinal() - 1 + "";
		sw.writeString(encodingType, 2);
		String systemCode = CommConfig.getInstance().getCommConfigSource()
				.getSystemCode();
		sw.writeString(systemCode, 2);
		String language = CommConfig.getInstance().getCommConfigSource()
				.getLanguage();
		sw.writeString(language, 2);
		String userId = CommConfig.getInstance().getCommConfigSource()
				.getUserID();
		sw.writeString(userId, 20);
		String clientId = CommConfig.getInstance().getCommConfigSource()
				.getClientID();
		sw.writeString(clientId, 20);
		String clientToken = CommConfig.getInstance().getCommConfigSource()
				.getClientIDCreateByClient();
		sw.writeString(clientToken, 20);
		String clientVersion = CommConfig.getInstance().getCommConfigSource()
				.getVersion();
		sw.writeString(clientVersion, 8);
		String sourceId = CommConfig.getInstance().getCommConfigSource()
				.getSourceID();
		sw.writeString(sourceId, 8);
		String exSourceId = CommConfig.getInstance().getCommConfigSource()
				.getValidExtSourceStr();
		sw.writeString(exSourceId, 8);
		sw.writeString(service_code, 8);
		// The serial number passed in from the caller, so the head's message number matches
		// requestDataBean.serialNumber.
		String messageNumber = "" + serialNumber;
		sw.writeString(messageNumber, 20);
		// Concatenating with "" turns a null ticket into the text "null" rather than passing null
		// to the writer.
		String loginToken = "" + CommConfig.getInstance().getCommConfigSource()
				.getLoginTikcet();
		sw.writeString(loginToken, 64);
		return sw.toByteArr();
	}

	/************************* 协议处理 ************************/

	public static ResponseDataBean buileResponse(byte[] data) throws Exception {
		ResponseDataBean responseDataBean = new ResponseDataBean();
		// The first 6 bytes are the 4-wide handle type and 2-wide version; no length field is read
		// here, so data must begin at the handle type.
		byte[] headPrefixData = ListUtil.subByteArr(data, 0, 6);
		byte[] headAndBody = ListUtil.subByteArr(data, 6);

		buileResponseHeadOfPrefix(headPrefixData, responseDataBean);

		// Type 2 is decoded and then decompressed, type 1 only decompressed, and any other type is
		// passed on unchanged.
		if (responseDataBean.getDataHandleType() == 2) {// 被加密
			headAndBody = EncodeUtil.Decode(headAndBody);
			headAndBody = GzipUtil.uncompress(headAndBody);
		} else if (responseDataBean.getDataHandleType() == 1) {
			headAndBody = GzipUtil.uncompress(headAndBody);
		}
		//客户端估计只需要读取一个字段里面的版本好，看是否5还是6的协议
		if (responseDataBean.getVersion() == 6) {
			responseDataBean = getResponseDataBeanV6(responseDataBean, headPrefixData, headAndBody);
		} else {
			responseDataBean = getResponseDataBean(responseDataBean, headPrefixData, headAndBody);
		}
		return responseDataBean;
	}


	private static ResponseDataBean getResponseDataBean(ResponseDataBean responseDataBean, byte[] headPrefixData, byte[] headAndBody) {
		// 开始处理head
		int headLen = 73;
		// The version 5 head is 73 bytes, the sum of the widths read in buileResponseHead
		// (2+2+20+8+20+20+1); everything after it is body.
		byte[] headData = ListUtil.subByteArr(headAndBody, 0, headLen);
		byte[] bodyData = ListUtil.subByteArr(headAndBody, headLen);
		responseDataBean.setHeadPrefixData(headPrefixData);
		responseDataBean.setHeadData(headData);
		responseDataBean.setBodyData(bodyData);

		// Must run before the error parse, because it sets the encoding code that picks the
		// charset used to read the error body.
		buileResponseHead(headData, responseDataBean);

		// Only code 1 carries an error body; codes 0 and 2 leave the error fields at their
		// defaults.
		if (responseDataBean.getResponseCode() == 1) {// 失败
			buileResponseErrorInfo(responseDataBean, bodyData);
		}
		return responseDataBean;
	}

	private static ResponseDataBean getResponseDataBeanV6(ResponseDataBean responseDataBean, byte[] headPrefixData,
			byte[] headAndBody) {
		SerializeReader sr = new SerializeReader(headAndBody, "ASCII");
		// 开始处理head
		int headLen = sr.readInt(4);
		// The head length is a 4-wide value at the start; with a head length of 50, the head is
		// the 50 bytes after it and the body starts at offset 54.
		byte[] headData = ListUtil.subByteArr(headAndBody, 4, headLen);
		byte[] bodyData = ListUtil.subByteArr(headAndBody, headLen + 4);
		responseDataBean.setHeadPrefixData(headPrefixData);
		responseDataBean.setHeadData(headData);
		responseDataBean.setBodyData(bodyData);

		buileResponseHeadV6(headData, responseDataBean);

		if (responseDataBean.getResponseCode() == 1) {// 失败
			buileResponseErrorInfo(responseDataBean, bodyData);
		}
		return responseDataBean;
	}

	/**
	 * Body layout of a failed response: a 10-wide error code, then a 4-wide length and that many
	 * characters of debug text, then a 4-wide length and the error text, all read in the charset
	 * chosen by the head's encoding code.
	 */
	private static void buileResponseErrorInfo(ResponseDataBean responseDataBean, byte[] bodyData) {
		String charSetName = responseDataBean.getCharsetName();
		SerializeReader sr = new SerializeReader(bodyData, charSetName);
		int errorCode = sr.readInt(10);
		int debugLen = sr.readInt(4);
		String debugStr = sr.readString(debugLen);
		int errorLen = sr.readInt(4);
		String errorStr = sr.readString(errorLen);
		responseDataBean.setErrorCode(errorCode);
		responseDataBean.setDebugInfor(debugStr);
		responseDataBean.setErrorInfor(errorStr);

	}

	private static void buileResponseHeadOfPrefix(byte[] data, ResponseDataBean responseDataBean) {
		SerializeReader sr = new SerializeReader(data, "ASCII");
		// Reads the handle type before the version, the same order the request prefix writes them
		// after its length.
		int dataHandleType = sr.readInt(4);
		int version = sr.readInt(2);
		responseDataBean.setDataHandleType(dataHandleType);
		responseDataBean.setVersion(version);
	}

	/**
	 * Reads fields in order at fixed widths totalling 73; isLast is true only for the value 1.
	 */
	private static void buileResponseHead(byte[] data, ResponseDataBean responseDataBean) {
		SerializeReader sr = new SerializeReader(data, "ASCII");
		int encodingCode = sr.readInt(2);
		int responseCode = sr.readInt(2);
		String token = sr.readString(20);
		String serviceCode = sr.readString(8);
		String messageNumber = sr.readString(20);
		String clientId = sr.readString(20);
		int isLast = sr.readInt(1);
		responseDataBean.setEncodingCode(encodingCode);
		responseDataBean.setResponseCode(responseCode);
		responseDataBean.setToken(token);
		responseDataBean.setServiceCode(serviceCode);
		responseDataBean.setMessageNumber(messageNumber);
		responseDataBean.setClientId(clientId);
		responseDataBean.setIsLast(isLast == 1);
	}


	/**
	 * Identical to buileRequestHeadOfPrefix except that the version written is 6.
	 */
	private static byte[] buileRequestHeadOfPrefixV6(int packageLength, int dataHandleType) throws UnsupportedEncodingException {
		SerializeWriter sw = new SerializeWriter(14, "ASCII");
		sw.writeInt(packageLength, 8);
		sw.writeInt(dataHandleType, 4);
		int version = 6;
		sw.writeInt(version, 2);
		return sw.toByteArr();
	}


	private static byte[] buileRequestHeadV6(BusinessRequestEntity businessRequestEntity, long serialNumber) throws IOException {
		String service_code = businessRequestEntity.getRequestBean().getRealServiceCode();
		// Unlike version 5, an ordinal for which SerializeCode.fromInt returns null is rejected
		// with an IOException before anything is written.
		int encodingType = businessRequestEntity.getCommEncodingType().ordinal() - 1;
		SerializeCode serializeCode = SerializeCode.fromInt(encodingType);
		if (serializeCode == null) {
			throw new IOException("Encoding" + encodingType + "编码方式不支持");
		}
		RequestHead requestHead = new RequestHead();
		requestHead.serializeCode = serializeCode;
		String systemCode = CommConfig.getInstance().getCommConfigSource().getSystemCode();
		requestHead.systemCode = systemCode;
		String language = CommConfig.getInstance().getCommConfigSource().getLanguage();
		requestHead.language = language;
		String userId = CommConfig.getInstance().getCommConfigSource().getUserID();
		requestHead.userId = userId;
		String clientId = CommConfig.getInstance().getCommConfigSource().getClientID();
		requestHead.clientId = clientId;
		String clientToken = CommConfig.getInstance().getCommConfigSource().getClientIDCreateByClient();
		requestHead.clientToken = clientToken;
		String clientVersion = CommConfig.getInstance().getCommConfigSource().getVersion();
		requestHead.clientVersion = clientVersion;
		String sourceId = CommConfig.getInstance().getCommConfigSource().getSourceID();
		requestHead.sourceId = sourceId;
		String exSourceId = CommConfig.getInstance().getCommConfigSource().getValidExtSourceStr();
		requestHead.exSourceId = exSourceId;
		requestHead.serviceCode = service_code;
		String messageNumber = "" + serialNumber;
		requestHead.messageNumber = messageNumber;
		requestHead.authToken = CommConfig.getInstance().getCommConfigSource().getLoginTikcet();
		// Cookies from CookieManager travel in the head as extensions; buileResponseHeadV6 hands
		// the returned extensions back to CookieManager.
		requestHead.extentionList = CookieManager.getInstance().getCookieToExtentions();

		byte[] resultTmp = Serialize.writeMessage(requestHead);
		int len = resultTmp.length;

		// The serialized head is preceded by its own 4-wide length, which getResponseDataBeanV6
		// reads the same way from responses.
		SerializeWriter sw = new SerializeWriter(4, "ASCII");
		sw.writeInt(len, 4);

		return ListUtil.combineByteArr(sw.toByteArr(), resultTmp);
	}

	private static void buileResponseHeadV6(byte[] data, ResponseDataBean responseDataBean) {
		// Parsing a version 6 head also lets CookieManager decide whether to update cookies from
		// the response's extensions, a side effect the version 5 path does not have.
		ResponseHead responseHead = (ResponseHead) Serialize.readMessage(data, ResponseHead.class);
		responseDataBean.setEncodingCode(responseHead.serializeCode.getValue());
		responseDataBean.setResponseCode(responseHead.responseCode);
		responseDataBean.setToken(responseHead.clientToken);
		responseDataBean.setServiceCode(responseHead.serviceCode);
		responseDataBean.setMessageNumber(responseHead.messageNumber);
		responseDataBean.setClientId(responseHead.clientId);
		responseDataBean.setIsLast(responseHead.isLast);
		CookieManager.getInstance().UpdateCookiesOrNot(responseHead.extentionList);
	}
}
