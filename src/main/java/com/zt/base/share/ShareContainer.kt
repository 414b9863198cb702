package com.zt.base.share

import ctrip.business.share.CTShare

/** Holds the share feature of each platform and runs one share through it. */
interface ShareContainer {

    fun doOneShare(platform: SharePlatform, ztShareModel: ZTShareModel, resultListener: CTShare.CTShareResultListener?)

    fun register(platform: SharePlatform, feature: ShareFeature)
}
