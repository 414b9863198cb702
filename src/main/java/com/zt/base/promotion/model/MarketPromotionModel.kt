/*
 * Serializable holder for a market promotion's type, jump link and source, all nullable and null
 * by default.
 */
package com.zt.base.promotion.model

import java.io.Serializable

class MarketPromotionModel : Serializable {

    /**
     * 市场活动类型标识
     */
    var type: String? = null
    /**
     * 市场活动跳转链接
     */
    var jumpUrl: String? = null
    /**
     * 市场活动来源
     */
    var source: String? = null
}
