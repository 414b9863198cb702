package com.zt.common.home.trippop.model

import java.io.Serializable

/**
 * 首页行程Pop: one coming trip of the user.
 */
data class HomeTripPopModel(
    var tripStatusCode: Int = 0,
    var tripStatus: String? = null,
    var icon: String? = null,
    var hpTripName: String? = null,
    var showFromTime: String? = null,
    var showToTime: String? = null,
    var fromStation: String? = null,
    var toStation: String? = null,
    var transitCity: String? = null,//中转城市，空为非中转行程
    var trafficIcon: String? = null,
    var viewDetails: String? = null,
    var viewDetailsIcon: String? = null,
    var viewDetailsUrl: String? = null,//行程详情页url，预加载
    var ubtClick: String? = null,
    var ubtView: String? = null
) : Serializable
