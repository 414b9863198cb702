package com.zt.base.core.api2.config

/**
 * Settings of one request: the name the body is wrapped in (none: sent as it is), the reply field the result is read
 * from (none: the whole reply) and its extra headers.
 */
open class ZTHttpConfig {
    var paramName: String? = null
    var dataName: String? = null
    val headers: MutableMap<String, String> = HashMap()
}
