// Stand-in for the Alibaba feedback SDK: there is no feedback service, so the page is not opened.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

public class FeedbackAPI {
    public static void init(Application application, String appKey) {
    }

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void openFeedbackActivity() {
    }

    private static JSONObject appExtInfo;

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    /** With no feedback service there is no count to fetch: the callback gets an error. */
    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        if (callback != null) {
            callback.onError(-1, "no feedback service");
        }
    }
}
