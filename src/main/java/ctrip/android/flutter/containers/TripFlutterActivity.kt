package ctrip.android.flutter.containers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import ctrip.android.flutter.router.TripFlutterURL
import ctrip.android.flutter.utils.TripFlutterDebugTool

import java.io.Serializable

/**
 * The container that shows one Flutter page (its URL and arguments come in the intent). The Flutter engine is a host
 * program not built here, so the page area stays empty; the container keeps its URL and timings and offers the debug
 * entry.
 */
class TripFlutterActivity : Activity() {

    lateinit var tripFlutterURL: TripFlutterURL
        private set

    lateinit var delegate: FlutterActivityAndFragmentDelegate
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val params = intent.getSerializableExtra(EXTRA_PARAMS) as? Map<String, Any>
        tripFlutterURL = TripFlutterURL.create(intent.getStringExtra(EXTRA_URL) ?: "", params)
        delegate = FlutterActivityAndFragmentDelegate(tripFlutterURL)
        setContentView(FrameLayout(this))
        TripFlutterDebugTool.addDebugEntry(this)
    }

    class IntentBuilder(private val url: TripFlutterURL) {
        fun build(context: Context): Intent {
            return Intent(context, TripFlutterActivity::class.java)
                .putExtra(EXTRA_URL, url.fullURL)
                .putExtra(EXTRA_PARAMS, HashMap(url.urlParams) as Serializable)
        }
    }

    companion object {
        private const val EXTRA_URL = "trip_flutter_url"
        private const val EXTRA_PARAMS = "trip_flutter_params"

        @JvmStatic
        fun withTripFlutterURL(url: TripFlutterURL): IntentBuilder = IntentBuilder(url)
    }
}
