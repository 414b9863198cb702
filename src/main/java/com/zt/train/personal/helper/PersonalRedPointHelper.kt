package com.zt.train.personal.helper

import com.zt.base.helper.ZTSharePrefs

/**
 * Read state of the personal center's red dots, kept per service type.
 */
object PersonalRedPointHelper {
    private const val KEY_PREFIX = "personal_red_point_read_"

    fun isRedPointRead(type: String?): Boolean {
        return ZTSharePrefs.getInstance().getBoolean(KEY_PREFIX + type, false)
    }
}
