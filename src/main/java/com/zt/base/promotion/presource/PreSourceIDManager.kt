/*
 * Lazily picks and keeps a PreSourceIDInter for getPreSourceID. On a Nubia device, or when isDebug
 * holds, the first call installs a NubiaPreSourceImpl. Otherwise the field stays null, the call
 * returns null, and detection runs again on the next call.
 */
package com.zt.base.promotion.presource

import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.helper.ZTSharePrefs
import ctrip.foundation.util.DeviceUtil

object PreSourceIDManager {

    /**
     * Assigning a value here bypasses device detection in getPreSourceID.
     */
    var preSourceIDInter: PreSourceIDInter? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    private fun handleManufacturer() {
        if (DeviceUtil.isNubia()) {
            preSourceIDInter = NubiaPreSourceImpl()
        }else if (isDebug()) {
            preSourceIDInter = NubiaPreSourceImpl()
        }
    }

    fun getPreSourceID(): String? {
        if (preSourceIDInter == null) {
            handleManufacturer()
        }
        return preSourceIDInter?.getPreSourceID()
    }

    fun isDebug(): Boolean {
        if (ZTSharePrefs.getInstance().getString("", "") == "" && ZTDebugUtils.isDebugMode()) {
            return true
        }
        return false
    }

}
