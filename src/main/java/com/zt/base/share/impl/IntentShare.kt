package com.zt.base.share.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zt.base.share.SharePlatform
import ctrip.business.share.CTShare

/** Starts the share intent (a new task outside an activity) and reports to the listener whether it could start. */
internal fun startShareIntent(context: Context, intent: Intent, platform: SharePlatform, result: CTShare.CTShareResultListener?) {
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val started = try {
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
    result?.onShareResultBlock(
        if (started) CTShare.CTShareResult.CTShareResultSuccess else CTShare.CTShareResult.CTShareResultFail,
        platform.toCTShareType(), null
    )
}
