package com.zt.base.share.impl

import android.content.Intent
import com.zt.base.R
import com.zt.base.share.ShareFeature
import com.zt.base.share.SharePlatform
import com.zt.base.share.ZTShareModel
import com.zt.base.utils.AppUtil
import ctrip.business.share.CTShare

/**
 * QQ and QZone: without the QQ share SDK, the title, message and web page's link go to the QQ app as text;
 * the share fails when QQ is not installed.
 */
object QQShareFeature : ShareFeature() {

    private const val QQ_PACKAGE = "com.tencent.mobileqq"

    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?) {
        val context = context
        if (!AppUtil.appExistedByUri(context, QQ_PACKAGE)) {
            result?.onShareResultBlock(CTShare.CTShareResult.CTShareResultFail, platform.toCTShareType(),
                context.getString(R.string.share_app_not_installed))
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.setPackage(QQ_PACKAGE)
        intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.title)
        intent.putExtra(Intent.EXTRA_TEXT, listOfNotNull(shareModel.title, shareModel.message, shareModel.webpageUrl).joinToString("\n"))
        startShareIntent(context, intent, platform, result)
    }
}
