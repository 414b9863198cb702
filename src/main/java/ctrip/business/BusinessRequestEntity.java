/*
 * Holds the settings for one outgoing business request: the request bean, token, connection,
 * retry, encryption, encoding and format flags, trace ID, timeout, comm encoding type and cache
 * config. The constructor is private, so instances come only from getInstance, and each starts
 * with retry and UTF-8 on, short connection, encryption, protocol buffer, JSON and trace logging
 * off, a 30000 ms timeout and encoding type None. Setters store values as given, except
 * setTimeoutInterval, which keeps the old value unless the new one is positive.
 */
package ctrip.business;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.util.CommEncodingType;
import ctrip.foundation.util.EncodeUtil;

public class  BusinessRequestEntity
{
	public CtripBusinessBean getRequestBean()
	{
		return requestBean;
	}

	public void setRequestBean(CtripBusinessBean requestBean)
	{
		this.requestBean = requestBean;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public boolean isShortConn()
	{
		return isShortConn;
	}

	public void setShortConn(boolean isShortConn)
	{
		this.isShortConn = isShortConn;
	}

	public boolean isNeedRetry()
	{
		return needRetry;
	}

	public void setNeedRetry(boolean needRetry)
	{
		this.needRetry = needRetry;
	}

	public boolean isNeedEncrypted()
	{
		return needEncrypted;
	}

	public void setNeedEncrypted(boolean needEncrypted)
	{
		this.needEncrypted = needEncrypted;
	}

	public boolean isUTF8Encoded()
	{
		return isUTF8Encoded;
	}

	public void setUTF8Encoded(boolean isUTF8Encoded)
	{
		this.isUTF8Encoded = isUTF8Encoded;
	}

	public int getBusinessID()
	{
		return businessID;
	}

	public void setBusinessID(int businessID)
	{
		this.businessID = businessID;
	}

	public boolean isProtocolBuffer()
	{
		return isProtocolBuffer;
	}

	public void setProtocolBuffer(boolean isProtocolBuffer)
	{
		this.isProtocolBuffer = isProtocolBuffer;
	}	

	/**
	 * Reads the flag that setJsonFormat writes; the getter and setter names differ.
	 */
	public boolean isJsonFormatEncode() {
		return isJsonFormat;
	}

	public void setJsonFormat(boolean isJsonFormat) {
		this.isJsonFormat = isJsonFormat;
	}

	public boolean isNeedLoggingTraceID()
	{
		return needLoggingTraceID;
	}

	public void setNeedLoggingTraceID(boolean needLoggingTraceID)
	{
		this.needLoggingTraceID = needLoggingTraceID;
	}

	public String getTraceID()
	{
		return traceID;
	}

	public void setTraceID(String traceID)
	{
		this.traceID = traceID;
	}
	
	/**
	 * get timeout interval
	 * @return
	 */
	public int getTimeoutInterval() 
	{
		return timeoutInterval;
	}
	
	/**
	 * set timeout interval, ignored unless positive
	 * @param timeoutInterval
	 */
	public void setTimeoutInterval(int timeoutInterval) 
	{
		// Zero or negative values are dropped, so setTimeoutInterval(0) or setTimeoutInterval(-1)
		// leaves the previous value in place, 30000 on a fresh entity.
		if(timeoutInterval > 0) {
			this.timeoutInterval = timeoutInterval;
		}
	}

	private CtripBusinessBean requestBean;
	private String token;
	private boolean isShortConn = false;
	private boolean needRetry = true;
	private boolean needEncrypted = false;
	private boolean isUTF8Encoded = true;
	private int businessID;
	private boolean isProtocolBuffer = false;
	private boolean isJsonFormat = false;
	private boolean needLoggingTraceID = false;
	private String traceID = "";
	private int timeoutInterval = 30000;//请求超时时间，以毫秒为单位

	public enum eCommEncodingType {
		;

		eCommEncodingType() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}
	}
	/**
	 * Stays None unless setCommEncodingType is called.
	 */
	private CommEncodingType commEncodingType = CommEncodingType.None;
	private boolean supportExtention = false;
	
	public void setCommEncodingType(CommEncodingType type){
		commEncodingType = type;
	}
	
	public CommEncodingType getCommEncodingType(){
		return commEncodingType;
	}
	
	/**
	 * Null unless set: such a request is neither read from nor kept in the cache.
	 */
	private ctrip.business.cache.CacheConfig cacheConfig;

	public ctrip.business.cache.CacheConfig getCacheConfig(){
		return cacheConfig;
	}

	public void setCacheConfig(ctrip.business.cache.CacheConfig cacheConfig){
		this.cacheConfig = cacheConfig;
	}

	public boolean isSupportExtention(){
		return supportExtention;
	}
	public void setSupportExtention(boolean b){
		supportExtention = b;
	}
	/**
	 * Private, so getInstance is the only way to create an entity.
	 */
	private BusinessRequestEntity()
	{
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}
	
	/**
	 * Each call builds a new entity with the field defaults, so no setting carries over from an
	 * earlier request.
	 */
	public static BusinessRequestEntity getInstance()
	{
		return new BusinessRequestEntity();
	}

}
