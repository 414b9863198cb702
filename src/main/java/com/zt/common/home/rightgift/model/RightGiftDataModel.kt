/*
 * Groups a type string, a url and three optional nested modules into one Serializable value. Its
 * equals, hashCode and toString defer to a PatchDispatcher target when one is registered;
 * otherwise each walks the five fields, calling the nested modules' own equals, hashCode or
 * toString in turn.
 */
package com.zt.common.home.rightgift.model

import hotfix.patch.dispatch.PatchDispatcher
import java.io.Serializable

data class RightGiftDataModel(var type: String? = null,
                              var url: String? = null,
                              var fixModule: FixModule? = null,
                              var spePopModule: SpePopModule? = null,
                              var imgPopModule: ImgPopModule? = null
                              ) : Serializable {

    override fun equals(other: Any?): Boolean {
        // Hot-fix hook: a registered patch replaces this method's body
        if (PatchDispatcher.getTarget("", 19) != null) {
            return PatchDispatcher.getTarget("", 19).dispatch(19, arrayOf(other), this) as Boolean
        }
        if (this === other) return true
        if (other !is RightGiftDataModel) return false

        if (type != other.type) return false
        if (url != other.url) return false
        // Nested modules compare through their own equals, so an ImgPopModule matches only when
        // all four of its fields match.
        if (fixModule != other.fixModule) return false
        if (spePopModule != other.spePopModule) return false
        if (imgPopModule != other.imgPopModule) return false

        return true
    }

    override fun hashCode(): Int {
        if (PatchDispatcher.getTarget("", 18) != null) {
            return PatchDispatcher.getTarget("", 18).dispatch(18, emptyArray(), this) as Int
        }
        var result = type?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        // A null module adds 0, so an all-null model hashes to 0.
        result = 31 * result + (fixModule?.hashCode() ?: 0)
        result = 31 * result + (spePopModule?.hashCode() ?: 0)
        result = 31 * result + (imgPopModule?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        if (PatchDispatcher.getTarget("", 17) != null) {
            return PatchDispatcher.getTarget("", 17).dispatch(17, emptyArray(), this) as String
        }
        // Nested modules print through their own toString, so an ImgPopModule appears as its
        // fields run together.
        return "" + type + url + fixModule + spePopModule + imgPopModule + ""
    }

}
