/*
 * Shows a native ImageView inside Flutter as a platform view, loading a URL with a scale mode
 * picked by an integer fit code. Construction opens a per-view method channel, registers this
 * object as its handler and loads the first url and fit. Later "doUpdateImageConfig" calls reload
 * the image through the same updateImage path, and dispose detaches the handler.
 */
package ctrip.android.flutter.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions.ScaleTypeExt
import ctrip.business.imageloader.listener.DrawableLoadListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.platform.PlatformView

class TripImageViewController(context: Context, messenger: BinaryMessenger?, id: Int, url: String, fit: Int) : PlatformView, MethodCallHandler {

    override fun getView(): View {
        return imageView
    }

    private val methodChannel: MethodChannel
    private val imageView: ImageView

    init {
        // The view id in the channel name gives each instance its own channel, so the Dart side
        // must build the same name to reach this view.
        methodChannel = MethodChannel(messenger, "trip.flutter.views/tripImageView_$id")
        imageView = ImageView(context)
        methodChannel.setMethodCallHandler(this)
        // imageView must already be assigned here, because updateImage hands it to the loader.
        updateImage(url, fit)
    }

    override fun onMethodCall(methodCall: MethodCall, result: Result) {
        when (methodCall.method) {
            "doUpdateImageConfig" -> {
                this.doUpdateImageConfig(methodCall, result)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Non-map arguments leave url empty and fit -1, which shows CENTER; a map needs a String url
     * and a non-null Int fit, or the casts throw.
     */
    private fun doUpdateImageConfig(methodCall: MethodCall, result: Result) {
        val arguments = methodCall.arguments
        var url = ""
        var fit = -1
        if (arguments is Map<*, *>) {
            url = arguments["url"] as String
            fit = (arguments["fit"] as Int?)!!
        }
        updateImage(url, fit)
        // Replies as soon as the load is started, without waiting for it to finish or fail.
        result.success(null)
    }


    private fun updateImage(url: String, fit: Int) {
        val displayImageOptionsBuilder = CtripImageLoader.getInstance().defaultDisplayImageOptionsBuilder
        // scaleType是配置ImageView用的，后续imageloader拿到output配置后会设置给imageView
        var scaleType: ScaleType? = null
        // Codes 0, 1 and 2 map straight to ImageView scale types. Codes 3 and 4 also set an
        // extended crop mode, for example fit 4 gives CENTER_CROP_FIT_HEIGHT plus CENTER_CROP. Any
        // other code, including -1, gives CENTER.
        when (fit) {
            0 -> {
                scaleType = ScaleType.FIT_XY
            }
            1 -> {
                scaleType = ScaleType.FIT_CENTER
            }
            2 -> {
                scaleType = ScaleType.CENTER_CROP
            }
            3 -> {
                displayImageOptionsBuilder.setScaleTypeExt(ScaleTypeExt.CENTER_CROP_FIT_WIDTH)
                scaleType = ScaleType.CENTER_CROP
            }
            4 -> {
                displayImageOptionsBuilder.setScaleTypeExt(ScaleTypeExt.CENTER_CROP_FIT_HEIGHT)
                scaleType = ScaleType.CENTER_CROP
            }
            5 -> {
                scaleType = ScaleType.MATRIX
            }
            6 -> scaleType = ScaleType.CENTER_INSIDE
            else -> {
                scaleType = ScaleType.CENTER
            }
        }
        displayImageOptionsBuilder.setScaleType(scaleType)
        CtripImageLoader.getInstance().displayImage(url, imageView, displayImageOptionsBuilder.build(), object : DrawableLoadListener {
            // All three callbacks are empty, so load outcomes are not sent back over the channel.
            override fun onLoadingStarted(imageUrl: String?, view: ImageView?) {}

            override fun onLoadingComplete(imageUrl: String?, view: ImageView?, drawable: Drawable?) {}

            override fun onLoadingFailed(imageUrl: String?, view: ImageView?, throwable: Throwable?) {}
        })
    }

    override fun dispose() {
        // Removing the handler stops channel calls from reaching this controller after Flutter
        // disposes the view.
        methodChannel.setMethodCallHandler(null)
    }
}
