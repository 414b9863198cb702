package com.zt.common.home.trippop.model

import java.io.Serializable

/**
 * 首页行程Pop的数据: the user's coming trips.
 */
data class HomeTripPopData(
    var journeyList: List<HomeTripPopModel>? = null
) : Serializable
