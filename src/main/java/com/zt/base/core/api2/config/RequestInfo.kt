package com.zt.base.core.api2.config

/** Where a request's reply came from: the reply cache, or a preload still on its way. */
class RequestInfo(val url: String = "", val fromCache: Boolean = false, val fromOnRoad: Boolean = false)
