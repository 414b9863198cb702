/*
 * Holds the state of one share action and the checks that subclasses use while sharing. doShare
 * stores the platform, model and listener through setUp and then calls the abstract share, so the
 * lateinit fields are set before subclass code reads them. isShareMusic and isShareVideo check the
 * stored model against the stored platform. launchPlatform opens a target app by package name
 * through the current activity.
 */
package com.zt.base.share

import android.content.Context

import com.zt.base.utils.AppUtil

import ctrip.business.share.CTShare
import ctrip.business.share.util.CTUtil
import ctrip.foundation.FoundationContextHolder

import hotfix.patch.dispatch.PatchDispatcher

/**
 * 分享基类，封装基础方法
 *
 * Each member first asks the hotfix dispatcher for a patch under its index
 * and, if one is installed, hands the call over to it.
 */
abstract class ShareFeature {

    /**
     * Set only by setUp. Reading it before doShare has run, directly or through isShareMusic or
     * isShareVideo, throws because it is lateinit.
     */
    protected lateinit var mPlatform: SharePlatform

    protected lateinit var mShareModel: ZTShareModel

    /**
     * Nullable because callers may pass no listener; each doShare call overwrites it.
     */
    protected var mShareResultListener: CTShare.CTShareResultListener? = null

    protected val context: Context
        get() {
            if (PatchDispatcher.getPatch("", 7) != null) {
                return PatchDispatcher.getPatch("", 7).dispatch(7, arrayOfNulls<Any>(0), this) as Context
            } else {
                // The current activity is looked up on every read rather than cached, so the value
                // follows whichever activity is current.
                return FoundationContextHolder.getCurrentActivity()
            }
        }


    protected val isShareMusic: Boolean
        get() {
            if (PatchDispatcher.getPatch("", 8) != null) {
                return PatchDispatcher.getPatch("", 8).dispatch(8, arrayOfNulls<Any>(0), this) as Boolean
            } else {
                when (mPlatform.toCTShareType()) {
                    CTShare.CTShareType.CTShareTypeWeixinFriend, CTShare.CTShareType.CTShareTypeWeixinCircle -> {
                        // For Weixin friend and circle, either music URL is enough: an empty
                        // musicUrl with a set musicLowBandUrl still yields true.
                        if (CTUtil.emptyOrNull(mShareModel.musicUrl) && CTUtil.emptyOrNull(mShareModel.musicLowBandUrl)) {
                            return false
                        }
                        return true
                    }
                    CTShare.CTShareType.CTShareTypeQQ -> {
                        // QQ checks only musicUrl, and every other platform counts as not sharing
                        // music.
                        if (CTUtil.emptyOrNull(mShareModel.musicUrl)) {
                            return false
                        }
                        return true
                    }
                    else -> return false
                }
            }
        }

    protected val isShareVideo: Boolean
        get() {
            if (PatchDispatcher.getPatch("", 9) != null) {
                return PatchDispatcher.getPatch("", 9).dispatch(9, arrayOfNulls<Any>(0), this) as Boolean
            } else {
                when (mPlatform.toCTShareType()) {
                    CTShare.CTShareType.CTShareTypeWeixinFriend, CTShare.CTShareType.CTShareTypeWeixinCircle -> {
                        // For Weixin targets, any one of the video URL, the low-band URL or the
                        // local file path makes this a video share.
                        if (CTUtil.emptyOrNull(mShareModel.videoUrl) && CTUtil.emptyOrNull(mShareModel.videoLowBandUrl) && CTUtil.emptyOrNull(
                                        mShareModel.videoFilePath
                                )
                        ) {
                            return false
                        }
                        return true
                    }
                    else -> return false
                }
            }
        }

    private fun launchPkgName(pgkName: String): Boolean {
        if (PatchDispatcher.getPatch("", 10) != null) {
            return PatchDispatcher.getPatch("", 10).dispatch(10, arrayOf<Any?>(pgkName), this) as Boolean
        } else {
            val context = context
            try {
                // The app is launched only when AppUtil reports the package; any exception from
                // the check or from startActivity is swallowed and gives false.
                if (AppUtil.appExistedByUri(context, pgkName)) {
                    context.startActivity(context.packageManager.getLaunchIntentForPackage(pgkName))
                    return true
                }
            } catch (e: Exception) {
            }

            return false
        }
    }

    open fun launchPlatform(platform: SharePlatform) {
        if (PatchDispatcher.getPatch("", 12) != null) {
            PatchDispatcher.getPatch("", 12).dispatch(12, arrayOf<Any?>(platform), this)
        } else {
            var str: String?
            when (platform) {
                // QQ and QZONE open the same package; a platform with no mapping leaves str null,
                // and nothing is launched.
                SharePlatform.QQ -> str = "com.tencent.mobileqq"
                SharePlatform.QZONE -> str = "com.tencent.mobileqq"
                SharePlatform.WEIBO -> str = "com.sina.weibo"
                else -> str = null
            }
            if (str != null) {
                // The Boolean result of the launch attempt is not used here.
                launchPkgName(str)
            }
        }
    }

    private fun setUp(
            platform: SharePlatform,
            shareModel: ZTShareModel,
            result: CTShare.CTShareResultListener?) {
        if (PatchDispatcher.getPatch("", 11) != null) {
            PatchDispatcher.getPatch("", 11).dispatch(11, arrayOf<Any?>(platform, shareModel, result), this)
        } else {
            mPlatform = platform
            mShareModel = shareModel
            mShareResultListener = result
        }
    }

    fun doShare(
            platform: SharePlatform,
            shareModel: ZTShareModel,
            result: CTShare.CTShareResultListener?) {
        if (PatchDispatcher.getPatch("", 13) != null) {
            PatchDispatcher.getPatch("", 13).dispatch(13, arrayOf<Any?>(platform, shareModel, result), this)
        } else {
            // setUp must run before share so that the fields subclasses read are already filled.
            setUp(platform, shareModel, result)
            share(platform, shareModel, result)
        }
    }

    abstract fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShare.CTShareResultListener?)
}
