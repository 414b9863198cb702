/*
 * Serializable holder for a guide entry's icon, description and target URL; the hand-written
 * equals and hashCode compare all three fields, treat two nulls as equal and hash a null field as
 * 0.
 */
package com.zt.common.home.query.model

import java.io.Serializable

data class TrainLoginGuideInfoModel(
        var icon: String? = null,
        var desc: String? = null,
        var jumpUrl: String? = null
): Serializable {

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other is TrainLoginGuideInfoModel) {
            val that = other as TrainLoginGuideInfoModel?
            if (this.icon == that!!.icon && this.desc == that!!.desc && this.jumpUrl == that!!.jumpUrl) return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = if (icon != null) icon.hashCode() else 0
        result = 31 * result + if (desc != null) desc.hashCode() else 0
        result = 31 * result + if (jumpUrl != null) jumpUrl.hashCode() else 0
        return result
    }

    /**
     * Joins the three values with no separator, and null fields print as "null"; for example, icon
     * "a", desc null and jumpUrl "b" give "anullb".
     */
    override fun toString(): String {
        return "" +
                icon + "" +
                desc + "" +
                jumpUrl + ""
    }
}
