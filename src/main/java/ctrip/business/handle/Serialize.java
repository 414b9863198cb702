/*
 * Entry points for two wire formats. deserialize and serialize drive JavaBeanParser over a
 * SerializeReader or SerializeWriter using a charset the caller passes. writeMessage and
 * readMessage go through ProtoBufferCore instead. Every failure is rethrown as SerializeException;
 * protobuf failures of type Exception are also reported through CommLogUtil.logTrace with the
 * message and the class name.
 */
package ctrip.business.handle;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.handle.protobuf.ProtoBufferCore;
import ctrip.business.handle.serializer.JavaBeanParser;
import ctrip.foundation.util.EncodeUtil;

import java.util.HashMap;
import java.util.Map;

public class Serialize {
	/**
	 * Charset names for callers of serialize and deserialize.
	 */
	public final static String charsetName = "GBK";
	public final static String charsetName_UTF8 = "UTF-8";
	public final static String charsetName_ASCII = "ASCII";
	private static final String searialize_tag = "searialize_tag";

	public Serialize() {
		// 引用补丁类，用于类加载校验
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public static final Object deserialize(byte[] bytes, Class<?> clazz,
			String encoding) {
		SerializeReader reader = new SerializeReader(bytes, encoding);

		// A root FieldModel built from the target class; the parser starts from it.
		FieldModel model = new FieldModel(clazz);
		Object ret = null;

		try {
			ret = JavaBeanParser.instance.deserialze(reader, model);
		} catch (Exception e) {
			CommLogUtil.e(searialize_tag, "反序列化出错:" + e);
			throw new SerializeException("反序列化出错", e);
		}
		return ret;
	}

	public static final byte[] serialize(Object object, String charsetName) {
		Class<?> clazz = object.getClass();
		SerializeWriter writer = new SerializeWriter(100, charsetName);
		FieldModel model = new FieldModel(clazz);

		try {
			JavaBeanParser.instance.serialze(writer, model, object);
		} catch (Exception e) {
			CommLogUtil.e(searialize_tag, "序列化出错:" + e);
			throw new SerializeException("序列化出错", e);
		}
		// The writer's bytes are returned only after the whole object has been written.
		return writer.toByteArr();
	}

	public static final byte[] writeMessage(CtripBusinessBean bean) {
		byte[] pbBytes = null;
		try {
			// Checked and runtime exceptions are traced and wrapped; an Error is wrapped without a
			// trace.
			pbBytes = ProtoBufferCore.GetInstance().toByteArray(bean);
		} catch (Exception ex) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("error", ex.getMessage());
			map.put("classType", bean.getClass().getSimpleName());
			CommLogUtil.logTrace("o_pb_serialize_error", map);
			throw new SerializeException("ProtoBuffer序列化出错", ex);
		} catch (Error err) {
			throw new SerializeException("ProtoBuffer序列化出错", err);
		}
		return pbBytes;
	}

	public static final CtripBusinessBean readMessage(byte[] bytes,
			Class<?> clazz) {
		CtripBusinessBean bean = null;
		try {
			bean = ProtoBufferCore.GetInstance().parseFrom(bytes, clazz);
		} catch (Exception ex) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("error", ex.getMessage());
			// The requested class is reported here because no bean exists yet when parsing fails.
			map.put("classType", clazz.getSimpleName());
			CommLogUtil.logTrace("o_pb_deserialize_error", map);
			throw new SerializeException("ProtoBuffer序列化出错", ex);
		} catch (Error err) {
			throw new SerializeException("ProtoBuffer序列化出错", err);
		}
		return bean;
	}

}
