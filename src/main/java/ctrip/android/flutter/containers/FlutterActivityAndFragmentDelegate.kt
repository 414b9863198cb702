package ctrip.android.flutter.containers

import ctrip.android.flutter.router.TripFlutterURL

/** Timings of one Flutter container: created, first shown (-1 until then), render result recorded. */
class FlutterPerformanceData {
    var containerCreateTime: Long = System.currentTimeMillis()
    var containerFirstShowTime: Long = -1L
    var isRenderStatusRecord: Boolean = false
}

/** The part of a Flutter container (activity or fragment) that tracks its page and timings. */
class FlutterActivityAndFragmentDelegate(val tripFlutterURL: TripFlutterURL) {
    val flutterPerformanceData = FlutterPerformanceData()

    /** Unique per container: this container's identity and creation time. */
    fun genContainerUniqueId(): String {
        return System.identityHashCode(this).toString() + "_" + flutterPerformanceData.containerCreateTime
    }
}
