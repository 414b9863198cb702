/*
 * Static wrappers around UBTMobileAgent that log page views, click events, metrics, monitor values
 * and traces. The app uid's received and sent byte counts are read from TrafficStats and sent as
 * delta metrics. logPage sends those traffic deltas before starting the page view with parameters
 * extended by appendRemarketingParams. logCode, logMetrics, logMonitor and logTrace put a
 * "channel" of "app" into a caller's map that lacks one, so the caller's map is changed. These
 * four methods also swallow any exception from the agent.
 */
package ctrip.android.imlib.sdk.ubt;

import android.content.Context;
import android.net.TrafficStats;
import android.provider.Settings;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CtripActionLogUtil
{
  private static CtripActionLogUtil actionLogUtil;
  
  private CtripActionLogUtil()
  {
  }
  
  /**
   * Synchronized lazy creation of a single instance; the instance carries no fields, since every
   * other member is static.
   */
  public static synchronized CtripActionLogUtil getInstance()
  {
    if (actionLogUtil == null) {
      actionLogUtil = new CtripActionLogUtil();
    }
    return actionLogUtil;
  }
  
  private static long getReceivedBytes()
  {
    int uid = android.os.Process.myUid();
    // TrafficStats reports -1 when the count is unavailable, and that is turned into 0. The
    // counter is read twice, so the returned value can be newer than the one checked.
    if (TrafficStats.getUidRxBytes(uid) == -1L) {
      return 0L;
    }
    return TrafficStats.getUidRxBytes(uid);
  }
  
  private static long getSentBytes()
  {
    int uid = android.os.Process.myUid();
    if (TrafficStats.getUidTxBytes(uid) == -1L) {
      return 0L;
    }
    return TrafficStats.getUidTxBytes(uid);
  }
  
  /**
   * Passes the current cumulative byte counts under the same metric names that logNativeDataFlow
   * and logHybridDataFlowWithTags later send.
   */
  private static void initNativeDataFlow()
  {
    long receivedBytes = getReceivedBytes();
    long sentBytes = getSentBytes();
    UBTMobileAgent.getInstance().initDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes);
    UBTMobileAgent.getInstance().initDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes);
  }
  
  public static void logNativeDataFlow()
  {
    long receivedBytes = getReceivedBytes();
    long sentBytes = getSentBytes();
    UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes, null);
    UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes, null);
  }
  
  /**
   * Same traffic report as logNativeDataFlow, but customInfo is attached to both metrics instead
   * of null.
   */
  public static void logHybridDataFlowWithTags(HashMap<String, String> customInfo)
  {
    long receivedBytes = getReceivedBytes();
    long sentBytes = getSentBytes();
    UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.receivedBytes", receivedBytes, customInfo);
    UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.sentBytes", sentBytes, customInfo);
  }
  
  public static void freeUBTEnv()
  {
    UBTMobileAgent.getInstance().appTerminated();
  }
  
  public static void setEnvironmentWithParams(Map<String, Object> envParams)
  {
    UBTMobileAgent.getInstance().setGlobalVars(envParams);
  }
  
  public static void logPage(String pageId)
  {
    logPage(pageId, null);
  }
  
  public static void logPage(String pageId, Map<String, Object> pageParams)
  {
    // A null or empty pageId logs nothing, not even the traffic deltas.
    if ((pageId == null) || (pageId.length() == 0)) {
      return;
    }
    logNativeDataFlow();
    // When pageParams is non-null, the added fields are written into the caller's own map.
    Map<String, Object> params = appendRemarketingParams(pageParams);
    UBTMobileAgent.getInstance().startPageView(pageId, params);
  }
  
  public static void logCode(String pageId)
  {
    logCode(pageId, null);
  }
  
  public static void logCode(String pageId, Map<String, Object> params)
  {
    // A null map is passed to the agent unchanged, without a channel entry; a channel the caller
    // already set is kept.
    if ((params != null) && 
      (!params.containsKey("channel"))) {
      params.put("channel", "app");
    }
    try
    {
      UBTMobileAgent.getInstance().sendEvent(pageId, "control", "click", params);
    }
    catch (Exception e) {}
  }
  
  public static void logMetrics(String pageId, Double value, Map<String, String> params)
  {
    if ((params != null) && 
      (!params.containsKey("channel"))) {
      params.put("channel", "app");
    }
    try
    {
      UBTMobileAgent.getInstance().sendMetric(pageId, value, params);
    }
    catch (Exception e) {}
  }
  
  public static void logMonitor(String code, Double value, Map<String, String> params)
  {
    if ((params != null) && 
      (!params.containsKey("channel"))) {
      params.put("channel", "app");
    }
    try
    {
      UBTMobileAgent.getInstance().trackMonitor(code, value, params);
    }
    catch (Exception e) {}
  }
  
  public static void logTrace(String code, Object data)
  {
    try
    {
      // Only Map data gets the channel entry. If the map rejects put, the exception is swallowed
      // and the trace is still sent.
      if ((data != null) && ((data instanceof Map)) && 
        (!((Map)data).containsKey("channel"))) {
        ((Map)data).put("channel", "app");
      }
    }
    catch (Exception e) {}
    try
    {
      UBTMobileAgent.getInstance().trace(code, data);
    }
    catch (Exception e) {}
  }
  
  public static void logOrder(String orderID, String orderType, Map<String, Object> pageParams)
  {
    // orderType is used as the page id; orderID overwrites any "orderID" already in the map, which
    // then goes through logPage.
    if (pageParams == null) {
      pageParams = new HashMap<>();
    }
    pageParams.put("orderID", orderID);
    logPage(orderType, pageParams);
  }
  
  public static boolean trackJSLog(String pageId, Map params)
  {
    return UBTMobileAgent.getInstance().trackJSLog(pageId, params);
  }
  
  /**
   * Adds version, locale display names, the Secure "android_id" setting, view time and a fixed
   * package name, replacing any caller values under those keys.
   */
  private static Map<String, Object> appendRemarketingParams(Map<String, Object> pageParams)
  {
    if (pageParams == null) {
      pageParams = new HashMap<>();
    }
    Context context = BaseContextUtil.getApplicationContext();
    
    pageParams.put("app_version", IMSDKConfig.currentHttpVersion());
    pageParams.put("country_no", Locale.getDefault().getDisplayCountry());
    pageParams.put("country_language", Locale.getDefault().getDisplayLanguage());
    
    pageParams.put("androidid", Settings.Secure.getString(context.getContentResolver(), "android_id"));
    pageParams.put("view_time", getCalendarStrBySimpleDateFormat());
    pageParams.put("package", "ctrip.android.view");
    
    return pageParams;
  }
  
  public static String getCalendarStrBySimpleDateFormat()
  {
    String dateStr = null;
    
    // The calendar and the formatter both use Asia/Shanghai, so the "yyyy-MM-dd HH:mm:ss" string
    // shows that zone's wall time whatever the device's zone is.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
    if (calendar != null)
    {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
      sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
      dateStr = sdf.format(calendar.getTime());
    }
    return dateStr;
  }
}
