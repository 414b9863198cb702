/*
 * Serializable holder for a notice response: result code and message, display texts, icon, web or
 * native jump targets.
 */
package com.zt.common.home.trippop.model

import java.io.Serializable

/**
 * All fields default to zero or null, so an empty instance needs no arguments.
 */
data class TicketsWarningNoticeModel(
    var resultCode: Int = 0,
    var resultMessage: String? = null,
    var title: String? = null,
    var targetUrl: String? = null,//跳转网页url
    var icon: String? = null,
    var route: String? = null,//跳转原生页url
    var subTitle: String? = null,
    var buttonText: String? = null,
    var ubtClick: String? = null,
    var ubtView: String? = null
) : Serializable
