package com.zt.base.utils.screenshot

/** The app's modules; [value] is the package prefix of a module's activities. */
enum class ZTModule(val value: String) {
    FLIGHT("com.zt.flight")
}
