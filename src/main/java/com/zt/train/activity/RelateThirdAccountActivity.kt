/*
 * Shows whether WeChat and QQ third-party accounts are linked and lets the user link or unlink
 * each one. Bind state is requested from BindManager with the id pair built in initData, and the
 * answer is handled by the subscribed GetQunarBindInfoEvent handler, which sets qqBound and
 * wechatBound and redraws the status labels. Tapping a row stores that row's id in bindId. If the
 * account is already linked, the tap opens a confirm dialog that can lead to unbindAccount;
 * otherwise it starts BindExecuteActivity. A successful link or unlink calls queryBindInfo again,
 * so the labels are refreshed from a new query rather than set locally.
 */
package com.zt.train.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zt.base.ZTBaseActivity
import com.zt.base.uc.OnSelectDialogListener
import com.zt.base.uc.ToastView
import com.zt.base.utils.AppUtil
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.ZTClickHelper
import com.zt.train.R

import ctrip.android.basebusiness.eventbus.CtripEventBus
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.login.CtripLoginManager
import ctrip.android.login.event.LoginEvents
import ctrip.android.login.manager.BindManager
import ctrip.android.login.network.BindThirdType
import ctrip.android.login.network.sender.UnbinderQunaerSender
import ctrip.android.login.network.serverapi.GetBindInfoApi
import ctrip.android.view.bind.BindExecuteActivity
import ctrip.foundation.util.StringUtil

import org.greenrobot.eventbus.Subscribe

class RelateThirdAccountActivity : ZTBaseActivity() {
    /**
     * Set only by refreshBindState; these flags decide whether a tap opens the unlink dialog or
     * the bind flow.
     */
    private var qqBound = false
    private var wechatBound = false
    /**
     * Read by unbindAccount; the click listeners assign it before any path that reaches unbinding.
     */
    private lateinit var bindId: String
    private lateinit var thirdPartyIds: Array<String>
    /**
     * Inserted into the toasts for status 205 and reset on each tap.
     */
    private var accountName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before initData issues the first query, so the handlers are in place when its
        // events are posted. It is unregistered in onDestroy so the bus does not keep the finished
        // activity.
        CtripEventBus.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relate_third_account)
        initTitle("").setTitleTextBold(true)
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        CtripEventBus.unregister(this)
    }

    private fun initData() {
        // Index 0 is read as the WeChat id and index 1 as the QQ id; the same array is passed to
        // every bind-info query.
        thirdPartyIds = if (AppUtil.isZXApp()) arrayOf("", "") else arrayOf("", "")
        queryBindInfo()
    }

    private fun initView() {
        val wechatLayout = findViewById<LinearLayout>(R.id.itemWechatLayout)
        wechatLayout.setOnClickListener { view: View ->
            if (ZTClickHelper.isValidClick(view)) {
                bindId = thirdPartyIds[0]
                accountName = ""
                handleWechatClick()
            }
        }
        val qqLayout = findViewById<LinearLayout>(R.id.itemQQLayout)
        qqLayout.setOnClickListener { view: View ->
            if (ZTClickHelper.isValidClick(view)) {
                bindId = thirdPartyIds[1]
                accountName = ""
                handleQqClick()
            }
        }
    }

    private fun handleQqClick() {
        if (qqBound) {
            // For a linked account, a false choice starts unbindAccount and a true choice only
            // closes the dialog.
            BaseBusinessUtil.selectDialog(
                this@RelateThirdAccountActivity, object : OnSelectDialogListener {
                    override fun onSelect(choice: Boolean) {
                        if (!choice) {
                            unbindAccount()
                        } else {
                            this@RelateThirdAccountActivity.dissmissDialog()
                        }
                    }
                },
                "", "", "", "",
                true, true
            )
        } else {
            bindQq()
        }
    }

    private fun handleWechatClick() {
        // Same flow as the QQ handler; unbindAccount uses the WeChat id that the listener put in
        // bindId.
        if (wechatBound) {
            BaseBusinessUtil.selectDialog(
                this@RelateThirdAccountActivity, object : OnSelectDialogListener {
                    override fun onSelect(choice: Boolean) {
                        if (!choice) {
                            unbindAccount()
                        } else {
                            this@RelateThirdAccountActivity.dissmissDialog()
                        }
                    }
                },
                "", "", "", "",
                true, true
            )
        } else {
            bindWechat()
        }
    }

    private fun bindWechat() {
        bindAccount(BindThirdType.BindWechat)
    }

    private fun bindQq() {
        bindAccount(BindThirdType.BindQQ)
    }

    private fun queryBindInfo() {
        BindManager.instance().getQunarBindInfo(thirdPartyIds)
    }

    private fun unbindAccount() {
        // The loading dialog is dismissed in the callback whatever the status. On 200 the state is
        // re-queried instead of changing the flags here.
        BaseBusinessUtil.showLoadingDialog(this, "")
        UnbinderQunaerSender.unBind(bindId, object : CtripLoginManager.QunaerUnBindCallback {
            override fun onResponse(response: CtripLoginManager.QunaerResponse) {
                BaseBusinessUtil.dissmissDialog(this@RelateThirdAccountActivity)
                if (response.statusCode == 200) {
                    queryBindInfo()
                    ToastView.showToast("")
                } else {
                    ToastView.showToast("")
                }
            }
        })
    }

    private fun updateBindViews() {
        val tvQQBindStatus = findViewById<TextView>(R.id.tvQQBindStatus)
        // isSelected is true exactly when the account is unlinked.
        tvQQBindStatus.text = if (qqBound) "" else ""
        val tvQQBindStatus1 = findViewById<TextView>(R.id.tvQQBindStatus)
        tvQQBindStatus1.isSelected = !qqBound
        val tvWechatBindStatus = findViewById<TextView>(R.id.tvWechatBindStatus)
        tvWechatBindStatus.text = if (!wechatBound) "" else ""
        val tvWechatBindStatus1 = findViewById<TextView>(R.id.tvWechatBindStatus)
        tvWechatBindStatus1.isSelected = !wechatBound
    }

    @Subscribe
    fun onEvent(event: LoginEvents.GetQunarBindInfoEvent) {
        BindManager.instance().hideLoading()
        if (event.success && event.response.returnCode == 0) {
            refreshBindState(event.response.thirdPartList)
        } else {
            refreshBindState(null)
            CommonUtil.showToast("")
        }
    }

    private fun refreshBindState(qunarBindModel: GetBindInfoApi.GetQunarBindModel?) {
        // Reads the zx fields when AppUtil.isZXApp() is true and the ty fields otherwise. A null
        // model yields null ids, so after a failed query both flags become false.
        val wechatId = if (AppUtil.isZXApp()) qunarBindModel?.wechat_union_zx else qunarBindModel?.wechat_union_ty
        wechatBound = !StringUtil.emptyOrNull(wechatId)
        val qqId = if (AppUtil.isZXApp()) qunarBindModel?.qq_zx else qunarBindModel?.qq_ty
        qqBound = !StringUtil.emptyOrNull(qqId)
        updateBindViews()
    }

    @Subscribe
    fun onEvent(event: LoginEvents.ThirdBindEvent) {
        BindManager.instance().hideLoading()
        if (event.success && event.response.ReturnCode == 0) {
            CommonUtil.showToast("")
            queryBindInfo()
        } else if (event.success && event.response.ReturnCode == 205) {
            CommonUtil.showToast("" + accountName + "")
        } else {
            CommonUtil.showToast(if (StringUtil.isEmpty(event.response.message)) "" else event.response.message)
        }
    }

    private fun bindAccount(bindThirdType: BindThirdType) {
        // The callback mirrors the ThirdBindEvent handler: 0 triggers a refresh, 205 includes the
        // account name, and otherwise the reserved text is shown when present.
        BindExecuteActivity.start(this, bindThirdType, object : CtripLoginManager.BindWechatCallBack {
            override fun onResponse(statusCode: Int, reserved: String?) {
                if (statusCode == 0) {
                    queryBindInfo()
                    ToastView.showToast("")
                } else if (statusCode == 205) {
                    ToastView.showToast("" + accountName + "")
                } else if (!StringUtil.emptyOrNull(reserved)) {
                    ToastView.showToast(reserved)
                } else {
                    ToastView.showToast("")
                }
            }
        })
    }
}
