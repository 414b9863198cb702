/*
 * Decides whether the installed app version is one that remote configuration lists as needing the
 * no-financial configuration.
 */
package com.zt.base.config

import com.zt.base.utils.AppUtil
import com.zt.base.utils.PubFun

import ctrip.foundation.FoundationContextHolder

import kotlin.jvm.JvmStatic

object ZTConfigUtils {
    @JvmStatic
    fun useNoFinancialConfig(): Boolean {
        val versionList = ZTConfigManager.getConfigList("version_show_control", "showFinancialVersions", String::class.java)
        // Returns true only when PubFun.isEmpty rejects the list and the current version name
        // matches an entry exactly.
        return !PubFun.isEmpty(versionList) && versionList.contains(AppUtil.getVersionName(FoundationContextHolder.getContext()))
    }
}
