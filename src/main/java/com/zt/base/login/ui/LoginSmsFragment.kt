/*
 * Runs an SMS-code login screen as a host fragment that swaps two child fragments, one for
 * entering the phone number and one for entering the code, inside flLoginContent. The children
 * report user actions through ISmsFragmentCallback. The host then sends a verification code, logs
 * in through ZTLoginManager, or, in bind mode, checks the code and binds a third-party account.
 * Third-party results come back as EventBus events, chained from access token to uid lookup to
 * either login or bind. The handlers are registered in onCreateView and unregistered in
 * onDestroyView. The isBinding flag decides which path a submitted code takes, and switchFrame's
 * back stack decides what onBack does.
 */
package com.zt.base.login.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zt.base.BaseFragment
import com.zt.base.R
import com.zt.base.activity.CtripLoginCodeActivity
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.login.ZTLoginManager
import com.zt.base.login.ZTThirdLoginManager
import com.zt.base.login.callback.ZTLoginCallback
import com.zt.base.login.callback.ZTSendVerifyCodeResultCallback
import com.zt.base.login.ui.sms.ISmsFragmentCallback
import com.zt.base.login.ui.sms.LoginCodeFragment
import com.zt.base.login.ui.sms.LoginPhoneFragment
import com.zt.base.login.view.LoginHeaderView
import com.zt.base.uc.ToastView
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.StringUtil
import com.zt.base.utils.UmengEventUtil
import com.zt.base.utils.UserUtil

import ctrip.android.basebusiness.eventbus.CtripEventBus
import ctrip.android.login.enums.SceneType
import ctrip.android.login.event.LoginEvents
import ctrip.android.login.manager.ThirdBindManager
import ctrip.android.login.network.sender.LoginSender

import hotfix.patch.core.PatchRedirect

import kotlinx.android.synthetic.main.fragment_login_phone.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Owns both child fragments for its whole life and acts as their callback, so every child action
 * ends up in one of the override methods below.
 */
class LoginSmsFragment : BaseFragment(), ISmsFragmentCallback {

    lateinit var mRootView: View
    lateinit var mFlLoginContent: FrameLayout
    lateinit var mLoginHeader: LoginHeaderView
    /**
     * Created in init rather than in onCreateView, so the same instance is reused when the view is
     * recreated, and switchFrame adds it only while isAdded is false.
     */
    var mLoginPhoneFragment: LoginPhoneFragment
    var mPhoneCode: String? = null
    var mPhoneNumber: String? = null
    /**
     * Set only by checkSendCodeTime and read right after it in onFetchSmsCode.
     */
    var isCodeSendRecent: Boolean = false
    var mLoginCodeFragment: LoginCodeFragment
    /**
     * Once bindPhoneCode sets this to true, nothing in this class sets it back, so later code
     * submissions go to thirdBindPhone instead of sendSmsLogin.
     */
    private var isBinding = false


    /**
     * Wires each child to this fragment at construction time, so callbacks work as soon as a child
     * is attached, without waiting for onAttach.
     */
    init{
        mLoginPhoneFragment = LoginPhoneFragment().apply {
            this.setISmsFragmentCallback(this@LoginSmsFragment)
        }
        mLoginCodeFragment = LoginCodeFragment().apply {
            this.setISmsFragmentCallback(this@LoginSmsFragment)
        }
    }

    /**
     * Reached when a third-party uid lookup reports the account is not bound. It puts both
     * children into bind mode and returns to the phone-number screen so the user can verify a
     * phone to bind.
     */
    private fun bindPhoneCode() {
        // Like every method here, it first asks PatchRedirect for an object at this method's
        // index; if one exists, the call and its arguments are handed to dispatch and the body
        // below is skipped.
        if (PatchRedirect.get("", 38) != null) {
            PatchRedirect.get("", 38).dispatch(38, arrayOf<Any?>(), this)
            return
        }

        isBinding = true
        mLoginPhoneFragment.setBindPhoneMode(true)
        mLoginCodeFragment.setBindPhoneMode(isBinding)
        switchFrame(0)
    }

    /**
     * Decides whether a code was sent recently enough that sending another one should be skipped.
     */
    private fun checkSendCodeTime() {
        if (PatchRedirect.get("", 29) != null) {
            PatchRedirect.get("", 29).dispatch(29, arrayOf<Any?>(), this)
            return
        }

        val timeGap = SharedPreferencesHelper.getLong("", 0)
        val lastSendTime = SharedPreferencesHelper.getLong("", 0)
        val nowTime = System.currentTimeMillis()
        val timeInterval = nowTime - lastSendTime
        // Both conditions must hold: with timeGap 60000 and the last send 30000 ms ago, 30000 <
        // 60000 gives true; with timeGap 500, the result is false whatever the interval, since the
        // gap must exceed 1000.
        isCodeSendRecent = timeInterval < timeGap && timeGap > 1000
    }

    /**
     * Hands the member data to LoginSender only when both the view model and the widget type are
     * present; otherwise it does nothing.
     */
    private fun completeLogin(event: LoginEvents.GetMemberTaskEvent) {
        if (PatchRedirect.get("", 39) != null) {
            PatchRedirect.get("", 39).dispatch(39, arrayOf<Any?>(event), this)
            return
        }
        val loginUserInfoViewModel = event.loginUserInfoViewModel
        val logWidgetTypeEnum = event.logWidgetType
        if (loginUserInfoViewModel != null && logWidgetTypeEnum != null) {
            LoginSender.getInstance().handleLoginSuccessResponse(loginUserInfoViewModel, true)
        }
    }

    /**
     * Shows a progress dialog, then hands the number and code to ZTLoginManager. Both callback
     * branches dismiss the dialog, so it stays up only until one of them runs.
     */
    private fun sendSmsLogin(mobileNum: String, verifyCode: String?) {

        if (PatchRedirect.get("", 30) != null) {
            PatchRedirect.get("", 30).dispatch(30, arrayOf<Any?>(mobileNum, verifyCode), this)
            return
        }
        showProgressDialog("")
        addUmentEventWatch("")
        ZTLoginManager.login(mobileNum, verifyCode, object : ZTLoginCallback {
            override fun onSuccess() {
                if (PatchRedirect.get("", 1) != null) {
                    PatchRedirect.get("", 1).dispatch(1, arrayOf<Any?>(), this)
                    return
                }
                dissmissDialog()
                showToast("")
                val activity = activity
                // loginSuccess is forwarded only when the host activity is a
                // CtripLoginCodeActivity; under any other host, the toast and tracking still run
                // but nothing closes the screen.
                if (activity is CtripLoginCodeActivity) {
                    activity.loginSuccess(mobileNum)
                }
                UmengEventUtil.logTrace("")
                addUmentEventWatch("")
                addUmentEventWatch("")
            }

            override fun onFailed(errcode: Int, errMsg:String) {
                if (PatchRedirect.get("", 2) != null) {
                    PatchRedirect.get("", 2).dispatch(2, arrayOf<Any?>(errcode, errMsg), this)
                    return
                }
                dissmissDialog()
                addUmentEventWatch("", "" + errcode)
                UmengEventUtil.logTrace("")
                ToastView.showToast(errMsg)
                // Error code 520031 additionally opens a warning dialog on top of the toast that
                // every failure shows.
                if (errcode == 520031) {
                    BaseBusinessUtil.showWaringDialog(getActivity(), "", "")
                }
            }

        })
    }

    /**
     * Called from onFetchSmsCode when a new code is needed; on success it moves to the code-entry
     * screen.
     */
    private fun sendVerifyCodeRequest(isSMS: Boolean, phoneNumber: String) {
        if (PatchRedirect.get("", 22) != null) {
            // Booleans are passed to dispatch as a byte, 1 for true and 0 for false, here and in
            // onResult.
            PatchRedirect.get("", 22).dispatch(22, arrayOf<Any?>((if (isSMS) 1 else 0).toByte(), phoneNumber), this)
            return
        }
        BaseBusinessUtil.showLoadingDialog(getActivity(), "")
        ZTLoginManager.sendVerifyCode(getActivity(), phoneNumber, isSMS, object : ZTSendVerifyCodeResultCallback {
            override fun onResult(success: Boolean, errMsg: String?) {
                if (PatchRedirect.get("", 1) != null) {
                    PatchRedirect.get("", 1).dispatch(1, arrayOf<Any?>((if (success) 1 else 0).toByte(), errMsg), this)
                    return
                }
                addUmentEventWatch("")
                dissmissDialog()
                // The toast is shown for both outcomes, so errMsg also carries any success text.
                ToastView.showToast(errMsg)
                // On failure the phone screen stays visible, so the user can correct the number
                // and retry.
                if(success){
                    mLoginCodeFragment.setPhoneNumber(phoneNumber)
                    switchFrame(1)
                }
            }

        })
    }

    /**
     * Bind-mode counterpart of sendSmsLogin: it verifies the code with ZTThirdLoginManager and, if
     * valid, binds using the returned token.
     */
    private fun thirdBindPhone(phoneNumber: String, verifyCode: String) {
        if (PatchRedirect.get("", 31) != null) {
            PatchRedirect.get("", 31).dispatch(31, arrayOf<Any?>(phoneNumber, verifyCode), this)
            return
        }
        BaseBusinessUtil.showLoadingDialog(getActivity(), "")
        ZTThirdLoginManager.checkCode(phoneNumber, verifyCode,
                object : ZTThirdLoginManager.CheckCodeCallback {
                    override fun onSuccess(token: String) {
                        if (PatchRedirect.get("", 1) != null) {
                            PatchRedirect.get("", 1).dispatch(1, arrayOf<Any?>(token), this)
                            return
                        }
                        // The loading dialog is not dismissed here; the
                        // ThirdPartyBindAndLoginEvent handler closes it when the bind result
                        // arrives.
                        ThirdBindManager.instance().thirdPartyBindAndLogin(
                                ThirdBindManager.instance().loginToken, token,
                                "", true, false)
                    }

                    override fun onFailed(errorMsg: String) {
                        if (PatchRedirect.get("", 2) != null) {
                            PatchRedirect.get("", 2).dispatch(2, arrayOf<Any?>(errorMsg), this)
                            return
                        }
                        ToastView.showToast(errorMsg)
                        BaseBusinessUtil.dissmissDialog(getActivity())
                    }
                })

    }

    /**
     * Always starts on the phone-number screen.
     */
    fun initData() {
        if (PatchRedirect.get("", 19) != null) {
            PatchRedirect.get("", 19).dispatch(19, arrayOf<Any?>(), this)
            return
        }
        switchFrame(0)
    }


    /**
     * Both header buttons go back, so on the code screen the back arrow pops to the phone screen,
     * and on the phone screen the right button closes the activity.
     */
    fun initListener() {
        if (PatchRedirect.get("", 21) != null) {
            PatchRedirect.get("", 21).dispatch(21, arrayOf<Any?>(), this)
            return
        }
        mLoginHeader.setHeaderClickListener(object: LoginHeaderView.IOnLoginHeaderClick {
            override fun onLeftClick() {
                if (PatchRedirect.get("", 1) != null) {
                    PatchRedirect.get("", 1).dispatch(1, arrayOf<Any?>(), this)
                    return
                }
                onBack()
            }

            override fun onRightClick() {
                if (PatchRedirect.get("", 2) != null) {
                    PatchRedirect.get("", 2).dispatch(2, arrayOf<Any?>(), this)
                    return
                }
                onBack()
            }

        })
    }

    /**
     * Must run before initData and initListener, since both use the lateinit mLoginHeader and
     * would throw if it were still unset.
     */
    fun initView() {
        if (PatchRedirect.get("", 18) != null) {
            PatchRedirect.get("", 18).dispatch(18, arrayOf<Any?>(), this)
            return
        }
        mLoginHeader = mRootView.findViewById(R.id.loginHeader)
        mFlLoginContent = mRootView.findViewById(R.id.flLoginContent)
    }

    /**
     * Shared finish step for the third-party paths; it passes null to the activity because those
     * paths have no phone number at hand.
     */
    fun loginSuccess() {
        if (PatchRedirect.get("", 40) != null) {
            PatchRedirect.get("", 40).dispatch(40, arrayOf<Any?>(), this)
            return
        }
        val activity = activity
        if (activity is CtripLoginCodeActivity) {
            activity.loginSuccess(null)
        }

        ToastView.showToast("")
    }

    /**
     * Pops the code screen pushed by switchFrame if the child back stack has an entry; otherwise
     * it finishes the hosting Activity.
     */
    fun onBack() {
        if (PatchRedirect.get("", 41) != null) {
            PatchRedirect.get("", 41).dispatch(41, arrayOf<Any?>(), this)
            return
        }

        val fm = this.childFragmentManager
        if(fm != null) {
            if(fm.getBackStackEntryCount() > 0) {
                fm.popBackStack()
                return
            }
        }
        (context as Activity).finish()
    }

    /**
     * Registers for events before the views exist, then initializes views, data and listeners in
     * the order those steps depend on each other.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (PatchRedirect.get("", 17) != null)
            return PatchRedirect.get("", 17).dispatch(17, arrayOf<Any?>(inflater, container, savedInstanceState), this) as View

        mRootView = inflater.inflate(R.layout.fragment_login_sms, container, false)
        // Paired with the unregister in onDestroyView; if the view is created again, the fragment
        // registers again.
        CtripEventBus.register(this)
        initView()
        initData()
        initListener()
        return mRootView
    }

    override fun onDestroyView() {
        if (PatchRedirect.get("", 20) != null) {
            PatchRedirect.get("", 20).dispatch(20, arrayOf<Any?>(), this)
            return
        }

        super.onDestroyView()
        CtripEventBus.unregister(this)
    }

    // 获取uid
    @Subscribe
    fun onEvent(event: LoginEvents.GetAccessTokenEvent) {

        if (PatchRedirect.get("", 32) != null) {
            PatchRedirect.get("", 32).dispatch(32, arrayOf<Any?>(event), this)
            return
        }
        // Any failure, a non-zero return code or an empty token ends the chain here with the
        // dialog dismissed; otherwise the token is used to look up the uid, which answers with
        // GetUidByThirdTokenEvent.
        if (!event.success || event.response.resultStatus.returnCode != 0 || StringUtil.emptyOrNull(event.response.token)) {
            BaseBusinessUtil.dissmissDialog(getActivity())
            ToastView.showToast("")
            return
        }
        ThirdBindManager.instance().getUidByThirdToken(event.response.token)

    }


    // 快速登录
    override fun onFastLogin() {

        if (PatchRedirect.get("", 27) != null) {
            PatchRedirect.get("", 27).dispatch(27, arrayOf<Any?>(), this)
            return
        }
        val activity = activity
        if (activity is CtripLoginCodeActivity)
            activity.fastLogin()
    }

    // 验证码登陆 选中
    override fun onFetchSmsCode(phoneNumber: String) {
        if (PatchRedirect.get("", 24) != null) {
            PatchRedirect.get("", 24).dispatch(24, arrayOf<Any?>(phoneNumber), this)
            return
        }
        // The number is passed to the code screen before the decision below, so that screen shows
        // it even when no new code is sent.
        mLoginCodeFragment.setPhoneNumber(phoneNumber)
        checkSendCodeTime()
        // A request is skipped only when the number matches the last one sent and the send was
        // recent. For example, the same number within the gap just switches screens, while a
        // different number sends a new code even within the gap.
        if (!(mPhoneNumber == phoneNumber && isCodeSendRecent)) {
            mPhoneNumber = phoneNumber
            sendVerifyCodeRequest(true, phoneNumber)
        } else {
            switchFrame(1)
        }
    }


    // 验证码登陆 - 点击登陆
    override fun onLoginCode(phoneNumber: String, code: String) {
        if (PatchRedirect.get("", 25) != null) {
            PatchRedirect.get("", 25).dispatch(25, arrayOf<Any?>(phoneNumber, code), this)
            return
        }
        // A blank number or code sends nothing; the tracking call after this block runs either
        // way.
        if (!phoneNumber.isBlank() && !code.isBlank()) {
            if (!isBinding) {
                sendSmsLogin(phoneNumber, code)
            } else {
                thirdBindPhone(phoneNumber, code)
            }
            addUmentEventWatch("")
        }

        addUmentEventWatch("")
    }


    // 密码登陆
    override fun onPasswordLogin() {

        if (PatchRedirect.get("", 28) != null) {
            PatchRedirect.get("", 28).dispatch(28, arrayOf<Any?>(), this)
            return
        }

        val activity = activity
        if (activity is CtripLoginCodeActivity)
            activity.passwordLogin()
    }

    // 验证码登陆 - 未选中
    override fun onSmsLogin() {

        if (PatchRedirect.get("", 26) != null) {
            PatchRedirect.get("", 26).dispatch(26, arrayOf<Any?>(), this)
            return
        }
        val activity = activity
        if (activity is CtripLoginCodeActivity)
            activity.smsLogin()
    }

    /**
     * Type 0 shows the phone screen; any other value shows the code screen and pushes a back-stack
     * entry, which onBack and the header buttons later pop.
     */
    fun switchFrame(type: Int) {
        if (PatchRedirect.get("", 23) != null) {
            PatchRedirect.get("", 23).dispatch(23, arrayOf<Any?>(type), this)
            return
        }

        val transaction = childFragmentManager.beginTransaction()
        when (type) {
            // Fragment 1
            0 -> {
                // The phone screen is the root, so it gets no back button and only a clear-input
                // button on the right.
                mLoginHeader.setRightBtn(R.drawable.ic_clear_input)
                mLoginHeader.hideLeftBtn()
                if (!mLoginPhoneFragment.isAdded)
                    transaction.add(R.id.flLoginContent, mLoginPhoneFragment)
                transaction.hide(mLoginCodeFragment)
                .show(mLoginPhoneFragment)
                .commit()
            }
            // Fragment 2
            else -> {

                mLoginHeader.hideRightBtn()
                mLoginHeader.setLeftBtn(R.drawable.ic_back_black)
                // Each visit to the code screen adds a back-stack entry, so going there twice
                // without popping stacks two entries.
                if (!mLoginCodeFragment.isAdded)
                    transaction.add(R.id.flLoginContent, mLoginCodeFragment)
                            .hide(mLoginPhoneFragment)
                            .show(mLoginCodeFragment)
                            .addToBackStack(mLoginPhoneFragment::class.simpleName)
                            .commit()
                else
                    transaction.hide(mLoginPhoneFragment)
                            .show(mLoginCodeFragment)
                            .addToBackStack(mLoginPhoneFragment::class.simpleName)
                            .commit()
            }
        }
    }



    /**
     * 获取是否已绑定账号
     */
    @Subscribe
    fun onEvent(event: LoginEvents.GetUidByThirdTokenEvent) {
        if (PatchRedirect.get("", 33) != null) {
            PatchRedirect.get("", 33).dispatch(33, arrayOf<Any?>(event), this)
            return
        }
        // Return code 0 means the account is already bound and logs in directly; 550001 switches
        // to bind mode; any other result ends with a toast.
        if (event.success && event.response.resultStatus.returnCode == 0) {
            // 已绑定-开始登录
            ThirdBindManager.instance().thirdPartyLogin(ThirdBindManager.instance().loginToken, false)
        } else if (event.success && event.response.resultStatus.returnCode == 550001) {
            // 如果未绑定-开始绑定
            BaseBusinessUtil.dissmissDialog(getActivity())
            // The dialog is dismissed first because the user now has to enter a phone number and
            // code.
            bindPhoneCode()
        } else {
            BaseBusinessUtil.dissmissDialog(getActivity())
            ToastView.showToast("")
        }
    }

    @Subscribe
    fun onEvent(event: LoginEvents.ThirdPartyLoginEvent) {
        if (PatchRedirect.get("", 34) != null) {
            PatchRedirect.get("", 34).dispatch(34, arrayOf<Any?>(event), this)
            return
        }
        // Closes the dialog opened along the third-party chain, whatever the login outcome.
        BaseBusinessUtil.dissmissDialog(getActivity())
        if (event.success) {
            loginSuccess()
        } else {
            ToastView.showToast("")
        }
    }

    /**
     * 绑定账号
     */
    @Subscribe
    fun onEvent(event: LoginEvents.ThirdPartyBindAndLoginEvent) {
        if (PatchRedirect.get("", 35) != null) {
            PatchRedirect.get("", 35).dispatch(35, arrayOf<Any?>(event), this)
            return
        }
        BaseBusinessUtil.dissmissDialog(getActivity())
        if (event.success) {
            val act = getActivity()
            // etPhoneNumber comes from the synthetic import of the fragment_login_phone layout and
            // supplies the number passed on after a successful bind.
            ZTLoginManager.doLoginSuccess(act, etPhoneNumber.text.toString(), null, event.response?.duid)
            loginSuccess()
        } else {
            // Return code 550001 gets a separate message from other bind failures.
            if (event.response != null && event.response.resultStatus != null && event.response.resultStatus.returnCode == 550001) {
                ToastView.showToast("")
            } else {
                ToastView.showToast("")
            }
        }
    }

    /** 登录成功后，回调  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvents.GetMemberTaskEvent) {
        if (PatchRedirect.get("", 36) != null) {
            PatchRedirect.get("", 36).dispatch(36, arrayOf<Any?>(event), this)
            return
        }
        // Ignores member-task events from other login scenes, so only a normal login completes
        // here.
        if (SceneType.NORMAL_LOGIN != event.sceneType) {
            return
        }
        // A failed event is dropped silently, with no toast.
        if (event.success) {
            if (event.response != null) {
                completeLogin(event)
                ToastView.showToast("")
                UserUtil.getUserInfo().notifyUserChanged()
            } else {
                ToastView.showToast("")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvents.SOTPLoginEvent) {
        if (PatchRedirect.get("", 37) != null) {
            PatchRedirect.get("", 37).dispatch(37, arrayOf<Any?>(event), this)
            return
        }
        // Only failures are handled, and their errorInfo is shown as is.
        if (!event.success) {
            ToastView.showToast(event.errorInfo)
        }
    }
}
