/*
 * Builds a TripImageViewController for each Flutter platform view request, reading url and fit
 * from creation args decoded by the standard message codec.
 */
package ctrip.android.flutter.views

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class TripImageViewFactory(private val messenger: BinaryMessenger) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any): PlatformView {
        var url = ""
        var fit = -1
        // Without a map, the view loads an empty url with fit -1 (CENTER); a map must hold a
        // String url and non-null Int fit.
        if (args is Map<*, *>) {
            url = args["url"] as String
            fit = (args["fit"] as Int?)!!
        }
        return TripImageViewController(context, messenger, viewId, url, fit)
    }
}
