package com.zt.common.home.smart

/**
 * What the trip map of the smart home page tells: a search is running, it found routes, or it failed.
 */
enum class MapTipMode {
    LOADING,
    LOAD_SUCCESS,
    LOAD_FAIL
}
