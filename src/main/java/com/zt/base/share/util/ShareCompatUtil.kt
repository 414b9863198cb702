/*
 * Adapts two older calling styles onto one sharing core: calls keyed by SHARE_MEDIA with a
 * UMShareListener, and calls keyed by CTShare.CTShareType. Each entry point converts the media or
 * type to a SharePlatform, fills a ZTShareModel, and wraps the listener with getResultListener. It
 * then either shares directly through ShareCenter.doOneShare or opens a SharePlatformDialog
 * through openCompatDialog. Image inputs of any type are first turned into a Bitmap by
 * BitmapConvertUtil, and the model is only built and shared inside that callback. Two mutable
 * one-shot flags, useGoldRobImg and useShareJsImg, must be set by the caller before the share
 * call; getDefaultShareIcon and getJsImg clear them.
 */
package com.zt.base.share.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.zt.base.R
import com.zt.base.share.CustomShareClick
import com.zt.base.share.FeedbackShareClick
import com.zt.base.share.ShareCenter
import com.zt.base.share.SharePlatform
import com.zt.base.share.SharePlatformDialog
import com.zt.base.share.ZTShareModel
import com.zt.base.share.umremain.SHARE_MEDIA
import com.zt.base.share.umremain.UMShareListener
import com.zt.base.utils.BitmapConvertUtil
import com.zt.base.utils.ImageUtil
import com.zt.base.utils.SYLog
import com.zt.base.utils.StringUtil
import ctrip.business.share.CTShare
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.json.JSONArray

object ShareCompatUtil {

    /**
     * One-shot switch read by getDefaultShareIcon: when true, the next default icon is
     * ic_share_goldrob, and the flag is then cleared.
     */
    var useGoldRobImg: Boolean = false
    /**
     * One-shot switch read by getJsImg: when true, the next missing share image is replaced by
     * shareJSImgs[0] instead of the mini-program icon, and the flag is then cleared.
     */
    var useShareJsImg: Boolean = false
    /**
     * Single-slot holder read by getJsImg as the fallback image while useShareJsImg is set.
     */
    private val shareJSImgs: Array<String?> = arrayOf("")

    /**
     * 图片为空时，使用 JS 图片（仅一次）或默认小程序图标
     */
    private fun getJsImg(shareImageUrl: Any?): Any? {
        var shareimg = shareImageUrl
        // Treats null, and any object whose toString() is empty, as a missing image. Any other
        // value is returned unchanged whatever its type (URL string, resource id, Bitmap), which
        // is why the parameter and result are Any?.
        if (shareimg == null || TextUtils.isEmpty(shareimg.toString())) {
            shareimg = if (useShareJsImg) {
                // Clearing the flag here means only the next missing image gets the JS image;
                // later missing images fall through to the icon_wx_min resource id.
                useShareJsImg = false
                shareJSImgs[0]
            } else {
                R.drawable.icon_wx_min
            }
        }
        return shareimg
    }

    /**
     * Unlike convertSharePlatform, an unmapped CTShareType falls back to WEIXIN rather than null,
     * so the result listener always receives a non-null SHARE_MEDIA.
     */
    private fun convertShareMedia(cType: CTShare.CTShareType): SHARE_MEDIA {
        var shareMedia = SHARE_MEDIA.WEIXIN
        when (cType) {
            CTShare.CTShareType.CTShareTypeWeixinFriend -> shareMedia = SHARE_MEDIA.WEIXIN
            CTShare.CTShareType.CTShareTypeWeixinCircle -> shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
            CTShare.CTShareType.CTShareTypeQQ -> shareMedia = SHARE_MEDIA.QQ
            CTShare.CTShareType.CTShareTypeQQZone -> shareMedia = SHARE_MEDIA.QZONE
            CTShare.CTShareType.CTShareTypeSinaWeibo -> shareMedia = SHARE_MEDIA.SINA
            CTShare.CTShareType.CTShareTypeEmail -> shareMedia = SHARE_MEDIA.EMAIL
            CTShare.CTShareType.CTShareTypeSMS -> shareMedia = SHARE_MEDIA.SMS
            CTShare.CTShareType.CTShareTypeOSMore -> shareMedia = SHARE_MEDIA.MORE
            else -> {
            }
        }
        return shareMedia

    }

    /**
     * Each of the eight listed SHARE_MEDIA values maps to a platform; anything else yields null.
     * Every compat share entry point turns that null into an immediate onError.
     */
    private fun convertShareMedia(shareMedia: SHARE_MEDIA): SharePlatform? {
        var sharePlatform: SharePlatform? = null
        when (shareMedia) {
            SHARE_MEDIA.WEIXIN -> sharePlatform = SharePlatform.WEIXIN
            SHARE_MEDIA.WEIXIN_CIRCLE -> sharePlatform = SharePlatform.WEIXIN_CIRCLE
            SHARE_MEDIA.QQ -> sharePlatform = SharePlatform.QQ
            SHARE_MEDIA.QZONE -> sharePlatform = SharePlatform.QZONE
            SHARE_MEDIA.SINA -> sharePlatform = SharePlatform.WEIBO
            SHARE_MEDIA.EMAIL -> sharePlatform = SharePlatform.EMAIL
            SHARE_MEDIA.SMS -> sharePlatform = SharePlatform.SMS
            SHARE_MEDIA.MORE -> sharePlatform = SharePlatform.OSMORE
        }
        return sharePlatform

    }

    /**
     * Same mapping as the CTShareType overload of convertShareMedia, but an unmapped type yields
     * null, which the public doShare uses to skip the share entirely.
     */
    private fun convertSharePlatform(shareType: CTShare.CTShareType): SharePlatform? {
        var sharePlatform: SharePlatform? = null
        when (shareType) {
            CTShare.CTShareType.CTShareTypeWeixinFriend -> sharePlatform = SharePlatform.WEIXIN
            CTShare.CTShareType.CTShareTypeWeixinCircle -> sharePlatform = SharePlatform.WEIXIN_CIRCLE
            CTShare.CTShareType.CTShareTypeQQ -> sharePlatform = SharePlatform.QQ
            CTShare.CTShareType.CTShareTypeQQZone -> sharePlatform = SharePlatform.QZONE
            CTShare.CTShareType.CTShareTypeSinaWeibo -> sharePlatform = SharePlatform.WEIBO
            CTShare.CTShareType.CTShareTypeEmail -> sharePlatform = SharePlatform.EMAIL
            CTShare.CTShareType.CTShareTypeSMS -> sharePlatform = SharePlatform.SMS
            CTShare.CTShareType.CTShareTypeOSMore -> sharePlatform = SharePlatform.OSMORE
            else -> {
            }
        }
        return sharePlatform

    }

    /**
     * Inverse of convertSharePlatform; SharePlatform values outside the eight listed ones return
     * null.
     */
    fun convertCTShareType(shareType: SharePlatform): CTShare.CTShareType? {
        var type: CTShare.CTShareType? = null
        when (shareType) {
            SharePlatform.WEIXIN -> type = CTShare.CTShareType.CTShareTypeWeixinFriend
            SharePlatform.WEIXIN_CIRCLE -> type = CTShare.CTShareType.CTShareTypeWeixinCircle
            SharePlatform.QQ -> type = CTShare.CTShareType.CTShareTypeQQ
            SharePlatform.QZONE -> type = CTShare.CTShareType.CTShareTypeQQZone
            SharePlatform.WEIBO -> type = CTShare.CTShareType.CTShareTypeSinaWeibo
            SharePlatform.EMAIL -> type = CTShare.CTShareType.CTShareTypeEmail
            SharePlatform.SMS -> type = CTShare.CTShareType.CTShareTypeSMS
            SharePlatform.OSMORE -> type = CTShare.CTShareType.CTShareTypeOSMore
            else -> {
            }
        }
        return type

    }

    /**
     * 按质量逐步压缩为 JPEG，直到不超过 targetSize（KB）或质量降到 10
     */
    fun compressImage(image: Bitmap?, targetSize: Int): Bitmap? {
        // Outcomes: a null input returns null; an Exception leaves the original, uncompressed
        // image as the result; an OutOfMemoryError returns null.
        var compressImage = image
        if (image != null) {
            try {
                val baos = ByteArrayOutputStream()
                // This first pass at quality 100 only measures the size, so the loop's first retry
                // is at quality 90.
                image.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                var options = 90
                // The size is whole kilobytes by integer division; for example, 524,800 bytes
                // gives 512, which is not above a target of 512, so the loop stops. With a larger
                // image and a target of 512, it tries 90, 80, and so on; after compressing at 10
                // it breaks even if the image is still too big, so the result can exceed
                // targetSize.
                while (baos.toByteArray().size / 1024 > targetSize) {
                    baos.reset()
                    image.compress(Bitmap.CompressFormat.JPEG, options, baos)
                    if (options <= 10) {
                        break
                    }
                    options -= 10
                }

                val isBm = ByteArrayInputStream(baos.toByteArray())
                // The result is a new Bitmap decoded from the final JPEG bytes, not the input
                // object, and any transparency is lost to JPEG.
                compressImage = BitmapFactory.decodeStream(isBm, null, null)

            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                compressImage = null
            }
        }

        return compressImage
    }


    internal fun getResultListener(umShareListener: UMShareListener?): CTShare.CTShareResultListener {
        // Translates CTShare results into UMShareListener calls. The third callback argument is
        // ignored, and a null umShareListener makes every branch a no-op.
        return CTShare.CTShareResultListener { result, sharetype, _ ->
            SYLog.d("ZTShare", "result: $result $sharetype")
            when (result) {
                // A None result is reported as success only for WeChat friend and circle shares;
                // for any other type it produces no callback at all.
                CTShare.CTShareResult.CTShareResultNone -> {
                    when (sharetype) {
                        CTShare.CTShareType.CTShareTypeWeixinFriend -> {
                            umShareListener?.onResult(convertShareMedia(sharetype))
                        }
                        CTShare.CTShareType.CTShareTypeWeixinCircle -> {
                            umShareListener?.onResult(convertShareMedia(sharetype))
                        }
                        else -> {
                        }
                    }
                }
                CTShare.CTShareResult.CTShareResultSuccess -> {
                    umShareListener?.onResult(convertShareMedia(sharetype))
                }

                CTShare.CTShareResult.CTShareResultFail -> {
                    // Failures pass a null throwable, so listeners cannot rely on an error cause.
                    umShareListener?.onError(convertShareMedia(sharetype), null)
                }
                CTShare.CTShareResult.CTShareResultCancel -> {
                    umShareListener?.onCancel(convertShareMedia(sharetype))
                }
                else -> {
                }
            }
        }

    }

    private fun getDefaultShareIcon(): Bitmap {
        // Both branches clear the flag, so the gold-rob icon is used for exactly one call after
        // useGoldRobImg is set. Each call decodes a fresh Bitmap from ShareCenter.context
        // resources.
        return if (useGoldRobImg) {
            BitmapFactory.decodeResource(ShareCenter.context.getResources(), R.drawable.ic_share_goldrob)
                    .also { useGoldRobImg = false }
        } else {
            BitmapFactory.decodeResource(ShareCenter.context.getResources(), R.drawable.ark_logo)
                    .also { useGoldRobImg = false }
        }
    }

    private fun doShare(
        shareType: SharePlatform,
        shareModel: ZTShareModel,
        shareResult: CTShare.CTShareResultListener?
    ) {
        // Takes an already resolved platform; the SHARE_MEDIA entry points reach it only after
        // their null check.
        ShareCenter.doOneShare(shareType, shareModel, shareResult)
    }

    fun doShare(
        cType: CTShare.CTShareType,
        shareModel: ZTShareModel,
        shareResult: CTShare.CTShareResultListener
    ) {
        // For a CTShareType with no platform mapping, nothing is shared and shareResult is never
        // invoked.
        val platform = convertSharePlatform(cType)
        if (platform != null) {
            ShareCenter.doOneShare(platform, shareModel, shareResult)
        }
    }

    fun getFourPlatforms(): Array<SharePlatform?> {
        // A new array is built on each call, so callers may modify the returned array without
        // affecting later calls.
        return arrayOf(
            SharePlatform.WEIXIN, SharePlatform.WEIXIN_CIRCLE,
            SharePlatform.QQ, SharePlatform.QZONE
        )
    }

    fun getFivePlatforms(): Array<SharePlatform?> {
        return arrayOf(
            SharePlatform.WEIXIN, SharePlatform.WEIXIN_CIRCLE,
            SharePlatform.QQ, SharePlatform.QZONE, SharePlatform.SMS
        )
    }


    fun launch(platform: SharePlatform) {
        ShareCenter.launch(platform)
    }

    fun getBitmapByBase64(base64Code: String?): Bitmap? {
        var bm: Bitmap? = null
        // A null or empty string returns null without calling the decoder.
        if (!TextUtils.isEmpty(base64Code)) {
            bm = ImageUtil.decodeBitmapByBase64(base64Code)
        }
        return bm
    }

    /**
     * 将 JSON 数组中的分享渠道名转换为分享平台，无法识别的名称被忽略
     */
    fun getSharePlatformByShareMedia(shareMedias: JSONArray?): Array<SharePlatform?>? {
        // A null array returns null, not an empty array; an empty array yields an empty array.
        if (shareMedias == null) {
            return null
        }

        val platformList = ArrayList<SharePlatform?>()
        val len = shareMedias.length()
        for (i in 0 until len) {
            // Each entry is compared case-insensitively against the branch names in order, and the
            // first match wins. An entry matching no branch is dropped, so the result can be
            // shorter than the input, and repeated entries produce repeated platforms in input
            // order.
            val shareMedia = shareMedias.optString(i)
            if ("".equals(shareMedia, ignoreCase = true)) {
                platformList.add(SharePlatform.WEIXIN)
            } else if ("".equals(shareMedia, ignoreCase = true)) {
                platformList.add(SharePlatform.WEIXIN_CIRCLE)
            } else if ("".equals(shareMedia, ignoreCase = true)) {
                platformList.add(SharePlatform.QQ)
            } else if ("".equals(shareMedia, ignoreCase = true)) {
                platformList.add(SharePlatform.QZONE)
            } else if ("SMS".equals(shareMedia, ignoreCase = true)) {
                platformList.add(SharePlatform.SMS)
            } else if ("".equals(shareMedia, ignoreCase = true)) {
                platformList.add(SharePlatform.WEIBO)
            }
        }
        return platformList.toTypedArray()
    }

    /**
     * 先把图片转换为 Bitmap，再打开分享面板
     */
    @JvmOverloads
    fun compatPreUmShareBoard(
        title: String?,
        content: String?,
        shareUrl: String?,
        shareImageUrl: Any?,
        wxMinPath: String? = null,
        display: Array<SharePlatform?>? = null,
        listener: UMShareListener? = null,
        dialogTitle: String? = null,
        feedbackClick: FeedbackShareClick? = null
    ) {
        // The fallback is resolved before the asynchronous conversion, so the one-shot JS-image
        // flag is consumed at call time. The dialog opens only once the conversion callback runs.
        val shareurl = getJsImg(shareImageUrl)
        BitmapConvertUtil.convertObj2Bitmap(shareurl) {
            val shareModel = ZTShareModel(title, content, shareUrl, it)
            shareModel.miniProgramPath = wxMinPath
            openCompatDialog(shareModel, display, getResultListener(listener), dialogTitle, feedbackClick)
        }
    }

    @JvmOverloads
    fun compatUmShareBoard(
        title: String?,
        content: String?,
        shareUrl: String?,
        shareImageUrl: String?,
        display: Array<SharePlatform?>? = null,
        listener: UMShareListener? = null,
        dialogTitle: String? = null
    ) {
        // The image URL goes into the model as given: no Bitmap conversion and no fallback image.
        val shareModel = ZTShareModel(title, content, shareUrl, shareImageUrl)
        openCompatDialog(shareModel, display, getResultListener(listener), dialogTitle)
    }

    /**
     * 分享面板，支持带小程序路径和 Bitmap
     */
    @JvmOverloads
    fun compatUmShareBoard(
        title: String?,
        content: String?,
        shareUrl: String?,
        shareImageUrl: String?,
        bitmap: Bitmap?,
        wxMinPath: String?,
        display: Array<SharePlatform?>? = null,
        listener: UMShareListener? = null,
        dialogTitle: String? = null,
        feedbackClick: FeedbackShareClick? = null
    ) {
        val shareModel = ZTShareModel(title, content, shareUrl, shareImageUrl)
        // Both the URL and the Bitmap are stored on the model; the dialog receives the model as it
        // is.
        shareModel.miniProgramPath = wxMinPath
        shareModel.bitMap = bitmap
        openCompatDialog(shareModel, display, getResultListener(listener), dialogTitle, feedbackClick)
    }

    @JvmOverloads
    fun doShareBoard(
        shareModel: ZTShareModel,
        shareResult: CTShare.CTShareResultListener?,
        display: Array<SharePlatform?>? = null,
        dialogTitle: String? = null,
        feedbackClick: FeedbackShareClick? = null
    ) {
        // Takes a raw CTShare listener, bypassing the UMShareListener adapter that the compat
        // boards apply.
        openCompatDialog(shareModel, display, shareResult, dialogTitle, feedbackClick)
    }

    /**
     * 自定义点击处理的分享面板
     * @param customShareClick
     */
    @JvmOverloads
    fun doCustomShareBoard(
        customShareClick: CustomShareClick?,
        display: Array<SharePlatform?>? = null,
        dialogTitle: String? = null
    ) {
        // Clicks go to customShareClick in place of the normal share flow, which is why no model
        // or share listener is set on this dialog.
        val dialog = SharePlatformDialog(ShareCenter.context).setTitle(dialogTitle)
            .setShareDatas(display)
            .setReplaceClickCallback(customShareClick)
        dialog.show()
    }

    fun compatUmSharePreImage(
        shareMedia: SHARE_MEDIA,
        imageBase64: String?,
        bitmap: Bitmap?,
        umShareListener: UMShareListener?
    ) {
        // Same guard in every SHARE_MEDIA entry point: an unmappable media reports onError at once
        // and returns before any model is built.
        val shareType = convertShareMedia(shareMedia)
        if (shareType == null) {
            umShareListener?.onError(shareMedia, null)
            return
        }

        val model = ZTShareModel()
        // A non-null Bitmap wins and imageBase64 is ignored. Otherwise the share waits for the
        // asynchronous conversion, and the model is filled inside the callback.
        if (bitmap != null) {
            model.bitMap = bitmap
            doShare(shareType, model, getResultListener(umShareListener))
        } else {
            BitmapConvertUtil.convertObj2Bitmap(imageBase64) {
                model.bitMap = it
                doShare(shareType, model, getResultListener(umShareListener))
            }
        }
    }

    fun compatUmShareImage(
        shareMedia: SHARE_MEDIA,
        shareImgUrl: String?,
        umShareListener: UMShareListener?
    ) {
        val shareType = convertShareMedia(shareMedia)
        if (shareType == null) {
            umShareListener?.onError(shareMedia, null)
            return
        }
        val shareModel = ZTShareModel()
        // This overload supplies the image only as a URL; the model's Bitmap stays unset.
        shareModel.imageUrl = shareImgUrl

        doShare(shareType, shareModel, getResultListener(umShareListener))
    }

    fun compatUmShareImage(
        shareMedia: SHARE_MEDIA,
        shareImgUrl: String?,
        bitmap: Bitmap?,
        umShareListener: UMShareListener?
    ) {
        val shareType = convertShareMedia(shareMedia)
        if (shareType == null) {
            umShareListener?.onError(shareMedia, null)
            return
        }
        val shareModel = ZTShareModel()
        shareModel.imageUrl = shareImgUrl
        shareModel.bitMap = bitmap

        doShare(shareType, shareModel, getResultListener(umShareListener))
    }

    /**
     * 分享 H5，图标为空时使用默认图标
     */
    fun compatUmShareH5(
        shareMedia: SHARE_MEDIA, title: String?,
        description: String?,
        iconUrl: String?,
        link: String?,
        umShareListener: UMShareListener?
    ) {
        val shareType = convertShareMedia(shareMedia)
        if (shareType == null) {
            umShareListener?.onError(shareMedia, null)
            return
        }
        val shareModel = ZTShareModel()
        shareModel.title = title
        shareModel.message = description
        // The default icon Bitmap is used only when there is no icon URL, so the model never
        // carries both the default icon and the URL.
        if (StringUtil.emptyOrNull(iconUrl)) {
            shareModel.bitMap = getDefaultShareIcon()
        } else {
            shareModel.imageUrl = iconUrl
        }
        shareModel.webpageUrl = link

        doShare(shareType, shareModel, getResultListener(umShareListener))
    }

    fun compatUmShareTxt(shareMedia: SHARE_MEDIA, title: String?, content: String?, umShareListener: UMShareListener?) {
        val shareType = convertShareMedia(shareMedia)
        if (shareType == null) {
            umShareListener?.onError(shareMedia, null)
            return
        }
        val shareModel = ZTShareModel()
        shareModel.title = title
        shareModel.message = content

        doShare(shareType, shareModel, getResultListener(umShareListener))
    }


    /**
     * Because miniprogramType has a default but comes before umShareListener, Kotlin callers must
     * pass the listener by name to use the default.
     */
    fun compatShareWxMiniByType(
        shareMedia: SHARE_MEDIA, title: String?, description: String?, iconUrl: String?,
        wxMinPath: String?, link: String?, miniprogramType: Int = 0, umShareListener: UMShareListener?
    ) {
        val shareType = convertShareMedia(shareMedia)
        if (shareType == null) {
            umShareListener?.onError(shareMedia, null)
            return
        }
        val shareModel = ZTShareModel()
        shareModel.title = title
        shareModel.message = description
        shareModel.imageUrl = iconUrl
        shareModel.webpageUrl = link
        shareModel.miniProgramPath = wxMinPath
        // The type is stored as its decimal string; for example, the default 0 becomes "0".
        shareModel.miniprogramType = miniprogramType.toString()
        doShare(shareType, shareModel, getResultListener(umShareListener))
    }

    fun compatShareWxMiniByType(
        shareMedia: SHARE_MEDIA, title: String?, description: String?, iconUrl: String?, bitmap: Bitmap?,
        wxMinPath: String?, link: String?, miniprogramType: Int = 0, umShareListener: UMShareListener?
    ) {
        // Same as the overload above, but an explicit Bitmap is stored alongside the icon URL.
        val shareType = convertShareMedia(shareMedia)
        if (shareType == null) {
            umShareListener?.onError(shareMedia, null)
            return
        }
        val shareModel = ZTShareModel()
        shareModel.title = title
        shareModel.message = description
        shareModel.imageUrl = iconUrl
        shareModel.bitMap = bitmap
        shareModel.webpageUrl = link
        shareModel.miniProgramPath = wxMinPath
        shareModel.miniprogramType = miniprogramType.toString()
        doShare(shareType, shareModel, getResultListener(umShareListener))
    }

    fun compatPreShareWxMiniByType(
        shareMedia: SHARE_MEDIA, title: String?, description: String?, shareImageUrl: Any?,
        wxMinPath: String?, link: String?, miniprogramType: Int = 0, umShareListener: UMShareListener?
    ) {
        val shareType = convertShareMedia(shareMedia)

        if (shareType == null) {
            umShareListener?.onError(shareMedia, null)
            return
        }
        // The image fallback is resolved before the asynchronous conversion; the model is then
        // built entirely inside the callback, after the Bitmap exists.
        val jsImg = getJsImg(shareImageUrl)
        BitmapConvertUtil.convertObj2Bitmap(jsImg) {
            val shareModel = ZTShareModel()
            shareModel.title = title
            shareModel.message = description
            shareModel.bitMap = it
            shareModel.webpageUrl = link
            shareModel.miniProgramPath = wxMinPath
            shareModel.miniprogramType = miniprogramType.toString()
            doShare(shareType, shareModel, getResultListener(umShareListener))
        }
    }

    /**
     * 分享到微博，图片压缩到 512KB 以内
     */
    fun compatShareWB(shareMedia: SHARE_MEDIA, title: String?, content: String?, imageBase64: String?, umShareListener: UMShareListener?) {
        val shareModel = ZTShareModel()
        shareModel.title = title
        shareModel.message = content

        BitmapConvertUtil.convertObj2Bitmap(imageBase64) {
            // Caps the image at 512 KB using compressImage's quality steps; a null conversion
            // result stays null.
            shareModel.bitMap = compressImage(it, 512)
            // The target here is fixed to SharePlatform.WEIBO.
            doShare(SharePlatform.WEIBO, shareModel, getResultListener(umShareListener))
        }
    }

    internal fun openCompatDialog(
        ztShareModel: ZTShareModel,
        display: Array<SharePlatform?>? = null,
        shareResult: CTShare.CTShareResultListener? = null,
        title: String? = null,
        feedbackClick: FeedbackShareClick? = null
    ) {
        // Every setter is applied before show(). A null display or listener is passed through as
        // it is to the dialog.
        val dialog = SharePlatformDialog(ShareCenter.context).setTitle(title)
            .setShareDatas(display)
            .setModel(ztShareModel)
            .setShareListener(shareResult)
            .setFeedback(feedbackClick)

        dialog.show()
    }
}
