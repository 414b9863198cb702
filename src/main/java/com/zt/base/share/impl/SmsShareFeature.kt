package com.zt.base.share.impl

import android.content.Intent
import android.net.Uri
import com.zt.base.share.ShareFeature
import com.zt.base.share.SharePlatform
import com.zt.base.share.ZTShareModel
import ctrip.business.share.CTShare

/** Opens the SMS app with the message (ShareCenter has put the web page's link behind it). */
class SmsShareFeature : ShareFeature() {

    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
        intent.putExtra("sms_body", shareModel.message)
        val context = context
        startShareIntent(context, intent, platform, result)
    }
}
