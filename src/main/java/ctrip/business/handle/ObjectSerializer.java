/*
 * Renders beans as JSON by reflection for debugging. convert wraps a bean in an object holding a
 * timestamp and the bean's simple class name, and toJsonObject walks its fields recursively.
 * serialize and dump write these renderings to the log and to a file on external storage;
 * debugSession returns them as strings instead. Every method that converts or dumps is
 * synchronized on the class, so dumps do not interleave.
 */
package ctrip.business.handle;

import android.os.Environment;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.CommLogUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.EncodeUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectSerializer {
	private static final String object_serializer_log_tag = "object_serializer_log_tag";

	public ObjectSerializer() {
		// 引用补丁类，用于类加载校验
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	/** 将未加密的请求数据和响应数据发给调试用的Activity，兼容出现空的情况。 */
	public static synchronized List<String> debugSession(
			CtripBusinessBean request, BusinessResponseEntity response)
			throws JSONException, IllegalAccessException {
		// The list gets the request text, then the response text if there is a response bean, then
		// the combined object, so it holds two or three entries.
		List<String> retList = new ArrayList<String>();
		JSONObject retObj = new JSONObject();
		Object requestObj;
		JSONObject responseObj;

		// convert(null) yields the string "NULL", so a null request still gives text here.
		requestObj = convert(request);
		retList.add(requestObj.toString());

		if (request != null) {
			retObj.put("request", requestObj);
		} else {
			retObj.put("request", "NULL");
		}

		if (response == null || response.getResponseBean() == null) {
			retObj.put("response", "NULL");
		} else {
			// The cast holds because convert returns a JSONObject for any non-null argument.
			responseObj = (JSONObject) convert(response.getResponseBean());
			retList.add(responseObj.toString());
			retObj.put("response", responseObj);
		}
		retList.add(retObj.toString());
		return retList;
	}

	public static synchronized void serialize(CtripBusinessBean request,
			BusinessResponseEntity response) {
		// Runs only outside the product environment. request and response are used without checks,
		// so both must be non-null; both dumps share one timestamp.
		if (!CommLogUtil.isProductEnv()) {
			String time = DateUtil.getCurrentTime();
			dump("\n--请求报文--[" + request.getRealServiceCode() + "]:" + time
					+ "--请求报文--", request);
			dump("\n--返回报文--[" + request.getRealServiceCode() + "]:" + time
					+ "--返回报文----", response.getResponseBean());
		}
	}

	public static synchronized void dump(String logText, Object obj) {
		try {
			// Only "\r\n" pairs are removed; a lone "\n" stays in the output.
			logText = logText + "\n"
					+ convert(obj).toString().replaceAll("\r\n", "");
			writeToFile(logText, true);
			CommLogUtil.d(object_serializer_log_tag, logText);
		} catch (Exception e) {
			e.printStackTrace();
			CommLogUtil.e(object_serializer_log_tag, "dump error");
		}
	}

	private static void writeToFile(String text, boolean append) {
		// Nothing is written unless external storage is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory().getPath()
					+ "/dataLogTrunk/log.txt";
			File logFile = new File(path);
			// A log longer than 2097152 bytes is deleted so that the file starts over; a missing
			// file has length 0 and is kept.
			if (logFile.length() > 2097152) {
				logFile.delete();
			}
			if (!logFile.exists()) {
				try {
					File parentFile = new File(
							logFile.getParentFile().getPath());
					if (!parentFile.exists()) {
						parentFile.mkdirs();
					}
					logFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The writer is closed in finally so the file handle is released even when the write
			// fails.
			BufferedWriter bufferedWriter = null;
			try {
				bufferedWriter = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(logFile, append)));
				// Two newlines after each entry leave a blank line between dumps.
				bufferedWriter.write(text + "\n\n");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bufferedWriter != null) {
					try {
						bufferedWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return;
	}

	private static synchronized Object convert(Object object)
			throws JSONException, IllegalAccessException {
		Object res;
		if (object == null) {
			res = "NULL";
		} else {
			res = new JSONObject();
			Class<?> cls = object.getClass();
			((JSONObject) res).put("aLogTime", DateUtil.getCurrentTime());
			((JSONObject) res).put(cls.getSimpleName(), toJsonObject(object));
		}
		return res;
	}

	/**
	 * Numbers, booleans, characters, strings and enums become strings through String.valueOf, so
	 * 12 appears as "12". Collections become JSON arrays. Any other object is walked over its own
	 * declared fields, static ones included and inherited ones excluded.
	 */
	private static synchronized Object toJsonObject(Object object)
			throws IllegalAccessException, JSONException {
		Object res;
		if (object == null) {
			res = "NULL";
		} else {
			Class<?> cls = object.getClass();

			// 处理基本类型
			if ((object instanceof Number) || (object instanceof Boolean)
					|| (object instanceof Character)
					|| (object instanceof CharSequence)
					|| (object instanceof Enum<?>)) {
				res = String.valueOf(object);
			} else if (object instanceof Collection<?>) {
				JSONArray array = new JSONArray();
				Collection<?> coll = (Collection<?>) object;
				for (Object item : coll) {
					array.put(toJsonObject(item));
				}
				res = array;
			} else {
				Field[] fields = cls.getDeclaredFields();
				JSONObject json = new JSONObject();
				for (Field field : fields) {
					// Needed so that private fields can be read.
					field.setAccessible(true);
					Object itemValue = field.get(object);
					json.put(field.getName(), toJsonObject(itemValue));
				}
				res = json;
			}
		}
		return res;
	}
}
