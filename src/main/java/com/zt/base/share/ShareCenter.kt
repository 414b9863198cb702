/*
 * Routes a share request for one platform to the ShareFeature registered for it, after preparing
 * the share model for that platform. doOneShare loads platform keys from the manifest meta-data
 * and asks for storage permission when an image or bitmap is involved. prepareShare then stores
 * the platform, model and listener in this singleton's fields. formatWithShareType adjusts the
 * message and image, then posts a message to a main-looper Handler, either at once or when an
 * image download finishes, and the handler calls the feature's doShare. The handler reads the
 * stored fields rather than anything in the message, so the share that runs is the one
 * prepareShare stored last.
 */
package com.zt.base.share

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity

import com.zt.base.R
import com.zt.base.share.impl.CopyShareFeature
import com.zt.base.share.impl.EmailShareFeature
import com.zt.base.share.impl.OsMoreShareFeature
import com.zt.base.share.impl.QQShareFeature
import com.zt.base.share.impl.SinaShareFeature
import com.zt.base.share.impl.SmsShareFeature
import com.zt.base.share.impl.WXShareFeature
import com.zt.base.uc.ToastView
import com.zt.base.utils.AppUtil
import com.zt.base.utils.BitmapConvertUtil
import com.zt.base.utils.SYLog
import com.zt.base.utils.StringUtil
import com.zt.base.utils.permission.SimplePermissionCallback
import com.zt.base.utils.permission.ZTPermission

import ctrip.business.share.CTShare
import ctrip.business.share.qqapi.TencentAuth
import ctrip.business.share.util.CTUtil
import ctrip.business.share.wbsina.WBSinaAuth
import ctrip.business.share.wxapi.WXAuth
import ctrip.common.MainApplication
import ctrip.foundation.FoundationContextHolder

import hotfix.patch.redirect.PatchDispatcher

import java.io.File
import java.util.EnumMap

object ShareCenter : ShareContainer {

    const val TAG = "ZTShare"
    /**
     * Holds one feature per platform; register overwrites any earlier entry for the same key, and
     * lookups for a platform with no entry find nothing.
     */
    private val mMap = EnumMap<SharePlatform, ShareFeature>(SharePlatform::class.java)

    /**
     * These three are set by prepareShare and read later by shareFromShareType on the main thread;
     * the lateinit fields throw if read before the first prepareShare.
     */
    private lateinit var mPlatform: SharePlatform
    private lateinit var mShareModel: ZTShareModel
    private var mShareResultListener: CTShare.CTShareResultListener? = null

    /**
     * WEIXIN and WEIXIN_CIRCLE map to the same WXShareFeature object, and QQ and QZONE to
     * QQShareFeature, so one object serves both and receives the platform in each doShare call;
     * every other platform gets its own new instance.
     */
    init {
        register(SharePlatform.WEIXIN, WXShareFeature)
        register(SharePlatform.WEIXIN_CIRCLE, WXShareFeature)
        register(SharePlatform.QQ, QQShareFeature)

        register(SharePlatform.QZONE, QQShareFeature)
        register(SharePlatform.SMS, SmsShareFeature())
        register(SharePlatform.WEIBO, SinaShareFeature())
        register(SharePlatform.EMAIL, EmailShareFeature())
        register(SharePlatform.COPY, CopyShareFeature())
        register(SharePlatform.OSMORE, OsMoreShareFeature())
    }


    /**
     * Only WRITE_EXTERNAL_STORAGE is checked. When it is missing, the request goes through the
     * current activity, which must be a FragmentActivity. On grant the share continues in
     * prepareShare. On denial, or with no suitable activity, a toast is shown and the share stops
     * there; in this code resultListener is never called on that path.
     */
    private fun checkStoragePermission(platform: SharePlatform, ztShareModel: ZTShareModel, resultListener: CTShare.CTShareResultListener?) {

        // A loaded hot-fix patch, if any, replaces this method body.
        if (PatchDispatcher.getRedirect("", 4) != null) {
            PatchDispatcher.getRedirect("", 4).dispatch(4, arrayOf<Any?>(platform, ztShareModel, resultListener), this)
            return
        }

        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
            val currentActivity = MainApplication.getCurrentActivity()
            if (currentActivity != null && currentActivity is FragmentActivity) {
                ZTPermission.get(currentActivity).requestPermission(ZTPermission.STORAGE_PERMISSIONS, object : SimplePermissionCallback() {
                    override fun onPermissionGranted(permissions: Array<String>?) {
                        if (PatchDispatcher.getRedirect("", 1) != null) {
                            PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(permissions), this)
                            return
                        }
                        prepareShare(platform, ztShareModel, resultListener)
                    }

                    override fun onPermissionsDenied(permissions: Array<String>?) {
                        if (PatchDispatcher.getRedirect("", 2) != null) {
                            PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf<Any?>(permissions), this)
                            return
                        }
                        ToastView.showToast("")
                    }
                })
            } else {
                ToastView.showToast("")
            }

        } else {

            prepareShare(platform, ztShareModel, resultListener)
        }
    }

    /**
     * Reads the model and platform stored by prepareShare, so it is only valid after prepareShare
     * has set them.
     */
    private fun formatWithShareType() {

        if (PatchDispatcher.getRedirect("", 10) != null) {
            PatchDispatcher.getRedirect("", 10).dispatch(10, arrayOf<Any?>(), this)
            return
        }

        val shareModel = mShareModel
        val platform = mPlatform
        val type = platform.toCTShareType()

        when (type) {
            CTShare.CTShareType.CTShareTypeSinaWeibo,
            CTShare.CTShareType.CTShareTypeSMS,
            CTShare.CTShareType.CTShareTypeCopy,
            CTShare.CTShareType.CTShareTypeOSMore,
            CTShare.CTShareType.CTShareTypeEmail -> {
                // 如果weburl不为空，将weburl附加到message末尾
                if (!CTUtil.emptyOrNull(shareModel.getWebpageUrl())) {
                    // The URL is appended with no separator: message "abc " and URL "u" become
                    // "abc u". The model is changed in place, so preparing the same model twice
                    // appends the URL twice.
                    shareModel.setMessage(shareModel.getMessage() + shareModel.getWebpageUrl())
                }
            }
            else -> {
            }
        }

        when (type) {
            CTShare.CTShareType.CTShareTypeWeixinCircle,
            CTShare.CTShareType.CTShareTypeWeixinFriend,
            CTShare.CTShareType.CTShareTypeSinaWeibo,
            CTShare.CTShareType.CTShareTypeQQ,
            CTShare.CTShareType.CTShareTypeQQZone,
            CTShare.CTShareType.CTShareTypeEmail,
            CTShare.CTShareType.CTShareTypeBuildPic -> {
                // A bitmap is written out and its path replaces imageUrl only if the file exists;
                // either way the share proceeds with code 3. Without a bitmap, imageUrl is fetched
                // and the callback's path and success code are passed on.
                if (shareModel.getBitMap() != null) {
                    val path = BitmapConvertUtil.convertBitmap2Path(shareModel.getBitMap())
                    val file = File(path)
                    if (file.exists()) {
                        shareModel.setImageUrl(path)
                    }
                    sendShareMessage(3)
                } else {
                    BitmapConvertUtil.getAsyncNetData(context, shareModel.getImageUrl()) { path, success ->
                        shareModel.setImageUrl(path)
                        sendShareMessage(success)
                    }
                }
            }
            else -> sendShareMessage(3)
        }
    }

    /**
     * Bound to the main looper, so shareFromShareType runs on the main thread even when
     * sendShareMessage is called from the download callback.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {

            if (PatchDispatcher.getRedirect("", 1) != null) {
                PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(msg), this)
                return
            }

            // Only arg1 values 1, 2 and 3 lead to a share; any other code ends the flow with no
            // call to the listener.
            when (msg.arg1) {
                1, 2, 3 -> {
                    shareFromShareType()
                }
            }
        }
    }

    /**
     * Returns the thumbnail bytes of the last prepared model. Before any model has been prepared,
     * it returns the app logo drawable converted with CTUtil.bmpToByteArray.
     */
    val shareModelThumbBytes: ByteArray?
        get() {
            if (PatchDispatcher.getRedirect("", 5) != null) {

                return PatchDispatcher.getRedirect("", 5).dispatch(5, arrayOf<Any?>(), this) as ByteArray?
            }

            var resultByte: ByteArray? = null
            if (::mShareModel.isInitialized) {
                resultByte = mShareModel.getValidWebPageThumbBytes()
            } else {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ark_logo)
                resultByte = CTUtil.bmpToByteArray(bitmap, true)
            }
            return resultByte

        }


    /**
     * Runs on each doOneShare. It creates the share directory and copies platform IDs and keys
     * from the application's manifest meta-data into static fields of WXAuth, TencentAuth and
     * WBSinaAuth. Only NameNotFoundException is caught, and it is printed while those fields keep
     * their earlier values.
     */
    private fun initShare() {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            PatchDispatcher.getRedirect("", 6).dispatch(6, arrayOf<Any?>(), this)
            return
        }
        try {
            CTUtil.mkShareDir(context)
            val appInfo = context.getPackageManager()
                    .getApplicationInfo(context.packageName,
                            PackageManager.GET_META_DATA)
            WXAuth.APP_ID = appInfo.metaData.getString("WX_APP_ID")
            TencentAuth.QQ_APP_ID = appInfo.metaData.getString("QQ_APP_ID")
            TencentAuth.QQ_APP_KEY = appInfo.metaData.getString("QQ_APP_KEY")
            WBSinaAuth.CONSUMER_KEY = appInfo.metaData.getString("")
            WBSinaAuth.REDIRECTURL = appInfo.metaData.getString("XLWB_APP_REDIRECT_URL")


        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the current activity from FoundationContextHolder rather than the application
     * context, so resource decoding and permission checks here depend on an activity being
     * current.
     */
    val context: Context
        get() {
            if (PatchDispatcher.getRedirect("", 7) != null) {
                return PatchDispatcher.getRedirect("", 7).dispatch(7, arrayOf<Any?>(), this) as Context
            }

            return FoundationContextHolder.getCurrentActivity()
        }

    /**
     * Holds the state shared with formatWithShareType and shareFromShareType. mPlatform is set
     * first; the model and listener are stored only after the model has been adjusted, just before
     * formatting starts.
     */
    internal fun prepareShare(platform: SharePlatform, shareModel: ZTShareModel, resultListener: CTShare.CTShareResultListener?) {

        if (PatchDispatcher.getRedirect("", 8) != null) {
            PatchDispatcher.getRedirect("", 8).dispatch(8, arrayOf<Any?>(platform, shareModel, resultListener), this)
            return
        }

        SYLog.d(TAG, "prepareShare: $shareModel")

        mPlatform = platform

        var miniProgramID: String? = shareModel.getMiniProgramID()
        // An empty mini program ID is replaced by a fallback chosen by AppUtil.isZXApp(). The
        // existing path is then set again, paired with the resolved ID.
        if (StringUtil.emptyOrNull(miniProgramID)) {
            if (AppUtil.isZXApp()) {
                miniProgramID = ""
            } else {
                miniProgramID = ""
            }
        }
        shareModel.setMiniProgramPath(shareModel.getMiniProgramPath(), miniProgramID)
        shareModel.setQZoneScene(AppUtil.getShareAppName())

        mShareModel = shareModel
        mShareResultListener = resultListener

        formatWithShareType()
    }

    /**
     * successToShare travels only as arg1, and handleMessage uses it to decide whether to share;
     * the share data itself comes from the stored fields.
     */
    internal fun sendShareMessage(successToShare: Int) {
        if (PatchDispatcher.getRedirect("", 9) != null) {
            PatchDispatcher.getRedirect("", 9).dispatch(9, arrayOf<Any?>(successToShare), this)
            return
        }
        val message = mHandler.obtainMessage()
        message.arg1 = successToShare
        message.sendToTarget()
    }

    private fun shareFromShareType() {
        if (PatchDispatcher.getRedirect("", 11) != null) {
            PatchDispatcher.getRedirect("", 11).dispatch(11, arrayOf<Any?>(), this)
            return
        }
        // A platform with no registered feature makes this a no-op.
        val feature = mMap[mPlatform]
        feature?.doShare(mPlatform, mShareModel, mShareResultListener)
    }

    /**
     * Entry point for one share. A model with an image URL or a bitmap goes through the storage
     * permission check first; a text-only share goes straight to prepareShare.
     */
    override fun doOneShare(platform: SharePlatform, ztShareModel: ZTShareModel, resultListener: CTShare.CTShareResultListener?) {

        if (PatchDispatcher.getRedirect("", 3) != null) {
            PatchDispatcher.getRedirect("", 3).dispatch(3, arrayOf<Any?>(platform, ztShareModel, resultListener), this)
            return
        }

        initShare()

        if (StringUtil.strIsNotEmpty(ztShareModel.getImageUrl()) || ztShareModel.getBitMap() != null) {
            checkStoragePermission(platform, ztShareModel, resultListener)
        } else {
            prepareShare(platform, ztShareModel, resultListener)
        }
    }


    /**
     * Passes the platform to its registered feature's launchPlatform; nothing happens for an
     * unregistered platform.
     */
    fun launch(platform: SharePlatform) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf<Any?>(platform), this)
            return
        }

        val feature = mMap[platform]
        feature?.launchPlatform(platform)
    }

    /**
     * Called from init for the built-in platforms; a later call for the same platform replaces the
     * feature.
     */
    override fun register(platform: SharePlatform, feature: ShareFeature) {

        if (PatchDispatcher.getRedirect("", 1) != null) {
            PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(platform, feature), this)
            return
        }

        mMap[platform] = feature
    }

}
