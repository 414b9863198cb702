/*
 * Builds shareable images by stacking a decoded screenshot above a drawable banner scaled to the
 * screen width, and sends a bitmap to Weixin through the share utility. One combineImage variant
 * also draws a second code image, decoded from a gzip-compressed string, over the banner. Both
 * combineImage variants suspend, do their decoding and drawing on Dispatchers.Default and return a
 * new bitmap, so callers must be inside a coroutine. Every entry point, including each listener
 * callback, first asks PatchDispatcher for an interface under its own numeric key. When one is
 * returned, the arguments go to its accessFunc and the rest of the body is skipped.
 */
package com.zt.flight.common.capture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.TypedValue
import androidx.annotation.DrawableRes
import com.zt.base.BaseApplication
import com.zt.base.share.umremain.SHARE_MEDIA
import com.zt.base.share.umremain.UMShareListener
import com.zt.base.share.util.ShareCompatUtil
import com.zt.base.uc.ToastView
import com.zt.base.utils.GzipUtil
import ctrip.android.imkit.utils.DensityUtils
import hotfix.patch.dispatch.PatchDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * A singleton with no fields. Results depend only on the arguments, the screen metrics and the app
 * resources.
 */
object FlightShotUtils {

    /**
     * Returns a bitmap as wide as the screen. The screenshot is scaled so that it plus the
     * full-width logo strip below it fit within the screen content height plus the status bar. The
     * screenshot is centred horizontally on a white background.
     */
    suspend fun combineImage(activity: Activity, source: String, @DrawableRes logo: Int): Bitmap? {
        // When interface 1 exists, its accessFunc result, cast to Bitmap?, is returned in place of
        // the body.
        if (PatchDispatcher.getInterface("", 1) != null) {
            return (PatchDispatcher.getInterface("", 1).accessFunc(
                    1,
                    arrayOf(activity, source, logo),
                    this
            ) as Bitmap?)
        }
        // The last expression of this block, resultBitmap, becomes the function's return value.
        return withContext(Dispatchers.Default) {
            val screenshotBitmap = BitmapFactory.decodeFile(source)
            val qrBitmap = BitmapFactory.decodeResource(activity.resources, logo)
            val screenHeight = DensityUtils.getScreenContentHeight()
            val statusHeight = DensityUtils.getStatusBarHeight(activity)
            val width = DensityUtils.getScreenWidth()

            // scale qr bitmap by screen width
            val qrBitmapScaleValue = 1.0f * width / qrBitmap.width
            val destQrBitmap = Bitmap.createScaledBitmap(
                    qrBitmap,
                    width,
                    (qrBitmapScaleValue * qrBitmap.height).toInt(),
                    true
            )
            // scale screenshot height to screen height
            val screenshotHeight = min(screenHeight + statusHeight, screenshotBitmap.height) - destQrBitmap.height
            // Example: width 1080, a 750x300 logo scaled by 1.44 to 1080x432, content 2200 plus
            // status 80, and a 1080x2400 screenshot give min(2280, 2400) - 432 = 1848 px of
            // height. That is a scale of 0.77 and a scaled width of 831.
            val screenshotScaleValue = 1.0f * screenshotHeight / screenshotBitmap.height
            val destScreenshotBitmap = Bitmap.createScaledBitmap(
                    screenshotBitmap,
                    (screenshotBitmap.width * screenshotScaleValue).toInt(),
                    screenshotHeight,
                    true
            )

            // The canvas height equals min(screen content + status bar, screenshot height),
            // because the logo height was subtracted earlier.
            val height = screenshotHeight + destQrBitmap.height
            val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            val resultCanvas = Canvas(resultBitmap)
            val screenshotSrcRect = Rect(0, 0, destScreenshotBitmap.width, screenshotHeight)
            val screenshotDstRect = Rect(0, 0, destScreenshotBitmap.width, screenshotHeight)
            // This centres the narrower screenshot: (1080 - 831) / 2 = 124 px from the left in the
            // example above.
            screenshotDstRect.offset((width - destScreenshotBitmap.width) / 2, 0)

            val qrSrcRect = Rect(0, 0, width, destQrBitmap.height)
            // The logo strip spans the full width from the bottom of the screenshot area to the
            // bottom of the canvas.
            val qrDstRect = Rect(0, screenshotHeight, width, height)
            // White is filled first so the margins beside a narrower screenshot are not left
            // transparent.
            resultCanvas.drawColor(0xFFFFFFFF.toInt())
            resultCanvas.drawBitmap(destScreenshotBitmap, screenshotSrcRect, screenshotDstRect, null)
            resultCanvas.drawBitmap(destQrBitmap, qrSrcRect, qrDstRect, null)
            resultBitmap
        }
    }

    /**
     * Uses the same layout as the other overload and adds a square code image decoded from qrCode
     * near the right of the logo strip. It returns null after a toast when qrCode cannot be
     * decompressed.
     */
    suspend fun combineImage(activity: Activity, source: String, @DrawableRes logo: Int, qrCode: String): Bitmap? {
        if (PatchDispatcher.getInterface("", 2) != null) {
            return (PatchDispatcher.getInterface("", 2).accessFunc(
                    2,
                    arrayOf(activity, source, logo, qrCode),
                    this
            ) as Bitmap?)
        }
        return withContext(Dispatchers.Default) {
            val screenshotBitmap = BitmapFactory.decodeFile(source)
            val qrBitmap = BitmapFactory.decodeResource(activity.resources, logo)

            val shareQrBitmapByteArray = GzipUtil.decompressForGzip(qrCode)
            // A null from decompressForGzip ends the block early, before any screen metrics are
            // read or any bitmap is scaled.
            if (shareQrBitmapByteArray == null) {
                ToastView.showToast("图片生成失败，请稍后重试")
                return@withContext null
            }
            val shareQrBitmap = BitmapFactory.decodeByteArray(shareQrBitmapByteArray, 0, shareQrBitmapByteArray.size)

            val screenHeight = DensityUtils.getScreenContentHeight()
            val statusHeight = DensityUtils.getStatusBarHeight(activity)
            val width = DensityUtils.getScreenWidth()

            // scale qr bitmap by screen width
            val qrBitmapScaleValue = 1.0f * width / qrBitmap.width
            val destQrBitmap = Bitmap.createScaledBitmap(
                    qrBitmap,
                    width,
                    (qrBitmapScaleValue * qrBitmap.height).toInt(),
                    true
            )

            // 68dp converted to pixels with the app display metrics, which is 204 px at density 3.
            // The code image is stretched to this square whatever its own aspect ratio.
            val destShareQrBitmapSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68f, BaseApplication.getApp().resources.displayMetrics).toInt()
            val destShareQrBitmap = Bitmap.createScaledBitmap(
                    shareQrBitmap,
                    destShareQrBitmapSize,
                    destShareQrBitmapSize,
                    true
            )

            // scale screenshot height to screen height
            val screenshotHeight = min(screenHeight + statusHeight, screenshotBitmap.height) - destQrBitmap.height
            val screenshotScaleValue = 1.0f * screenshotHeight / screenshotBitmap.height
            val destScreenshotBitmap = Bitmap.createScaledBitmap(
                    screenshotBitmap,
                    (screenshotBitmap.width * screenshotScaleValue).toInt(),
                    screenshotHeight,
                    true
            )

            val height = screenshotHeight + destQrBitmap.height
            val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            val resultCanvas = Canvas(resultBitmap)
            val screenshotOffsetLeft = (width - destScreenshotBitmap.width) / 2
            val screenshotSrcRect = Rect(0, 0, destScreenshotBitmap.width, screenshotHeight)
            val screenshotDstRect = Rect(0, 0, destScreenshotBitmap.width, screenshotHeight)
            screenshotDstRect.offset(screenshotOffsetLeft, 0)

            val qrSrcRect = Rect(0, 0, width, destQrBitmap.height)
            val qrDstRect = Rect(0, screenshotHeight, width, height)
            // Both the logo strip and the code image move right by half the screenshot margin, 62
            // px when that margin is 124.
            val qrOffsetLeft = screenshotOffsetLeft / 2
            qrDstRect.offset(qrOffsetLeft, 0)

            val shareQrSrcRect = Rect(0, 0, destShareQrBitmap.width, destShareQrBitmap.height)
            // The code image is centred vertically in the logo strip. In the example, 1848 + 432 /
            // 2 - 204 / 2 = 1962.
            val shareQrTop = screenshotHeight + destQrBitmap.height / 2.0 - destShareQrBitmap.width / 2.0
            // This is the left edge, despite the variable name: 30dp in from the shifted right
            // edge, minus the image width. At density 3 that is 1080 - 90 - 62 - 204 = 724.
            val shareQrRight = width - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, BaseApplication.getApp().resources.displayMetrics) - qrOffsetLeft - destShareQrBitmap.width
            // This is the right edge: 1080 - 90 - 62 = 928 in the same example, giving the
            // rectangle 724, 1962, 928, 2166.
            val shareQrBottomRight = width - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, BaseApplication.getApp().resources.displayMetrics) - qrOffsetLeft
            val shareQrDstRect = Rect(shareQrRight.toInt(), shareQrTop.toInt(), shareQrBottomRight.toInt(), shareQrTop.toInt() + destShareQrBitmap.height)
            resultCanvas.drawColor(0xFFFFFFFF.toInt())
            resultCanvas.drawBitmap(destScreenshotBitmap, screenshotSrcRect, screenshotDstRect, null)
            resultCanvas.drawBitmap(destQrBitmap, qrSrcRect, qrDstRect, null)
            resultCanvas.drawBitmap(destShareQrBitmap, shareQrSrcRect, shareQrDstRect, null)
            // The scaled intermediates are recycled once drawn, and only resultBitmap is returned.
            // None of them may be touched after this point.
            destScreenshotBitmap.recycle()
            destQrBitmap.recycle()
            destShareQrBitmap.recycle()
            resultBitmap
        }
    }

    /**
     * Shares the bitmap to Weixin with null for the second argument. The outcome is reported to a
     * fresh ShareResultListener.
     */
    fun shareImageToWeixin(activity: Activity, imageBitmap: Bitmap) {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, arrayOf(activity, imageBitmap), this)
            return
        }
        // Called synchronously on the caller's thread, unlike combineImage, which switches to
        // Dispatchers.Default.
        ShareCompatUtil.compatUmShareImage(
        SHARE_MEDIA.WEIXIN,
        null,
        imageBitmap,
        ShareResultListener()
        )
    }

    /**
     * Share callback whose methods each check PatchDispatcher under their own key. The result,
     * error and cancel callbacks end in the same toast call.
     */
    internal class ShareResultListener : UMShareListener {

        /**
         * Apart from the dispatch check, nothing is done when a share starts.
         */
        override fun onStart(share_media: SHARE_MEDIA?) {
            if (PatchDispatcher.getInterface("", 4) != null) {
                PatchDispatcher.getInterface("", 4).accessFunc(4, arrayOf(share_media), this)
                return
            }
        }

        override fun onResult(platform: SHARE_MEDIA?) {
            if (PatchDispatcher.getInterface("", 1) != null) {
                PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(platform), this)
                return
            }
            ToastView.showToast("", 17)
        }

        /**
         * The error message is read into a local value, but the toast shown here uses the same
         * arguments as the result and cancel callbacks.
         */
        override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
            if (PatchDispatcher.getInterface("", 3) != null) {
                PatchDispatcher.getInterface("", 3).accessFunc(3, arrayOf(media, throwable), this)
                return
            }
            val str = "" + throwable?.message
            ToastView.showToast("", 17)
        }

        override fun onCancel(media: SHARE_MEDIA?) {
            if (PatchDispatcher.getInterface("", 2) != null) {
                PatchDispatcher.getInterface("", 2).accessFunc(2, arrayOf(media), this)
                return
            }
            ToastView.showToast("", 17)
        }
    }
}
