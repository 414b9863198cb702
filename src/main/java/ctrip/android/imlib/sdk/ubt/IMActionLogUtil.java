/*
 * Wraps the UBT mobile agent for the chat SDK. initAppEnvironment starts the agent, publishes
 * device and app globals and sets traffic baselines; after that, the static log methods send page
 * views, click events, metrics, monitors and traces. Every static method first asks ASMUtils for
 * an interface under its own index. When one is returned, the method forwards its arguments to
 * accessFunc and skips its own body. Most senders add a "channel" entry to the caller's map when
 * it lacks one, and page views also carry byte-count deltas and extra device fields.
 */
package ctrip.android.imlib.sdk.ubt;

import android.app.ActivityManager;
import android.content.Context;
import android.net.TrafficStats;
import android.provider.Settings;

import com.ctrip.ubt.mobile.Environment;
import com.ctrip.ubt.mobile.UBTInitiator;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.ChatDateUtil;
import ctrip.android.imlib.sdk.utils.DeviceUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import ctrip.foundation.util.UBTLogUtil;

import hotfix.patch.dispatcher.ASMUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 此工具类需要在初始化UBT之后使用
 * 
 */
public class IMActionLogUtil {

	/**
	 * Lazily created single instance, read and written only inside the synchronized getInstance.
	 */
	private static IMActionLogUtil actionLogUtil;

	private static final String AppID = "";

	private IMActionLogUtil() {
	}

	public synchronized static IMActionLogUtil getInstance() {
		// Same pattern in every method below: a non-null interface for this index takes over the
		// call, receives the arguments packed in an Object array, and its result (if any) is
		// returned in place of the local body.
		if (ASMUtils.getInterface("", 1) != null) {
			return (IMActionLogUtil) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], null);
		}
		if (actionLogUtil == null) {
			actionLogUtil = new IMActionLogUtil();
		}
		return actionLogUtil;
	}
	
	private static long getReceivedBytes() {
        if (ASMUtils.getInterface("", 2) != null) {
            return (long) ASMUtils.getInterface("", 2).accessFunc(2, new Object[0], null);
        }
        int uid = android.os.Process.myUid();
      
        // TrafficStats counts bytes for this app's uid since boot. The UNSUPPORTED sentinel is
        // mapped to 0, so a device without per-uid stats reports zero instead of a negative value.
        return TrafficStats.getUidRxBytes(uid)==TrafficStats.UNSUPPORTED?0: TrafficStats.getUidRxBytes(uid);
    }
	
	
	private static long getSentBytes() {
        if (ASMUtils.getInterface("", 3) != null) {
            return (long) ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], null);
        }
        int uid = android.os.Process.myUid();
      
        return TrafficStats.getUidTxBytes(uid)==TrafficStats.UNSUPPORTED?0: TrafficStats.getUidTxBytes(uid);
    }
	
	private static void initNativeDataFlow () {
		if (ASMUtils.getInterface("", 4) != null) {
			ASMUtils.getInterface("", 4).accessFunc(4, new Object[0], null);
             return;
        }
		long receivedBytes = getReceivedBytes();
		long sentBytes = getSentBytes();
		
		// Registers the current totals under the same two metric names that logNativeDataFlow and
		// logHybridDataFlowWithTags later pass to sendDeltaMetric, so those calls must come after
		// this one.
		UBTMobileAgent.getInstance().initDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes);
		UBTMobileAgent.getInstance().initDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes);
	}
    
    public static void logNativeDataFlow () {
		if (ASMUtils.getInterface("", 5) != null) {
			ASMUtils.getInterface("", 5).accessFunc(5, new Object[0], null);
             return;
        }
		long receivedBytes = getReceivedBytes();
		long sentBytes = getSentBytes();
		
		// Sent with no tags. logPage calls this before every page view.
		UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes, null);
		UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes, null);
	}
	
	public static void logHybridDataFlowWithTags (HashMap<String, String> tagsMap) {
		if (ASMUtils.getInterface("", 6) != null) {
			ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{tagsMap}, null);
             return;
        }
		long receivedBytes = getReceivedBytes();
		long sentBytes = getSentBytes();
		
		// The tags map is forwarded as given; unlike the event senders, no "channel" entry is
		// added here.
		UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes, tagsMap);
		UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes, tagsMap);
	}

	/**
	 * 释放UBT环境
	 */
	public static void freeUBTEnv() {
		if (ASMUtils.getInterface("", 7) != null) {
			ASMUtils.getInterface("", 7).accessFunc(7, new Object[0], null);
             return;
        }
		UBTMobileAgent.getInstance().appTerminated();
	}

	/**
	 * 设置全局变量，在更新环境变量的时候调用
	 */
	public static void setEnvironmentWithParams(Map<String, Object> globalVars) {
		if (ASMUtils.getInterface("", 8) != null) {
			ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{globalVars}, null);
             return;
        }
		// setUBTInitEnv also sets globals through this same setGlobalVars call, with the map from
		// getAppStatusInfo.
		UBTMobileAgent.getInstance().setGlobalVars(globalVars);
	}

	/**
	 * 记录页面访问事件,无任何参数
	 * 
	 * @param pageId
	 *            页面id
	 */
	public static void logPage(String pageId) {
		if (ASMUtils.getInterface("", 9) != null) {
			ASMUtils.getInterface("", 9).accessFunc(9, new Object[]{pageId}, null);
             return;
        }
		// Passing null params is allowed: appendRemarketingParams replaces null with a fresh map.
		logPage(pageId, null);
	}

	/**
	 * 记录页面访问事件
	 * 
	 * @param pageId
	 *            页面id
	 * @param params
	 *            页面参数
	 */
	public static void logPage(String pageId, Map<String, Object> params) {
		if (ASMUtils.getInterface("", 10) != null) {
			ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{pageId,params}, null);
             return;
        }
		// A null or empty page id sends nothing, not even the traffic deltas.
		if (null == pageId || pageId.length() == 0)
			return;
		// The traffic deltas are sent before the page view starts, so each page view is preceded
		// by one pair of byte metrics.
		logNativeDataFlow();
		// Reassigned because a null map comes back as a new one; a non-null caller map is filled
		// in place and then used.
		params = appendRemarketingParams(params);
		UBTMobileAgent.getInstance().startPageView(pageId, params);
	}

	/**
	 * 记录点击事件,无任何参数
	 * 
	 * @param clickEvent
	 *            点击事件
	 */
	public static void logCode(String clickEvent) {
		if (ASMUtils.getInterface("", 11) != null) {
			ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{clickEvent}, null);
             return;
        }
		logCode(clickEvent, null);
	}

	/**
	 * 记录点击事件
	 * 
	 * @param clickEvent
	 *            点击事件
	 * @param params
	 *            点击事件参数
	 */
	public static void logCode(String clickEvent, Map<String, Object> params) {
		if (ASMUtils.getInterface("", 12) != null) {
			ASMUtils.getInterface("", 12).accessFunc(12, new Object[]{clickEvent,params}, null);
             return;
        }
		// Only a non-null map without "channel" is changed, and the caller's own map is mutated. A
		// null params map is sent as null with no channel. The value is "" in the IBU app and
		// "app" otherwise.
		if(params!=null&&!params.containsKey("channel")){//查询是否含有渠道
			params.put("channel", APPUtil.isIBUAPP() ? "" : "app");//IBUAPP以及普通APP都加上相应的渠道
		}
		
		// Any exception from the agent is swallowed, so logging never propagates a failure to the
		// caller.
		try {
			UBTMobileAgent.getInstance().sendEvent(clickEvent, "control", "click", params);
		} catch (Exception ex) {
		}
	}

	/**
	 * 记录指标
	 * 
	 * @param metricId
	 *            指标id
	 * @param value
	 *            此次指标上报的值
	 * @param tagsMap
	 *            携带的tags信息
	 */
	public static void logMetrics(String metricId, Double value, Map<String, String> tagsMap) {
		if (ASMUtils.getInterface("", 13) != null) {
			ASMUtils.getInterface("", 13).accessFunc(13, new Object[]{metricId,value,tagsMap}, null);
             return;
        }
		// Same channel rule as logCode, applied to the tags map before sendMetric.
		if(tagsMap!=null&&!tagsMap.containsKey("channel")){//查询是否含有渠道
			tagsMap.put("channel", APPUtil.isIBUAPP() ? "" : "app");//IBUAPP以及普通APP都加上相应的渠道
		}
		
		try {
			UBTMobileAgent.getInstance().sendMetric(metricId, value, tagsMap);
		} catch (Exception ex) {
		}
	}

	/**
	 * 用于监控指标日志上报接口
	 * 
	 * @param metricId
	 *            指标id
	 * @param value
	 *            此次指标上报的值
	 * @param tagsMap
	 *            携带的tags信息
	 */
	public static void logMonitor(String metricId, Number value, Map tagsMap) {
		if (ASMUtils.getInterface("", 14) != null) {
			ASMUtils.getInterface("", 14).accessFunc(14, new Object[]{metricId,value,tagsMap}, null);
             return;
        }
		// The raw Map type lets any key and value types through. The channel is added only when
		// the map lacks that key.
		if(tagsMap!=null&&!tagsMap.containsKey("channel")){//查询是否含有渠道
			tagsMap.put("channel", APPUtil.isIBUAPP() ? "" : "app");//IBUAPP以及普通APP都加上相应的渠道
		}
		try {
			UBTMobileAgent.getInstance().trackMonitor(metricId, value, tagsMap);
		} catch (Exception ex) {
		}
	}

	/**
	 * 记录内部处理调用
	 * 
	 * @param eventID
	 *            事件id
	 * @param metrics
	 *            事件内容
	 */
	public static void logTripTrace(String eventID, Map<String, String> metrics) {
		if (ASMUtils.getInterface("", 15) != null) {
			ASMUtils.getInterface("", 15).accessFunc(15, new Object[]{eventID,metrics}, null);
             return;
        }
		// IBU builds go through logPrivateTrace, which sets the channel to "". Other builds use
		// logTrace, where the channel becomes "app".
		if (APPUtil.isIBUAPP()) {
			logPrivateTrace(eventID, metrics);// 采用私链
		} else {
			logTrace(eventID, metrics);
		}
	}

	/**
	 * 记录内部处理调用
	 * 
	 * @param eventID
	 *            事件id
	 * @param metrics
	 *            事件内容
	 */
	public static void logTrace(String eventID, Object metrics) {
		if (ASMUtils.getInterface("", 16) != null) {
			ASMUtils.getInterface("", 16).accessFunc(16, new Object[]{eventID,metrics}, null);
             return;
        }
		try {// 加了渠道号
			// Metrics that are not a Map are traced unchanged. A map that rejects put throws into
			// the empty catch, and the trace below still runs.
			if (metrics != null && metrics instanceof Map && !((Map<?, ?>) metrics).containsKey("channel")) {
				/**
				 * 1，判断渠道号前先判断是否是map
				 * 2，如果渠道不存在则添加如果存在则不做改变
				 */
				(((Map<Object, Object>) metrics)).put("channel", APPUtil.isIBUAPP() ? "" : "app");
			}
		} catch (Exception ex) {
		}
		// Kept in a separate try so that a failure while adding the channel does not stop the
		// trace itself.
		try {
			UBTMobileAgent.getInstance().trace(eventID, metrics);
		} catch (Exception ex) {
		}
	}

	/**
	 * 记录内部处理调用(私链)
	 * 
	 * @param metricsType
	 *            事件id
	 * @param metricsParams
	 *            事件内容
	 */
	public static void logPrivateTrace(String metricsType, Map<String, String> metricsParams) {
		if (ASMUtils.getInterface("", 18) != null) {
			ASMUtils.getInterface("", 18).accessFunc(18, new Object[]{metricsType,metricsParams}, null);
             return;
        }
		try {// 加了渠道号
			// Unlike logTrace, the channel added here is always "", whatever the app type.
			if (metricsParams != null && metricsParams instanceof Map && !metricsParams.containsKey("channel")) {
				/**
				 * 1，判断渠道号前先判断是否是map
				 * 2，如果渠道不存在则添加如果存在则不做改变
				 */
				(metricsParams).put("channel","");
			}
		} catch (Exception ex) {
		}
		try {
			// This uses the three-argument trace overload with a null third argument, unlike
			// logTrace.
			UBTMobileAgent.getInstance().trace(metricsType, metricsParams, null);
		} catch (Exception ex) {
		}
	}

	/**
	 * 记录内部处理调用
	 * 
	 * @param metricsType
	 *            事件id
	 * @param metricsParams
	 *            事件内容
	 */
	public static void logDevTrace(String metricsType, Map<String, ?> metricsParams) {
		if (ASMUtils.getInterface("", 17) != null) {
			ASMUtils.getInterface("", 17).accessFunc(17, new Object[]{metricsType,metricsParams}, null);
             return;
        }
		UBTLogUtil.logDevTrace(metricsType, metricsParams);
	}

	/**
	 * 追加再营销参数
	 */
	private static Map<String, Object> appendRemarketingParams(Map<String, Object> metricsParams) {
		if (ASMUtils.getInterface("", 20) != null) {
			return (Map<String, Object>) ASMUtils.getInterface("", 20).accessFunc(20, new Object[]{metricsParams}, null);
		}
        // Existing values under the keys written below are overwritten, so a caller's
        // "app_version" or "view_time" is replaced.
        if (metricsParams == null)
            metricsParams = new HashMap<String, Object>();
        Context context = BaseContextUtil.getApplicationContext();
        metricsParams.put("app_version", (IMSDKConfig.currentHttpVersion()));
        // These are display names in the device's default locale; for example, a US English device
        // gets "United States" and "English".
        metricsParams.put("country_no", Locale.getDefault().getDisplayCountry());
        metricsParams.put("country_language", Locale.getDefault().getDisplayLanguage());
        // Requires BaseContextUtil to already hold the application context; a null context fails
        // here with an exception.
        metricsParams.put("androidid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        String key;
        key = "view_time";
        // The view time is always rendered in the Asia/Shanghai zone by
        // getCalendarStrBySimpleDateFormat, whatever the device zone.
        metricsParams.put(key, getCalendarStrBySimpleDateFormat());
        metricsParams.put("package", context.getPackageName());
        return metricsParams;
    }

    public static String getCalendarStrBySimpleDateFormat() {
		if (ASMUtils.getInterface("", 21) != null) {
			return (String) ASMUtils.getInterface("", 21).accessFunc(21, new Object[0], null);
		}
        String returnValue = null;
        
        //取得上海时区的当前时间
        Calendar currentTime = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));

        if(currentTime != null){
        	// Both the calendar and the formatter use Asia/Shanghai. For example, a moment at
        	// 01:30 UTC is printed with time 09:30:00.
        	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        	df.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        	returnValue =df.format(currentTime.getTime());
        }

        return returnValue;
    }
	
	/**
	 * 初始化配置UBT环境
	 */
	public static void initAppEnvironment (Context context, String clientID, String uid, boolean isDebug) {
		if (ASMUtils.getInterface("", 22) != null) {
			// The boolean is packed as a Byte holding 1 for true and 0 for false, because the
			// forwarded arguments travel as an Object array.
			ASMUtils.getInterface("", 22).accessFunc(22, new Object[]{context,clientID,uid,new Byte(isDebug ? (byte) 1 : (byte) 0)}, null);
             return;
        }
		LogUtils.d("initAppEnvironment", "clientID = " + clientID + ", uid = " + uid);
        int pid = android.os.Process.myPid();
        String processName="";
        // Finds this process's name by matching its pid against the running app processes. If the
        // list is null or has no match, the name stays empty.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        }
        boolean isMainProcess= false;
        // Only the ":business" process counts as main. For the package "com.example.app", the name
        // must be exactly "com.example.app:business"; the plain package process gets false.
        if(processName.equals(context.getPackageName()+":business")){
	        isMainProcess = true;
        }
			// The isDebug flag chooses only the agent's environment: DEV or PRD.
			if(isDebug){
				UBTMobileAgent.getInstance().init(context, 
		        		IMSDKConfig.getChatAppID(), 
		                clientID, isMainProcess, Environment.DEV);
			}else{
				UBTMobileAgent.getInstance().init(context, 
		        		IMSDKConfig.getChatAppID(), 
		                clientID, isMainProcess, Environment.PRD);
			}
		
		
        	UBTInitiator.getInstance().setNeedDebugLogWarning(false);
        //设置UBT全局变量
        setUBTInitEnv(context, uid);
		initNativeDataFlow ();
        logNativeDataFlow();
	}
	
	/**
	 * 设置UBT初始化环境的参数
	 */
	public static void setUBTInitEnv (Context context,String uid) {
		if (ASMUtils.getInterface("", 23) != null) {
			ASMUtils.getInterface("", 23).accessFunc(23, new Object[]{context,uid}, null);
             return;
        }
		// A null context leaves the globals unset and sends nothing.
		if (context == null)
			return;
		HashMap<String, Object> envInfo = getAppStatusInfo(context, uid);
		UBTMobileAgent.getInstance().setGlobalVars(envInfo);
	}
	
	/**
	 * 获取App的状态信息
	 */
	public static HashMap<String, Object> getAppStatusInfo (Context context, String uid) {
		if (ASMUtils.getInterface("", 24) != null) {
			return (HashMap<String, Object>) ASMUtils.getInterface("", 24).accessFunc(24, new Object[]{context,uid}, null);
		}
		HashMap<String, Object> extMap = new HashMap<String, Object>();
		Calendar currentCalendar = ChatDateUtil.getCurrentCalendar();
		// Unlike view_time, logtime is formatted in the device's default zone, from ChatDateUtil's
		// calendar.
		extMap.put("logtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"
		).format(new Date(currentCalendar.getTimeInMillis())));
		extMap.put("systemCode", IMSDKConfig.currentSystemCode());
		extMap.put("UID", uid);
		extMap.put("appVersion", IMSDKConfig.getChatAppVersion());
		extMap.put("", "Android");
		extMap.put("osVersion", android.os.Build.VERSION.RELEASE);
		extMap.put("deviceType", android.os.Build.MODEL);
		extMap.put("deviceName", android.os.Build.USER);
		extMap.put("imsi", DeviceUtil.getTelePhoneIMSI());
		extMap.put("androidID", DeviceUtil.getAndroidID());
		// The emulator keys are present only on an emulator; on real devices neither "isEmulator"
		// nor "emulatorInfo" appears in the map.
		if (DeviceUtil.isEmulator()) {
			extMap.put("isEmulator", true);
			extMap.put("emulatorInfo", DeviceUtil.getEmulatorInfo());
		}
		extMap.put("networkType", NetworkUtil.getNetworkClassByType(context));
		return extMap;
	}
	
	
	/**
	 * Records an order as a page view whose params carry the order id. A null metrics map is
	 * replaced with a new one.
	 */
	public static void logOrder (String orderID, String pageID, Map<String, Object> metrics) {//添加订单的UBT统计
		if (ASMUtils.getInterface("", 19) != null) {
			ASMUtils.getInterface("", 19).accessFunc(19, new Object[]{orderID,pageID,metrics}, null);
             return;
        }
		if (metrics == null) {
			metrics = new HashMap<String, Object>();
		}
		// This overwrites any existing "orderID" in the caller's map. If pageID is null or empty,
		// logPage returns early and nothing is sent, but the map has still been changed.
		metrics.put("orderID", orderID);
		logPage(pageID, metrics);
	}
	
}
