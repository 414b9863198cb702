/*
 * Sends one share to a WeChat chat or to moments and reports back through the optional listener.
 * share first returns a failure with a localized message when WeChat is absent. Otherwise it
 * registers the app id, fills a WXMediaMessage whose media object comes from the first matching
 * check in a fixed order, adds the thumbnail bytes and sends a SendMessageToWX request. When a
 * listener is given, it gets one call per share.
 */
package com.zt.base.share.impl

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zt.base.R
import com.zt.base.share.ShareFeature
import com.zt.base.share.SharePlatform
import com.zt.base.share.ZTShareModel
import ctrip.business.share.CTShare
import ctrip.business.share.util.CTUtil
import ctrip.business.share.wxapi.WXAuth

/**
 * WeChat friends and moments through the WeChat open SDK: a mini program (friends only), music, video, web page,
 * image or text message. WeChat tells no share result back, so a handed-over message reports
 * CTShareResultNone; the share fails when WeChat is not installed or takes nothing.
 */
object WXShareFeature : ShareFeature() {

    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?) {
        val type = platform.toCTShareType()
        val api = WXAPIFactory.createWXAPI(context, WXAuth.APP_ID, true)
        // This check returns before registerApp or any message building, so nothing is sent when
        // the app is missing.
        if (!api.isWXAppInstalled) {
            result?.onShareResultBlock(CTShare.CTShareResult.CTShareResultFail, type, context.getString(R.string.share_app_not_installed))
            return
        }
        api.registerApp(WXAuth.APP_ID)

        val message = WXMediaMessage()
        message.title = shareModel.title
        message.description = shareModel.message
        // The first matching branch wins. For example, a WEIXIN_CIRCLE share with both a mini
        // program path and a web page url skips the first branch, which is only for WEIXIN. Unless
        // the music or video flag is set, it then becomes a web page.
        message.mediaObject = when {
            platform == SharePlatform.WEIXIN && !CTUtil.emptyOrNull(shareModel.miniProgramPath) -> WXMiniProgramObject().apply {
                webpageUrl = shareModel.webpageUrl
                userName = shareModel.miniProgramID
                path = shareModel.miniProgramPath
                // A null or non-numeric type falls back to 0, so bad input never throws here.
                miniprogramType = shareModel.miniprogramType?.toIntOrNull() ?: 0
            }
            isShareMusic -> WXMusicObject().apply {
                musicUrl = shareModel.musicUrl
                musicLowBandUrl = shareModel.musicLowBandUrl
            }
            isShareVideo -> WXVideoObject().apply {
                videoUrl = shareModel.videoUrl
                videoLowBandUrl = shareModel.videoLowBandUrl
            }
            !CTUtil.emptyOrNull(shareModel.webpageUrl) -> WXWebpageObject(shareModel.webpageUrl)
            // An in-memory bitmap takes precedence over imageUrl; imageUrl is only used as a path
            // when no bitmap is set.
            shareModel.bitMap != null -> WXImageObject(shareModel.bitMap)
            !CTUtil.emptyOrNull(shareModel.imageUrl) -> WXImageObject().apply { imagePath = shareModel.imageUrl }
            else -> WXTextObject(shareModel.message)
        }
        message.thumbData = shareModel.getValidWebPageThumbBytes()

        val req = SendMessageToWX.Req()
        // The millisecond timestamp makes the transaction differ between shares sent at different
        // times.
        req.transaction = "share" + System.currentTimeMillis()
        req.message = message
        // Every platform other than WEIXIN_CIRCLE goes to a chat session.
        req.scene = if (platform == SharePlatform.WEIXIN_CIRCLE) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        // sendReq returning true only means the request was handed over, which is why success is
        // reported as CTShareResultNone.
        val sent = api.sendReq(req)
        result?.onShareResultBlock(
            if (sent) CTShare.CTShareResult.CTShareResultNone else CTShare.CTShareResult.CTShareResultFail, type, null
        )
    }
}
