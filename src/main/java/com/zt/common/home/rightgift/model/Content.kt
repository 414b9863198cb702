/*
 * Holds one nullable, mutable text entry (title, description, tag, button name, app URL, style)
 * that can be serialized. Each of equals, hashCode and toString first asks PatchDispatcher for a
 * target; when one comes back, its dispatch result is cast and returned, otherwise the
 * field-by-field logic runs.
 */
package com.zt.common.home.rightgift.model

import patch.dispatch.runtime.DispatchTarget
import patch.dispatch.runtime.PatchDispatcher
import java.io.Serializable

data class Content(
    var title : String ?= null
    , var desc : String ?= null
    , var tag : String ?= null
    , var btnName : String ?= null
    , var appUrl : String ?= null
    , var style: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        // A registered patch takes over the method when present
        PatchDispatcher.getTarget("", 22)?.run {
            // A null or wrongly typed dispatch result makes this cast throw rather than fall back.
            return this.dispatch(22, arrayOf(other), this@Content) as Boolean
        }
        if (this === other) return true
        if (other !is Content) return false

        if (title != other.title) return false
        if (desc != other.desc) return false
        if (tag != other.tag) return false
        if (btnName != other.btnName) return false
        if (appUrl != other.appUrl) return false
        if (style != other.style) return false
        return true
    }

    override fun hashCode(): Int {
        PatchDispatcher.getTarget("", 21)?.run {
            return this.dispatch(21, arrayOf<Any?>(), this@Content) as Int
        }
        // Null fields add 0, and multiplying by 31 makes field order matter.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (btnName?.hashCode() ?: 0)
        result = 31 * result + (appUrl?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        PatchDispatcher.getTarget("", 20)?.run {
            return this.dispatch(20, arrayOf<Any?>(), this@Content) as String
        }
        // No separators are added and null prints as "null", so title "a" with the rest null gives
        // "anullnullnullnullnull".
        return ""+title+""+desc+""+tag+""+btnName+""+appUrl+""+style+""
    }
}
