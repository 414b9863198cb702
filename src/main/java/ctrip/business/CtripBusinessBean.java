/*
 * Data bean held as the request or response bean by the entity classes; it carries a real service
 * code, a charset name and a JSON body string, all empty by default, plus a public pk and a cached
 * serialized size. It is Serializable and Cloneable.
 */
package ctrip.business;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.orm.NO_PERSISTENCE;
import ctrip.foundation.util.EncodeUtil;

import java.io.Serializable;

public class CtripBusinessBean implements Serializable, Cloneable
{
	/**
	 * Starts at -1; nothing in this class sets or reads it.
	 */
	public int cachedSerializedSize = -1;

	/**
	 * Object.clone gives a shallow copy, so any reference fields a subclass adds are shared
	 * between copy and original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
	//实际要发送的服务代码
	@NO_PERSISTENCE
	protected String realServiceCode = "";

	//编译字符集
	@NO_PERSISTENCE
	protected String charsetName = "";
	
	//json格式的body串
	@NO_PERSISTENCE
	protected String jsonBody = "";

	/**
	 * Always true in this class.
	 */
	public boolean isValidate()
	{
		
		return true;
	}

	public void clean()
	{
		
	}
	
	@NO_PERSISTENCE
	private static final long serialVersionUID = 1L;
	
	public CtripBusinessBean()
	{
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public int pk;

	public String getRealServiceCode() {
		return realServiceCode;
	}

	public void setRealServiceCode(String realServiceCode) {
		this.realServiceCode = realServiceCode;
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}

	public String getJsonBody() {
		return jsonBody;
	}

	public void setJsonBody(String jsonBody) {
		this.jsonBody = jsonBody;
	}
}
