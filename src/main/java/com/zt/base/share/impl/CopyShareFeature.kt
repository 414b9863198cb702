/*
 * Share feature that puts the model's message on the clipboard as plain text labelled with the
 * title, shows a confirmation toast, then reports success to the listener if one is given.
 */
package com.zt.base.share.impl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zt.base.R
import com.zt.base.share.ShareFeature
import com.zt.base.share.SharePlatform
import com.zt.base.share.ZTShareModel
import com.zt.base.uc.ToastView
import ctrip.business.share.CTShare

/** Copies the message (with the web page's link) to the clipboard. */
class CopyShareFeature : ShareFeature() {

    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The title only labels the clip; the pasted text is the message.
        clipboard.setPrimaryClip(ClipData.newPlainText(shareModel.title, shareModel.message))
        ToastView.showToast(context.getString(R.string.share_copy_done))
        result?.onShareResultBlock(CTShare.CTShareResult.CTShareResultSuccess, platform.toCTShareType(), null)
    }
}
