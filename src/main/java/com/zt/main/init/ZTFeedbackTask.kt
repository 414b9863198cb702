/*
 * Initializes the Alibaba feedback SDK with the configured id and secret, and declares that this
 * task should not run in the background.
 */
package com.zt.main.init

import android.app.Application
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.zt.base.config.Config
import com.zt.base.init.InitTask

object ZTFeedbackTask : InitTask() {
    override fun init(app: Application) {
        FeedbackAPI.init(app, Config.ALI_FEEDBACK_ID, Config.ALI_FEEDBACK_SECRET)
    }

    override fun isRunOnBackground(): Boolean {
        return false
    }
}
