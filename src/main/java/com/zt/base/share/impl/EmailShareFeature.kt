package com.zt.base.share.impl

import android.content.Intent
import com.zt.base.share.ShareFeature
import com.zt.base.share.SharePlatform
import com.zt.base.share.ZTShareModel
import ctrip.business.share.CTShare

/** Opens a mail app with the title as subject and the message (with the web page's link) as text. */
class EmailShareFeature : ShareFeature() {

    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.title)
        intent.putExtra(Intent.EXTRA_TEXT, shareModel.message)
        val context = context
        val chooser = Intent.createChooser(intent, shareModel.title)
        startShareIntent(context, chooser, platform, result)
    }
}
