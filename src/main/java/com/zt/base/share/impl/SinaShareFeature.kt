package com.zt.base.share.impl

import android.content.Intent
import com.zt.base.R
import com.zt.base.share.ShareFeature
import com.zt.base.share.SharePlatform
import com.zt.base.share.ZTShareModel
import com.zt.base.utils.AppUtil
import ctrip.business.share.CTShare

/**
 * Weibo: without the Weibo share SDK, the message (with the web page's link) goes to the Weibo app as text;
 * the share fails when Weibo is not installed.
 */
class SinaShareFeature : ShareFeature() {

    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?) {
        val context = context
        if (!AppUtil.appExistedByUri(context, WEIBO_PACKAGE)) {
            result?.onShareResultBlock(CTShare.CTShareResult.CTShareResultFail, platform.toCTShareType(),
                context.getString(R.string.share_app_not_installed))
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.setPackage(WEIBO_PACKAGE)
        intent.putExtra(Intent.EXTRA_TEXT, shareModel.message)
        startShareIntent(context, intent, platform, result)
    }

    companion object {
        private const val WEIBO_PACKAGE = "com.sina.weibo"
    }
}
