/*
 * Response model with a nullable Boolean and a nullable Int, each stored and returned unchanged.
 */
package com.zt.common.home.data

import com.zt.base.core.api.res.ZTBaseResponse

class SmartUserRebateResultModel:ZTBaseResponse() {
    private var getCashBack: Boolean? = null
    private var buryPointType: Int? = null

    /**
     * The getter name repeats the prefix because the field name itself starts with get.
     */
    fun getGetCashBack(): Boolean? {
        return getCashBack
    }

    fun setGetCashBack(getCashBack: Boolean?) {
        this.getCashBack = getCashBack
    }

    fun getBuryPointType(): Int? {
        return buryPointType
    }

    fun setBuryPointType(buryPointType: Int?) {
        this.buryPointType = buryPointType
    }

}
