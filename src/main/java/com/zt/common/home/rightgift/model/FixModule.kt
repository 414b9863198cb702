/*
 * Describes a module with title, button name, icon, title image, URL, a show-button flag, a list
 * of Content entries and a theme, serializable like Content. equals, hashCode and toString each
 * defer to a PatchDispatcher target when one is returned, casting its dispatch result. Otherwise
 * they compare, hash or join the eight fields in declaration order. The content list is compared
 * and hashed as a whole, so results depend on Content's own equals and hashCode for each element.
 */
package com.zt.common.home.rightgift.model

import patch.dispatch.runtime.DispatchTarget
import patch.dispatch.runtime.PatchDispatcher
import java.io.Serializable

data class FixModule(
        var title : String ?= null
        , var btnName : String ?= null
        , var icon : String ?= null
        , var titleImg : String ?= null
        , var url : String ?= null
        , var isShowBtn : Boolean ?= false
        , var content : List<Content> ?= null
        , var theme: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        // A registered patch takes over the method when present
        PatchDispatcher.getTarget("", 28)?.run {
            return this.dispatch(28, arrayOf(other), this@FixModule) as Boolean
        }
        if (this === other) return true
        if (other !is FixModule) return false

        if (title != other.title) return false
        if (btnName != other.btnName) return false
        if (icon != other.icon) return false
        if (titleImg != other.titleImg) return false
        if (url != other.url) return false
        // isShowBtn defaults to false, so a default instance differs from one whose flag was set
        // to null.
        if (isShowBtn != other.isShowBtn) return false
        if (content != other.content) return false
        if (theme != other.theme) return false

        return true
    }

    override fun hashCode(): Int {
        PatchDispatcher.getTarget("", 27)?.run {
            return this.dispatch(27, arrayOf<Any?>(), this@FixModule) as Int
        }
        var result = title?.hashCode() ?: 0
        result = 31 * result + (btnName?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (titleImg?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (isShowBtn?.hashCode() ?: 0)
        // A null list adds 0, while an empty list adds the list's own hash.
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (theme?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        PatchDispatcher.getTarget("", 26)?.run {
            return this.dispatch(26, arrayOf<Any?>(), this@FixModule) as String
        }
        // content contributes the list's toString, which calls Content.toString on each element.
        return ""+title+""+btnName+""+icon+""+titleImg+""+url+""+isShowBtn+""+content+""+theme+""
    }
}
