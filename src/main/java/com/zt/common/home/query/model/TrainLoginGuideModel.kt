/*
 * Serializable wrapper around one optional guide entry; equals, hashCode and toString all delegate
 * to that entry, so a null entry hashes to 0 and prints as "null".
 */
package com.zt.common.home.query.model

import java.io.Serializable

data class TrainLoginGuideModel(
        var guideInfo: TrainLoginGuideInfoModel? = null
): Serializable {

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other is TrainLoginGuideModel) {
            val that = other as TrainLoginGuideModel?
            if (this.guideInfo == that!!.guideInfo) return true
        }
        return false
    }

    override fun hashCode(): Int {
        return if (guideInfo != null) guideInfo.hashCode() else 0
    }

    override fun toString(): String {
        return "" +
                guideInfo + ""
    }
}
