package ctrip.android.flutter.router

import android.net.Uri

/**
 * A Flutter page address, e.g. "/trip_flutter?flutterName=flight_city_pick", with the arguments handed to the page.
 * Its query may ask for a result code (requestCode), no transition (disableAnimation=true) or a bottom-up
 * presentation (showType=present).
 */
class TripFlutterURL private constructor(val fullURL: String, val urlParams: Map<String, Any>) {

    private val uri: Uri = Uri.parse(fullURL)

    /** The Flutter page (product) the URL names. */
    val productName: String?
        get() = uri.getQueryParameter("flutterName")

    /** Request code for startActivityForResult; -1 when the URL asks for none. */
    val activityRequestCode: Int
        get() = uri.getQueryParameter("requestCode")?.toIntOrNull()
            ?: (urlParams["requestCode"] as? Number)?.toInt()
            ?: -1

    fun disableAnimation(): Boolean = "true".equals(uri.getQueryParameter("disableAnimation"), ignoreCase = true)

    fun showTypePresent(): Boolean = "present".equals(uri.getQueryParameter("showType"), ignoreCase = true)

    companion object {
        private const val PATH = "trip_flutter"

        @JvmStatic
        fun isTripFlutterUrl(url: String?): Boolean {
            if (url.isNullOrBlank()) {
                return false
            }
            return Uri.parse(url.trim()).pathSegments.lastOrNull() == PATH
        }

        @JvmStatic
        fun create(url: String, params: Map<String, Any>?): TripFlutterURL {
            return TripFlutterURL(url.trim(), params ?: emptyMap())
        }
    }
}
