package com.zt.base.promotion.presource

/**
 * A maker-specific source of the pre-installed channel's source id.
 */
interface PreSourceIDInter {
    fun getPreSourceID(): String?
}
