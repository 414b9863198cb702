/*
 * Declares the agent's calls with no behaviour of its own: setup, events, metrics, traces, page
 * views and lifecycle hooks. Several calls have overloads that add a priority, a tag map or an
 * action map.
 */
package com.ctrip.ubt.mobile;

import android.content.Context;

import com.ctrip.ubt.mobile.common.UBTObject;

import java.util.Map;

/**
 * The calls of the user-behaviour tracking agent (events, metrics, traces, page views, page
 * life cycle).
 */
public interface UBTAgent {

    void init(Context context, String appId, String cid, boolean runInMainProcess, Environment environment);

    void sendEvent(String type, String specificCode, String category, Map<String, Object> tags);

    /**
     * The tag type Map<String, ? extends Object> accepts a map with any value type as is, for
     * example a Map<String, String>.
     */
    void sendMetric(String metricName, Number metricValue, Map<String, ? extends Object> tags);

    void sendMetric(String metricName, Number metricValue, Map<String, ? extends Object> tags, short priority);

    void trackMonitor(String metricName, Number metricValue, Map<String, ? extends Object> tags);

    void trace(String traceKey, Object traceValue);

    /**
     * The priority is a short, the same type that Message and UBTObject keep.
     */
    void trace(String traceKey, Object traceValue, short priority);

    void trace(String traceKey, Object traceValue, Map<String, String> actionMap);

    UBTObject traceWithCode(String key);

    void setGlobalVars(Map<String, Object> envMap);

    int createPageviewIdentify();

    /**
     * Each startPageView overload returns an int; the longer overloads add tags and then an action
     * map.
     */
    int startPageView(String pageID);

    int startPageView(String pageID, Map<String, Object> tags);

    int startPageView(String pageID, Map<String, Object> tags, Map<String, String> actionMap);

    void initDeltaMetric(String metricName, double metricValue);

    void sendDeltaMetric(String metricName, double metricValue, Map<String, String> tags);

    void onResume();

    void onCreate();

    void onStart();

    void onPause();

    void onDestory();

    void appTerminated();

    Map<String, String> getCurrentPage();

    String startHybridPage(String pageID);

    void wrapReactJSException(Map rnData);

    boolean trackJSLog(String eventName, Map jsData);
}
