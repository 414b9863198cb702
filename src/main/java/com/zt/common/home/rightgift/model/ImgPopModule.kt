/*
 * Holds four nullable strings as a Serializable value; equals, hashCode and toString each hand the
 * call to a PatchDispatcher target when one is registered, and otherwise use all four fields.
 */
package com.zt.common.home.rightgift.model

import hotfix.patch.dispatch.PatchDispatcher
import java.io.Serializable

data class ImgPopModule(var title: String? = null,
                        var contentImg: String? = null,
                        var buttonImg: String? = null,
                        var url: String? = null) : Serializable {
    override fun equals(other: Any?): Boolean {
        // Hot-fix hook: a registered patch replaces this method's body
        if (PatchDispatcher.getTarget("", 16) != null) {
            // The patch gets the compared object in an array plus this instance, and its result is
            // cast to Boolean.
            return PatchDispatcher.getTarget("", 16).dispatch(16, arrayOf(other), this) as Boolean
        }
        if (this === other) return true
        if (other !is ImgPopModule) return false

        if (title != other.title) return false
        if (contentImg != other.contentImg) return false
        if (buttonImg != other.buttonImg) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        if (PatchDispatcher.getTarget("", 15) != null) {
            return PatchDispatcher.getTarget("", 15).dispatch(15, emptyArray(), this) as Int
        }
        // Null fields add 0; with only title "a" the hash steps 97, 3007, 93217, 2889727.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (contentImg?.hashCode() ?: 0)
        result = 31 * result + (buttonImg?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        if (PatchDispatcher.getTarget("", 14) != null) {
            return PatchDispatcher.getTarget("", 14).dispatch(14, emptyArray(), this) as String
        }
        // No separator is added and null prints as null, so title "A" alone gives Anullnullnull.
        return "" + title + contentImg + buttonImg + url
    }
}
