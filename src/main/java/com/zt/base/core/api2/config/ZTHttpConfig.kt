package com.zt.base.core.api2.config

/**
 * Settings of one request: the name the body is wrapped in (none: sent as it is), the reply field the result is read
 * from (none: the whole reply), its extra headers and its reply cache.
 */
open class ZTHttpConfig {
    var paramName: String? = null
    var dataName: String? = null
    val headers: MutableMap<String, String> = HashMap()

    /** With [cacheEnable] and a [cacheKey], a reply is kept [cacheExpire] ms and a request with the same key gets it. */
    var cacheEnable: Boolean = false
    var cacheKey: String? = null
    var cacheExpire: Long = 0L
}
