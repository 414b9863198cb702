// Stand-in for the Alibaba feedback SDK: there is no feedback service, so the page is not opened.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {
    public static void init(Application application, String appKey) {
    }

    public static void openFeedbackActivity() {
    }
}
