/*
 * Home-page popup that advertises a rights or gift package in one of two layouts. loadData
 * requests GetHomePageRightsBag inside trainScope and parses the response. It then passes both
 * modules to showPopup, which prefers imgPopModule and falls back to spePopModule. The dialog is
 * queued with HomeDialogManager only once the content image has loaded, so a failed request or
 * image load means it is never queued. show records a shared-preferences flag after displaying.
 * Every method first checks PatchDispatcher, and if an entry exists it hands the call off and
 * skips its own body.
 */
package com.zt.common.home.rightgift.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.home.dialog.HomeDialogManager
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.uc.IcoView
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.JsonUtil
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.BaseCustomDialog
import com.zt.base.widget.ScaleRadioImageView
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.image.listener.ImageLoadListener2
import com.zt.common.home.rightgift.model.ImgPopModule
import com.zt.common.home.rightgift.model.PackageItem
import com.zt.common.home.rightgift.model.RightGiftDataModel
import com.zt.common.home.rightgift.model.RightGiftModel
import com.zt.common.home.rightgift.model.SpePopModule
import ctrip.business.imageloader.CtripImageLoader
import hotfix.patch.runtime.PatchDispatcher

class HomeRightGiftDialog(context: Context) : BaseCustomDialog(context, 1f) {


    /**
     * This layout must contain both layout_a and layout_b and all the view ids that showPopup and
     * initView look up.
     */
    override val contentLayoutRes: Int
        get() {
            if (PatchDispatcher.find("", 3) != null) return PatchDispatcher.find("", 3).dispatch(
                3,
                arrayOf<Any?>(),
                this
            ) as Int
            return R.layout.dialog_home_right_gift
        }

    override fun initView() {
        if (PatchDispatcher.find("", 4) != null) {
            PatchDispatcher.find("", 4).dispatch(4, arrayOf<Any?>(), this)
            return
        }
        // Clears the frame background, so only the content layout's own drawing is visible.
        mFrame.background = null
        // Closes the image-style layout; the other layout's close button, close_btn_a, is wired in
        // showPopup.
        findViewById<ImageView>(R.id.close_btn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchDispatcher.find("", 1) != null) {
                    PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                dismiss()
            }

        })
    }

    /**
     * Returns a fixed priority of 100 unless a patch entry supplies another value.
     */
    override fun getPriority(): Int {
        if (PatchDispatcher.find("", 1) != null) return PatchDispatcher.find("", 1).dispatch(
            1,
            arrayOf<Any?>(),
            this
        ) as Int
        return 100
    }

    /**
     * Names, as a fixed string, the page this dialog is tied to.
     */
    override fun showInPage(): String? {
        if (PatchDispatcher.find("", 2) != null) return PatchDispatcher.find("", 2).dispatch(
            2,
            arrayOf<Any?>(),
            this
        ) as String?
        return "HomeTrainQueryFragment"
    }

    override fun show() {
        if (PatchDispatcher.find("", 7) != null) {
            PatchDispatcher.find("", 7).dispatch(7, arrayOf<Any?>(), this)
            return
        }
        super.show()
        // The flag is written only after super.show returns, so it marks the popup as displayed,
        // not merely loaded.
        ZTSharePrefs.getInstance().putBoolean("key_homepage_right_gift", true)
    }

    fun loadData() {
        if (PatchDispatcher.find("", 5) != null) {
            PatchDispatcher.find("", 5).dispatch(5, arrayOf<Any?>(), this)
            return
        }
        // The request is awaited inside trainScope, so loadData itself returns at once and
        // showPopup runs later, when the response arrives.
        trainScope {
            val params = JSONObjectBuilder.get().add("channel", "app")
                .add("source", "appHome").build()
            val api = Api(
                15791,
                "GetHomePageRightsBag"
            )
            val request = ZTRequest.build(
                api.code, api.name, RightGiftModel::class.java
            )
                .config(mDefaultConfig).config(null).addParams(params)
                .handleHttpHeader()
            // A null result or empty data stops here: nothing is filled in and the dialog is never
            // queued.
            val result = request.await()
            if (result != null && StringUtil.strIsNotEmpty(result.data)) {
                // If parsing fails, data is null and both arguments become null, so showPopup does
                // nothing.
                val data = JsonUtil.toObject(
                    result.data,
                    RightGiftDataModel::class.java
                )
                showPopup(data?.imgPopModule, data?.spePopModule)
            }
        }
    }


    private fun showPopup(data: ImgPopModule?, data1: SpePopModule?) {
        if (PatchDispatcher.find("", 6) != null) {
            PatchDispatcher.find("", 6).dispatch(6, arrayOf<Any?>(data, data1), this)
            return
        }
        // One map is shared by the show trace and the click trace, so both report the same type
        // value.
        val logMap = HashMap<String, String>()
        if (data != null) {
            logMap["type"] = "imgPopModule"
            ZTUBTLogUtil.logTrace("APPHome_Activity_PopupShow", logMap)
            // layout_b holds the image-style popup and layout_a the package-style one; exactly one
            // is made visible.
            findViewById<View>(R.id.layout_b).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_a).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_title).text = data.title
            // The image loads asynchronously; the views are filled in only in the callback.
            CtripImageLoader.getInstance().loadBitmap(
                data.contentImg,
                object : ImageLoadListener2() {
                    override fun onLoadingComplete(
                        imageUri: String?,
                        view: ImageView?,
                        loadedImage: Bitmap?
                    ) {
                        if (PatchDispatcher.find("", 1) != null) {
                            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(imageUri, view, loadedImage), this)
                            return
                        }
                        // Without a bitmap, the method returns before addDialog, so the popup is
                        // never shown.
                        if (loadedImage == null) return
                        findViewById<ScaleRadioImageView>(R.id.iv_content).setImageBitmap(
                            loadedImage
                        )
                        // The aspect ratio comes from the bitmap; for example, 600 by 300 gives
                        // 2.0.
                        findViewById<ScaleRadioImageView>(R.id.iv_content).scaleRadio =
                            loadedImage.width.toFloat() / loadedImage.height
                        // Queuing happens only after the content image arrives, independently of
                        // whether the button image has loaded.
                        HomeDialogManager.addDialog(this@HomeRightGiftDialog)

                    }
                })
            CtripImageLoader.getInstance().loadBitmap(
                data.buttonImg,
                object : ImageLoadListener2() {
                    override fun onLoadingComplete(
                        imageUri: String?,
                        view: ImageView?,
                        loadedImage: Bitmap?
                    ) {
                        if (PatchDispatcher.find("", 1) != null) {
                            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(imageUri, view, loadedImage), this)
                            return
                        }
                        if (loadedImage == null) return
                        findViewById<ScaleRadioImageView>(R.id.iv_btn).setImageBitmap(
                            loadedImage
                        )
                        findViewById<ScaleRadioImageView>(R.id.iv_btn).scaleRadio =
                            loadedImage.width.toFloat() / loadedImage.height
                        // In this layout, the click handler is attached only after the button
                        // image loads, so tapping before then, or after a failed load, does
                        // nothing.
                        findViewById<ScaleRadioImageView>(R.id.iv_btn).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View) {
                                if (PatchDispatcher.find("", 1) != null) {
                                    PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(v), this)
                                    return
                                }
                                // Opens data.url, logs the click and then dismisses, in that
                                // order.
                                URIUtil.openURI(
                                    context,
                                    data.url
                                )
                                ZTUBTLogUtil.logTrace("APPHome_Activity_PopupClick", logMap)
                                dismiss()
                            }

                        })
                    }
                })
        } else if (data1 != null) {
            logMap["type"] = "spePopModule"
            ZTUBTLogUtil.logTrace("APPHome_Activity_PopupShow", logMap)
            findViewById<View>(R.id.layout_b).visibility = View.GONE
            findViewById<View>(R.id.layout_a).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_title_a).text = data1.title
            CtripImageLoader.getInstance().loadBitmap(
                data1.contentImg,
                object : ImageLoadListener2() {
                    override fun onLoadingComplete(
                        imageUri: String?,
                        view: ImageView?,
                        loadedImage: Bitmap?
                    ) {
                        if (PatchDispatcher.find("", 1) != null) {
                            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(imageUri, view, loadedImage), this)
                            return
                        }
                        if (loadedImage == null) return
                        findViewById<ScaleRadioImageView>(R.id.iv_content_a).setImageBitmap(
                            loadedImage
                        )
                        findViewById<ScaleRadioImageView>(R.id.iv_content_a).scaleRadio =
                            loadedImage.width.toFloat() / loadedImage.height
                        // As in the other branch, the dialog is queued only when the content image
                        // loads.
                        HomeDialogManager.addDialog(this@HomeRightGiftDialog)

                    }
                })
            CtripImageLoader.getInstance().loadBitmap(
                data1.buttonImg,
                object : ImageLoadListener2() {
                    override fun onLoadingComplete(
                        imageUri: String?,
                        view: ImageView?,
                        loadedImage: Bitmap?
                    ) {
                        if (PatchDispatcher.find("", 1) != null) {
                            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(imageUri, view, loadedImage), this)
                            return
                        }
                        if (loadedImage == null) return
                        findViewById<ScaleRadioImageView>(R.id.iv_btn_a).setImageBitmap(
                            loadedImage
                        )
                        findViewById<ScaleRadioImageView>(R.id.iv_btn_a).scaleRadio =
                            loadedImage.width.toFloat() / loadedImage.height

                    }
                })
            findViewById<ZTTextView>(R.id.tv_content_title).text = data1.subTitle
            // Unlike the image-style branch, this handler is attached at once, whether or not the
            // button image ever loads.
            findViewById<ScaleRadioImageView>(R.id.iv_btn_a).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchDispatcher.find("", 1) != null) {
                        PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(v), this)
                        return
                    }
                    // Here the click is logged before data1.url is opened, and the dialog is
                    // dismissed last.
                    ZTUBTLogUtil.logTrace("APPHome_Activity_PopupClick", logMap)
                    URIUtil.openURI(
                        context,
                        data1.url
                    )
                    dismiss()
                }

            })
            findViewById<IcoView>(R.id.close_btn_a).setOnClickListener( object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchDispatcher.find("", 1) != null) {
                        PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(v), this)
                        return
                    }
                    dismiss()
                }

            })
            // Package text is filled in only when packageItem is present; otherwise the three
            // views keep their layout defaults.
            if (data1.packageItem != null) {
                val packageItem: PackageItem? = data1.packageItem
                findViewById<ZTTextView>(R.id.tv_package_price).text = packageItem?.price
                findViewById<ZTTextView>(R.id.tv_package_name).text = packageItem?.name
                findViewById<ZTTextView>(R.id.tv_package_desc).text = packageItem?.desc
            }

        }
    }

}
