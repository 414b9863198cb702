package com.zt.base.helper;

import android.content.Context;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

/**
 * Opens the feedback page of the Ali feedback SDK (which ZTFeedbackTask initialises at start).
 */
public class FeedbackManager {
    private final Context context;

    private FeedbackManager(Context context) {
        this.context = context;
    }

    public static FeedbackManager getInstance(Context context) {
        return new FeedbackManager(context);
    }

    public void openFeedbackActivity() {
        FeedbackAPI.openFeedbackActivity();
    }
}
