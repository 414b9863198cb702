/*
 * Request bean for service code 95000501 that carries an optional device ID string as protobuf tag
 * 1. Every constructor sets the service code, and clone returns a copy of the bean or null.
 */
package ctrip.business.model;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;
import ctrip.foundation.util.EncodeUtil;

/**
 * 客户端生成ID请求实体
 * 
 */

public class ClientIDRequest extends CtripBusinessBean implements Cloneable {
	
	/**
	 * 设备ID
	 */
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL, tag = 1, type = ProtoBufferField.Datatype.STRING)
	public String deviceID = "";

	public ClientIDRequest() {
		realServiceCode = "95000501";
		// The ClassLoadVerifyPatch class is referenced only when EncodeUtil.classVerify is set.
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	/**
	 * 复制该对象
	 */
	@Override
	public ClientIDRequest clone() {
		try {
			return (ClientIDRequest) super.clone();
		} catch (final Exception ignored) {
		}
		// This line is reached only when super.clone throws, so callers get null instead of an
		// exception.
		return null;
	}

}
