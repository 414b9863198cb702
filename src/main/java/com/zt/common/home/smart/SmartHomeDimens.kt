package com.zt.common.home.smart

import com.zt.base.utils.AppViewUtil

/**
 * Sizes of the smart home page (px): the top margin of the content while the map is packed up, and the height
 * kept free under the unfolded map.
 */
object SmartHomeDimens {

    val packedTopMargin: Int
        get() = AppViewUtil.dp2px(160)

    val unfoldReservedHeight: Int
        get() = AppViewUtil.dp2px(120)
}
