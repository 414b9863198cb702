/*
 * A dialog that shows share platforms in a ShareGridView and sends a tapped platform to one
 * handler. Builder-style setters store the model, the result listener and the callbacks, and
 * setShareDatas fills the grid. Clicks go through clickShare, which closes the dialog and then
 * either calls the replacement callback or notifies feedback and runs ShareCenter with the model.
 */
package com.zt.base.share

import android.content.Context
import android.widget.TextView
import com.zt.base.R
import com.zt.base.utils.StringUtil
import com.zt.base.widget.BaseCustomDialog
import com.zt.base.widget.ZTTextView
import ctrip.business.share.CTShare

class SharePlatformDialog(context: Context) : BaseCustomDialog(context) {

    private var customShareClick: CustomShareClick? = null

    private var feedBackClick: FeedbackShareClick? = null
    private var ztShareModel: ZTShareModel? = null
    private var shareResult: CTShare.CTShareResultListener? = null
    /**
     * Column count handed out by config2; each call to its getSpanCount returns this value and
     * then increments it.
     */
    var count = 2

    // 记录分享列表
    private var mDefault: Array<SharePlatform> =arrayOf(
        SharePlatform.WEIXIN,
        SharePlatform.WEIXIN_CIRCLE,
        SharePlatform.QQ,
        SharePlatform.QZONE,
        SharePlatform.SMS
    )

    fun setModel(ztShareModel: ZTShareModel): SharePlatformDialog {
        this.ztShareModel = ztShareModel
        return this
    }


    fun setShareListener(shareResult: CTShare.CTShareResultListener?): SharePlatformDialog {
        this.shareResult = shareResult
        return this
    }

    fun setTitle(title: String?): SharePlatformDialog {
        if (StringUtil.strIsNotEmpty(title)) {
            val view: TextView = findViewById<ZTTextView>(R.id.tvTitle)
            view.text = title
        }
        return this
    }

    override val contentLayoutRes: Int
        get() = R.layout.dialog_platform_share

    /**
     * TEST keeps the dialog open and rebuilds the grid with config2; each rebuild asks for a span
     * count, so the first TEST tap lays out 2 columns and the next 3.
     */
    private fun clickShare(platform: SharePlatform) {
        if (SharePlatform.TEST === platform) {
            findViewById<ShareGridView>(R.id.rvContent).initShareView(config2, mDefault)
            return
        }
        dismiss()
        // A replacement callback takes over entirely; feedback and ShareCenter run only without
        // it, and ShareCenter also needs a model set through setModel.
        if (customShareClick!=null) {
            customShareClick!!.onClick(platform)
        }
        else{
            if (feedBackClick!=null) {
                feedBackClick!!.onClick(platform,ztShareModel)
            }
            if (ztShareModel!=null)
            ShareCenter.doOneShare(platform,ztShareModel!!,shareResult)
        }

    }

    /**
     * This is a getter, so every access builds a new config object; the column counter lives in
     * the dialog's count field, not in the object.
     */
    private val config2: SharePlatformConfig
        get() = object : DefaultSharePlatformConfig() {
            override fun getSpanCount(): Int {
                // Post-increment: with count at 2 this returns 2 and leaves count at 3.
                val count = count++
                return count
            }

            override fun shareClick(sharePlatform: SharePlatform) {
                clickShare(sharePlatform)
            }
        }

    override fun initView() {
        val tvCancel = findViewById<ZTTextView>(R.id.tvCancel)

        setTitle("")
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setFeedback(feedBackClick: FeedbackShareClick?): SharePlatformDialog {
        this.feedBackClick = feedBackClick
        return this
    }

    fun setReplaceClickCallback(customShareClick: CustomShareClick?): SharePlatformDialog {
        this.customShareClick = customShareClick
        return this
    }

    fun setShareDatas(array: Array<out SharePlatform?>? = mDefault): SharePlatformDialog {

        // Only a non-empty array replaces the list, with nulls dropped; arrayOf(null) passes the
        // check but leaves mDefault empty, so the grid shows nothing. A null or empty array keeps
        // the previous list.
        if (array!=null && array.isNotEmpty()) mDefault =array.filterNotNull().toTypedArray()

            // Rebuilds the grid with a config whose clicks go to clickShare and which uses the
            // default span count.
            findViewById<ShareGridView>(R.id.rvContent).initShareView(
                object : DefaultSharePlatformConfig() {
                    override fun shareClick(sharePlatform: SharePlatform) {
                        clickShare(sharePlatform)
                    }
                },
                mDefault

            )

        return this
    }


}
