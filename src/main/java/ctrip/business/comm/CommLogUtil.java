/*
 * Logging gateway for the comm layer. d and e forward to Android's Log, and writeCommLog prints a
 * task's request, response and outcome records; all three do nothing when the config source
 * reports the production environment. logTrace, logMetrics and logMonitor find an external agent
 * class by name through reflection on every call, and any failure in that lookup or call only
 * prints a stack trace.
 */
package ctrip.business.comm;

import android.util.Log;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class CommLogUtil
{
	private static final String comm_log_file_name = "comm_log";

	public CommLogUtil()
	{
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	
	public static void writeCommLog(Task task) {
		// Checked first, so none of the three records is built in production.
		if (isProductEnv()) {
			return;
		}
		CommLogModel request = CommLogModel.buildCommDataLogRequest(task,
				task.getRequestDataBean());
		// A null model prints as {}. The outcome log below is never null here, because
		// buildCommExpLog always returns a new model.
		CommLogUtil.d(comm_log_file_name, "requestLog: "
				+ (request == null ? "{}" : request.getJSONObject().toString()));
		CommLogModel response = CommLogModel.buildCommDataLogResponse(task,
				task.getResponseDataBean());
		CommLogUtil.d(comm_log_file_name, "responseLog: "
				+ (response == null ? "{}" : response.getJSONObject().toString()));
		CommExpLogModel expLog = CommExpLogModel.buildCommExpLog(task);
		CommLogUtil.d(comm_log_file_name, "commExpLog: "
				+ (expLog == null ? "{}" : expLog.toString()));

	}
	
	/**
	 * UBT实时监控
	 * 
	 * @param key   相关信息key
	 * @param value 相关信息value
	 */
	public static void logTrace(String key, Object value) {
		try {
			// The class, getInstance and trace are looked up again on each call. A failure such as
			// ClassNotFoundException is printed and ignored, and the trace is lost.
			Class UBTMobileAgentClass = Class
					.forName("com.ctrip.ubt.mobile.UBTMobileAgent");
			Method getInstanceMethod = UBTMobileAgentClass.getMethod("getInstance");
			Object UBTMobileAgentInstance = getInstanceMethod
					.invoke(UBTMobileAgentClass);
			Method mDebugMethed = UBTMobileAgentClass.getMethod("trace",
					String.class, Object.class);
			mDebugMethed.invoke(UBTMobileAgentInstance, key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * UBT指标
	 * 
	 * @param metricName   相关信息key
	 * @param value 相关信息value
	 */
	@SuppressWarnings("unchecked")
	public static void logMetrics(String metricName, Number value,
			Map<String, String> tags) {
		try {
			Class UBTMobileAgentClass = Class
					.forName("com.ctrip.ubt.mobile.UBTMobileAgent");
			Method getInstanceMethod = UBTMobileAgentClass.getMethod("getInstance");
			Object UBTMobileAgentInstance = getInstanceMethod
					.invoke(UBTMobileAgentClass);
			Method mDebugMethed = UBTMobileAgentClass.getMethod("sendMetric",
					String.class, Number.class, Map.class);
			mDebugMethed.invoke(UBTMobileAgentInstance, metricName, value, tags);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * UBT实时监控
	 * 
	 * @param metricName   相关信息key
	 * @param value 相关信息value
	 * @param tags  附加信息
	 */
	@SuppressWarnings("unchecked")
	public static void logMonitor(String metricName, Number value,
			HashMap<String, String> tags) {
		try {
			Class UBTMobileAgentClass = Class
					.forName("com.ctrip.ubt.mobile.UBTMobileAgent");
			Method getInstanceMethod = UBTMobileAgentClass.getMethod("getInstance");
			Object UBTMobileAgentInstance = getInstanceMethod
					.invoke(UBTMobileAgentClass);
			// Same lookup as logMetrics, but it calls trackMonitor; the Map.class parameter type
			// accepts the HashMap argument.
			Method mDebugMethed = UBTMobileAgentClass.getMethod("trackMonitor",
					String.class, Number.class, Map.class);
			mDebugMethed.invoke(UBTMobileAgentInstance, metricName, value, tags);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static void d(String tag, String msg)
	{
		if (isProductEnv()) {
			return;
		}
		Log.d(tag, msg);

	}

	public static void e(String tag, String msg)
	{
		if (isProductEnv()) {
			return;
		}
		Log.e(tag, msg);

	}

	public static boolean isProductEnv()
	{
		// Requires the config source to be set; without it, this throws, and so do d, e and
		// writeCommLog.
		return CommConfig.getInstance().getCommConfigSource().getCurrentEnvType() == CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT;
	}
}
