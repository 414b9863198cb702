package com.zt.base.core.api2.api

/** A service of the SOA gateway: its service code and method name. */
data class Api(val code: Int, val name: String)
