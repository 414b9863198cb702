package com.zt.base.core.api2.config

/** Settings of one request: the name the body is wrapped in (none: sent as it is) and its extra headers. */
class ZTHttpConfig {
    var paramName: String? = null
    val headers: MutableMap<String, String> = HashMap()
}
