package com.zt.flight.common.helper.preload

import android.util.SparseArray
import com.zt.base.config.ZTConfig

/**
 * The preload paths: each path is the sequence of home actions (action codes, step by step) after which the flight
 * list is requested ahead. They come from the app config, a JSON array of action-code arrays under
 * "flight_preload_paths"; with none configured nothing is preloaded.
 */
class FlightPreloadListPath private constructor() {

    fun getPreloadPaths(): List<SparseArray<String>> {
        val config = ZTConfig.getJSONArray("flight_preload_paths") ?: return emptyList()
        val paths = ArrayList<SparseArray<String>>()
        for (i in 0 until config.length()) {
            val steps = config.optJSONArray(i) ?: continue
            if (steps.length() == 0) continue
            val path = SparseArray<String>()
            for (step in 0 until steps.length()) {
                path.put(step, steps.optString(step))
            }
            paths.add(path)
        }
        return paths
    }

    companion object {
        private val instance = FlightPreloadListPath()

        @JvmStatic
        fun getInstance(): FlightPreloadListPath = instance
    }
}
