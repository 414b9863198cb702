/*
 * Builds and shows the screenshot preview popup: the builder collects an Activity, an optional
 * image path and an optional listener, and build creates the popup view at once. show places it at
 * the right edge and posts a delayed dismiss. The close and share buttons only notify the listener
 * and pass it the popup, so dismissing on a tap is left to the listener.
 */
package com.zt.flight.common.capture.preview

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.zt.flight.R

/**
 * A small popup at the screen's right edge showing a screenshot just taken, with a close and a share button; it
 * closes by itself after the time given to [show].
 */
class ScreenShotPreview private constructor(activity: Activity, imagePath: String?, listener: SharePopupListener?) {

    private val popupWindow: PopupWindow

    init {
        // With a null parent, the layout root's own size attributes are ignored, so the popup's
        // size comes from the PopupWindow below.
        val content = LayoutInflater.from(activity).inflate(R.layout.layout_flight_screen_shot_preview, null)
        popupWindow = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (imagePath != null) {
            // Decodes at a quarter of the width and height, 1/16 of the pixels; a 1080×2340
            // screenshot becomes 270×585.
            val options = BitmapFactory.Options().apply { inSampleSize = 4 }
            content.findViewById<ImageView>(R.id.screen_shot_preview_image)
                .setImageBitmap(BitmapFactory.decodeFile(imagePath, options))
        }
        // With no listener, both buttons do nothing, and the popup then closes only through the
        // timed dismiss.
        content.findViewById<View>(R.id.screen_shot_preview_close).setOnClickListener { listener?.onClose(popupWindow) }
        content.findViewById<View>(R.id.screen_shot_preview_share).setOnClickListener { listener?.onShare(popupWindow) }
    }

    /** Shows the popup over [view]'s window; it is dismissed after [millis]. */
    fun show(view: View, millis: Long) {
        popupWindow.showAtLocation(view, Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
        // The isShowing check keeps a popup already closed through the listener from being
        // dismissed a second time when the delay ends.
        view.postDelayed({ if (popupWindow.isShowing) popupWindow.dismiss() }, millis)
    }

    /**
     * Collects the optional image path and listener; build can be called without either.
     */
    class ScreenShotPreviewBuilder(private val activity: Activity) {
        private var listener: SharePopupListener? = null
        private var imagePath: String? = null

        fun setListener(listener: SharePopupListener): ScreenShotPreviewBuilder {
            this.listener = listener
            return this
        }

        fun setImagePath(imagePath: String): ScreenShotPreviewBuilder {
            this.imagePath = imagePath
            return this
        }

        /**
         * Each build creates a new popup; with no image path, the image view keeps whatever the
         * layout gives it.
         */
        fun build(): ScreenShotPreview = ScreenShotPreview(activity, imagePath, listener)
    }
}
