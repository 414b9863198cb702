/*
 * Carries price, name, desc and tag as nullable strings in a Serializable value whose equality,
 * hash and text come from those four fields unless a PatchDispatcher target is registered.
 */
package com.zt.common.home.rightgift.model

import hotfix.patch.dispatch.PatchDispatcher
import java.io.Serializable

data class PackageItem (var price: String? = null,
                        var name: String? = null,
                        var desc: String? = null,
                        var tag: String? = null) : Serializable {
    override fun equals(other: Any?): Boolean {
        // Hot-fix hook: a registered patch replaces this method's body
        if (PatchDispatcher.getTarget("", 16) != null) {
            // When patched, the whole comparison is the patch's result and the field checks below
            // do not run.
            return PatchDispatcher.getTarget("", 16).dispatch(16, arrayOf(other), this) as Boolean
        }
        if (this === other) return true
        if (other !is PackageItem) return false

        if (price != other.price) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        // Kotlin's != here is null-safe, so two null tags match while null and "x" differ.
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        if (PatchDispatcher.getTarget("", 15) != null) {
            return PatchDispatcher.getTarget("", 15).dispatch(15, emptyArray(), this) as Int
        }
        // Uses the same fields as equals, so unpatched equal items hash alike; Int overflow just
        // wraps.
        var result = price?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        if (PatchDispatcher.getTarget("", 14) != null) {
            return PatchDispatcher.getTarget("", 14).dispatch(14, emptyArray(), this) as String
        }
        return "" + price + name + desc + tag
    }
}
