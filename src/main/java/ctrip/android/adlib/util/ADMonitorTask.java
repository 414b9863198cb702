/*
 * Turns an ad event into tracking HTTP requests. monitorAction builds a list of tracking URLs from
 * whatever ad object it receives, and monitorLinkAction walks that list. replaceUrl fills the
 * placeholders of each URL, and doOkHttpRequest sends the result through ADHttpClient, logging a
 * request record first and then a success or failure record. The two records share one JSONObject
 * and map, so the result record repeats the request fields. monitorAction catches every exception
 * from the chain below it, so a bad URL or payload ends reporting silently instead of reaching the
 * caller.
 */
package ctrip.android.adlib.util;

import android.text.TextUtils;

import ctrip.android.adlib.http.ADHttpClient;
import ctrip.android.adlib.http.ADHttpListener;
import ctrip.android.adlib.http.base.VolleyError;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.util.AdAppConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ADMonitorTask {
    private static final String TAG = "ADMonitorTask";

    /**
     * Trace ids passed to AdLogUtil.logUBTProTrace for the success, failure and request records of
     * each tracking call.
     */
    public static final String MONITOR_SUCCESS = "129055";
    public static final String MONITOR_FAILED = "129056";
    public static final String MONITOR_REQUEST = "129790";

    /**
     * Builds the final tracking URL in three steps: the timestamp, then optional click
     * coordinates, then one of show time, exposure type or the connect-ad flag. Only one timestamp
     * form is replaced, and __TS__ wins over {{TS}}. Because the three are chained with else-if, a
     * timestamp placeholder also skips the coordinate step. For example, 'a?t=__TS__&x=__DOWN_X__'
     * at time 12345 becomes 'a?t=12345&x=__DOWN_X__', even when replacePosition is true.
     */
    private String replaceUrl(int exposureType, String linkUrl, String buType,
                              double showTime, boolean isConnectAd, boolean replacePosition,
                              float downX, float downY, float upX, float upY) {
        try {
            if (AdStringUtil.emptyOrNull(linkUrl)) {
                return linkUrl;
            }
            long curTime = System.currentTimeMillis();
            String newLinkUrl = linkUrl;
            if (linkUrl.contains("__TS__")) {
                newLinkUrl = linkUrl.replace("__TS__", curTime + "");
            } else if (linkUrl.contains("{{TS}}")) {
                newLinkUrl = linkUrl.replace("{{TS}}", curTime + "");
            } else if (replacePosition) {
                newLinkUrl = replaceClickUrl(linkUrl, downX,
                        downY, upX, upY);
            }

            // An exception in this block, such as one from a null buType, keeps whatever
            // newLinkUrl already holds, so the timestamp stays filled in; an exception above
            // returns the untouched input.
            try {
                // A splash event with a positive show time fills SHOWTIME from the double, so 2.5
                // gives '2.5' and 3 gives '3.0'. This path skips the exposure and connect-ad
                // handling completely.
                if (buType.equalsIgnoreCase(ADMonitorManager.SPLASH) && showTime > 0) {
                    if (newLinkUrl.contains("__SHOWTIME__")) {
                        newLinkUrl = newLinkUrl
                                .replace("__SHOWTIME__", showTime + "");
                    } else if (newLinkUrl.contains("{{SHOWTIME}}")) {
                        newLinkUrl = newLinkUrl
                                .replace("{{SHOWTIME}}", showTime + "");
                    }
                } else {
                    // An exposure type is set only for SHOW events that carry a material. A
                    // positive value fills the placeholder, and the connect-ad flag is appended
                    // only when there is no positive exposure type.
                    if (exposureType > 0) {
                        if (newLinkUrl.contains("__EXPOSURETYPE__")) {
                            newLinkUrl = newLinkUrl.replace("__EXPOSURETYPE__", String.valueOf(exposureType));
                        } else if (newLinkUrl.contains("{{EXPOSURETYPE}}")) {
                            newLinkUrl = newLinkUrl.replace("{{EXPOSURETYPE}}", String.valueOf(exposureType));
                        }
                    } else if (isConnectAd) {
                        // Appended literally with '&', so it joins onto an existing query string.
                        newLinkUrl += "&isConnectAd=1";
                    }
                }
            } catch (Exception e) {
            }
            return newLinkUrl;
        } catch (Exception e) {
            return linkUrl;
        }
    }

    /**
     * Logs the request record first, then sends. The listener later changes this same jsonObject
     * and map, so the success or failure record repeats type, butype, event, trackingId and url
     * alongside the outcome.
     */
    public void doOkHttpRequest(String requestUrl, final String monitorEvent, String buType, String trackingId) {
        final JSONObject jsonObject = new JSONObject();
        final Map<String, String> uBTLogPriVarMap = new HashMap<>();
        try {
            jsonObject.put("type", "ANDROID");
            jsonObject.put("butype", buType);
            jsonObject.put("event", monitorEvent);
            jsonObject.put("trackingId", trackingId);
            jsonObject.put("url", requestUrl);
            uBTLogPriVarMap.put("data", jsonObject.toString());
            AdLogUtil.logUBTProTrace(MONITOR_REQUEST, uBTLogPriVarMap);
        } catch (Exception e) {
        }

        // Each request carries the app user agent and a JSON content type; the listener receives
        // only the status code.
        Map<String, String> adHeaders = new HashMap<>();
        adHeaders.put("User-Agent", AdAppConfigUtil.getAppUserAgent());
        adHeaders.put("content-type", "application/json; charset=utf-8");
        ADHttpClient.getInstance().adMonitorRequest(requestUrl, new ADHttpListener<Integer>() {
            @Override
            public void onSuccess(Integer responseCode) {
                try {
                    // Both 200 and 302 count as delivered, so a redirect is a success. Any other
                    // code, for example 404, is logged as a failure with the code stored under
                    // 'error'.
                    if (responseCode == 200 || responseCode == 302) {
                        AdLogUtil.d(TAG, monitorEvent + ":doOkHttpRequest onSuccess==");
                        // An empty 'success' key marks the record, and the map entry is rewritten
                        // so the log receives the updated JSON.
                        jsonObject.put("success", "");
                        uBTLogPriVarMap.put("data", jsonObject.toString());
                        AdLogUtil.logUBTProTrace(MONITOR_SUCCESS, uBTLogPriVarMap);
                    } else {
                        jsonObject.put("error", responseCode);
                        uBTLogPriVarMap.put("data", jsonObject.toString());
                        AdLogUtil.logUBTProTrace(MONITOR_FAILED, uBTLogPriVarMap);
                        AdLogUtil.d(TAG, monitorEvent + ":doOkHttpRequest onFailed==" + responseCode);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(VolleyError volleyError) {
                try {
                    // The failure record stores the error message under 'error' and keeps the
                    // request fields added earlier.
                    jsonObject.put("error", volleyError.getMessage());
                    uBTLogPriVarMap.put("data", jsonObject.toString());
                    AdLogUtil.logUBTProTrace(MONITOR_FAILED, uBTLogPriVarMap);
                    AdLogUtil.d(TAG, monitorEvent + ":doOkHttpRequest onFailure==" + (volleyError == null ? "null" : volleyError.getMessage()));
                } catch (Exception e) {
                }
            }
        }, adHeaders);
    }

    /**
     * Parses a JSON array of objects and collects the 'url' string of each one. For example,
     * '[{"url":"a"},{}]' gives ['a', ''], and monitorLinkAction later skips the empty entry. Empty
     * input returns null. A parse error, or an element that is not an object, stops the loop and
     * returns the URLs gathered so far.
     */
    public List<String> getMoniterLinks(String trackUrl) {
        if (TextUtils.isEmpty(trackUrl)) {
            return null;
        }
        List<String> trackInfoList = new ArrayList<>();
        try {
            JSONArray trackacks = new JSONArray(trackUrl);
            if (trackacks.length() > 0) {
                for (int i = 0; i < trackacks.length(); i++) {
                    JSONObject trackInfo = trackacks.optJSONObject(i);
                    trackInfoList.add(trackInfo.optString("url"));
                }
            }
        } catch (Exception e) {
        }
        return trackInfoList;
    }

    /**
     * Chooses the URL list to fire. A String is parsed as JSON and a List is used as it is; for
     * BannerAdDetailModel or MaterialMetaModel, monitorEvent picks the list from the material. Any
     * other type, or an event with no matching branch, leaves the list null, and nothing is sent.
     */
    public void monitorAction(Object adObject, String buType, String monitorEvent,
                              double showTime, String trackingId) {
        try {
            if (adObject != null) {
                List<String> clickUrls = null;
                MaterialMetaModel creativeMaterial = null;
                boolean isConnectAd = false;
                int exposureType = 0;
                boolean replacePosition = false;
                if (adObject instanceof String) {
                    clickUrls = getMoniterLinks((String) adObject);
                } else if (adObject instanceof List) {
                    clickUrls = (List) adObject;
                } else if (adObject instanceof BannerAdDetailModel) {
                    creativeMaterial = ((BannerAdDetailModel) adObject).creativeMaterial;
                    isConnectAd = ((BannerAdDetailModel) adObject).isLinkBanner;
                } else if (adObject instanceof MaterialMetaModel) {
                    creativeMaterial = (MaterialMetaModel) adObject;
                }
                if (creativeMaterial != null) {
                    // For material objects, the material's trackingId replaces the one the caller
                    // passed in.
                    trackingId = creativeMaterial.trackingId;
                    // Only SHOW carries an exposure type, and only CLICK and DETAIL turn on
                    // coordinate replacement.
                    if (monitorEvent.equalsIgnoreCase(ADMonitorManager.SHOW)) {
                        clickUrls = creativeMaterial.impTrackUrl;
                        exposureType = creativeMaterial.exposureType;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.CLICK)) {
                        clickUrls = creativeMaterial.clickTrackUrl;
                        replacePosition = true;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.INSERT_CLOSE)) {
                        clickUrls = creativeMaterial.insertCloseUrl;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.SKIP)) {
                        clickUrls = creativeMaterial.skipUrl;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.DETAIL)) {
                        clickUrls = creativeMaterial.detailUrl;
                        replacePosition = true;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.SCHEME_START)) {
                        clickUrls = creativeMaterial.awakenStart;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.SCHEME_SUCCESS)) {
                        clickUrls = creativeMaterial.awakenSuccess;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.SCHEME_FAILED)) {
                        clickUrls = creativeMaterial.awakenFailure;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.DOWNLOAD_START)) {
                        clickUrls = creativeMaterial.downloadStart;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.DOWNLOAD_OVER)) {
                        clickUrls = creativeMaterial.downloadEnd;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.INSTALL_COMPLETE)) {
                        clickUrls = creativeMaterial.installComplete;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.INSTALL_YES)) {
                        clickUrls = creativeMaterial.installed;
                    } else if (monitorEvent.equalsIgnoreCase(ADMonitorManager.INSTALL_NO)) {
                        clickUrls = creativeMaterial.uninstalled;
                    }
                }
                // Coordinates on this path are always 0. With replacePosition set and no timestamp
                // placeholder, the DOWN and UP placeholders are therefore filled with '0.0'; real
                // coordinates come only through ADMonitorManager.filterLinkUrl.
                monitorLinkAction(clickUrls, monitorEvent, buType, showTime, exposureType, isConnectAd, trackingId, replacePosition, 0, 0, 0, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends one request for each non-empty URL, in list order. Each URL is rewritten separately,
     * so every request takes its own timestamp. A null or empty list sends nothing.
     */
    public void monitorLinkAction(List<String> clickUrls, final String monitorEvent,
                                  String buType, double showTime, int exposureType, boolean isConnectAd, String trackingId, boolean replacePosition,
                                  float downX, float downY, float upX, float upY) {
        if (clickUrls == null || clickUrls.size() == 0) {
            return;
        }
        for (String clickUrl : clickUrls) {
            if (AdStringUtil.emptyOrNull(clickUrl)) {
                continue;
            }
            String realRequestUrl = replaceUrl(exposureType, clickUrl, buType, showTime, isConnectAd, replacePosition,
                    downX, downY, upX, upY);
            doOkHttpRequest(realRequestUrl, monitorEvent, buType, trackingId);
        }
    }

    /**
     * Fills each click-coordinate placeholder found in linkUrl with the float's string form; for
     * example, downX 120.5 gives '120.5' and 0 gives '0.0'. Every occurrence is replaced, and
     * placeholders that are absent are left alone. linkUrl must not be null.
     */
    public String replaceClickUrl(String linkUrl, float downX, float downY,
                                  float upX, float upY) {
        String newLinkUrl = linkUrl;
        if (linkUrl.contains("__DOWN_X__")) {
            newLinkUrl = newLinkUrl.replace("__DOWN_X__", downX + "");
        }
        if (linkUrl.contains("__DOWN_Y__")) {
            newLinkUrl = newLinkUrl.replace("__DOWN_Y__", downY + "");
        }
        if (linkUrl.contains("__UP_X__")) {
            newLinkUrl = newLinkUrl.replace("__UP_X__", upX + "");
        }
        if (linkUrl.contains("__UP_Y__")) {
            newLinkUrl = newLinkUrl.replace("__UP_Y__", upY + "");
        }
        return newLinkUrl;
    }
}
