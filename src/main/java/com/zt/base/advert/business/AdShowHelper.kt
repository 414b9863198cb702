package com.zt.base.advert.business

import com.zt.base.helper.ZTSharePrefs

/**
 * Remembers the ad places (marks) whose banner the user closed: a closed place shows no banner.
 */
class AdShowHelper {
    companion object {
        private const val KEY_PREFIX = "advert_closed_"

        fun isNeedShow(mark: String): Boolean {
            return !ZTSharePrefs.getInstance().getBoolean(KEY_PREFIX + mark, false)
        }

        fun closeAd(mark: String) {
            ZTSharePrefs.getInstance().putBoolean(KEY_PREFIX + mark, true)
        }
    }
}
