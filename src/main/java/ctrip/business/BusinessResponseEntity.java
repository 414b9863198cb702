/*
 * Carries the result of one business request back to the caller: an error code and text, extra
 * info, the response bean, a state string, a server error enum, and a from-cache flag with two
 * cache times. Instances come from getInstance, since the constructor is private, or from clone.
 * The state string uses the three string constants, and a fresh entity reports success.
 */
package ctrip.business;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

public class  BusinessResponseEntity implements Cloneable
{
	public int getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public static BusinessResponseEntity getInstance()
	{
		return new BusinessResponseEntity();
	}

	public String getErrorInfo()
	{
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo)
	{
		this.errorInfo = errorInfo;
	}

	public String getAddInfo()
	{
		return addInfo;
	}

	public void setAddInfo(String addInfo)
	{
		this.addInfo = addInfo;
	}

	public void setResponseBean(CtripBusinessBean responseBean)
	{
		this.responseBean = responseBean;
	}

	public CtripBusinessBean getResponseBean()
	{
		return responseBean;
	}

	public void setResponseState(String responseState)
	{
		this.responseState = responseState;
	}

	public String getResponseState()
	{
		return responseState;
	}

	/**
	 * Public field read and written directly, with no accessor; it stays NULL until some caller
	 * assigns it.
	 */
	public ErrorCodeFromServerEnum errorCodeFromServer = ErrorCodeFromServerEnum.NULL;

	/**
	 * Also the initial responseState, so a new entity reads as "0", success, until a state is set.
	 */
	public static final String RESPONSE_SUCCES = "0";
	public static final String RESPONSE_FAIL = "1";
	public static final String RESPONSE_CANCEL = "2";

	private BusinessResponseEntity()
	{
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	/**
	 * A copy with the same fields; the response bean is shared, not copied.
	 */
	@Override
	public BusinessResponseEntity clone()
	{
		try {
			return (BusinessResponseEntity) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen because the class implements Cloneable, so the checked exception is
			// turned into an AssertionError instead of being declared.
			throw new AssertionError(e);
		}
	}

	public boolean isFromCache()
	{
		return fromCache;
	}

	public void setFromCache(boolean fromCache)
	{
		this.fromCache = fromCache;
	}

	public long getCachedTime()
	{
		return cachedTime;
	}

	public void setCachedTime(long cachedTime)
	{
		this.cachedTime = cachedTime;
	}

	public long getSaveCacheTimestamp()
	{
		return saveCacheTimestamp;
	}

	public void setSaveCacheTimestamp(long saveCacheTimestamp)
	{
		this.saveCacheTimestamp = saveCacheTimestamp;
	}

	/**
	 * These three stay false and 0 until their setters are called.
	 */
	private boolean fromCache;
	private long cachedTime;
	private long saveCacheTimestamp;
	private int errorCode;
	private CtripBusinessBean responseBean = null;
	private String responseState = RESPONSE_SUCCES;
	private String errorInfo = "";
	private String addInfo = "";

}
