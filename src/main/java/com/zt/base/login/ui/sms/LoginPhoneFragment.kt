/*
 * Collects a phone number for SMS login or for phone binding, and offers the other login types as
 * alternatives. The view is inflated and wired in onCreateView, and the isBinding flag, read from
 * the arguments or set by setBindPhoneMode, decides whether the third-party login row is shown.
 * Sending the code, WeChat login and QQ login all require the agreement checkbox to be ticked;
 * without it the checkbox row shakes and a toast appears. The actual SMS request, password login
 * and fast login are handed to the ISmsFragmentCallback set by the host, so nothing happens for
 * those until it is set.
 */
package com.zt.base.login.ui.sms

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zt.base.BaseFragment
import com.zt.base.R
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.protocol.LoginProtocolCallback
import com.zt.base.login.protocol.LoginProtocolManager
import com.zt.base.login.protocol.LoginScene
import com.zt.base.login.utils.ThirdLoginTypeUtils
import com.zt.base.login.view.ThirdLoginType
import com.zt.base.login.view.ThirdLoginView
import com.zt.base.protocol.UserProtocolManager
import com.zt.base.uc.ToastView
import com.zt.base.utils.AppUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.RegularUtil
import com.zt.base.utils.ZTClickHelper
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.CheckableImageView

import ctrip.android.view.thirdlogin.util.ThirdLoginUtil

class LoginPhoneFragment: BaseFragment() {

    private lateinit var mRootView: View
    /**
     * Stays null until setISmsFragmentCallback is called; every use goes through ?. so a missing
     * host callback makes those actions silently do nothing.
     */
    private var mMessageCallback: ISmsFragmentCallback? = null
    private lateinit var mTxtTitle: TextView
    private lateinit var etPhoneNumber: EditText
    private lateinit var btnLogin: TextView
    private lateinit var otherLoginWay: ConstraintLayout
    private lateinit var agreeProtocolLayout: LinearLayout
    private lateinit var checkAgreeProtocol: CheckableImageView
    private lateinit var loginCodeProtocol: TextView
    private lateinit var loginThirdContainer: LinearLayout

    //是否是绑定手机号
    private var isBinding = false

    /**
     * Returns a new fragment rather than this one, storing the flag under the "isBinding" key that
     * initData reads back.
     */
    fun newInstance(isBinding: Boolean): LoginPhoneFragment {
        val bundle = Bundle()
        bundle.putBoolean("isBinding", isBinding)
        val fragment = LoginPhoneFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * initView must run first because initData and initListener touch the lateinit views it
     * assigns; calling them earlier would throw UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(R.layout.fragment_login_sms_phone, container, false)
        initView()
        initData()
        initListener()
        return mRootView
    }

    private fun initView() {
        mTxtTitle = mRootView.findViewById(R.id.txt_title)
        etPhoneNumber = mRootView.findViewById(R.id.etPhoneNumber)
        btnLogin = mRootView.findViewById(R.id.btnLogin)
        agreeProtocolLayout = mRootView.findViewById(R.id.agree_protocol_layout)
        checkAgreeProtocol = mRootView.findViewById(R.id.check_agree_protocol)
        loginCodeProtocol = mRootView.findViewById(R.id.login_code_protocol)
        otherLoginWay = mRootView.findViewById(R.id.otherLoginWay)
        loginThirdContainer = mRootView.findViewById(R.id.login_third_container_ll)
    }

    private fun initData() {
        // Missing arguments or a missing key both yield false, so a fragment created without
        // newInstance behaves as a normal login page.
        isBinding = arguments?.getBoolean("isBinding") ?: false
        mTxtTitle.text = if (isBinding) "" else ""
        // the phone number the navigators hand the login page (BaseActivityHelper.switchToLoginTyActivity)
        activity?.intent?.getStringExtra("phoneNumber")?.let { etPhoneNumber.setText(it) }
        initCheckLoginProtocol()
        initThirdTypeLogin()
    }

    private fun initCheckLoginProtocol() {
        // Tapping anywhere on the row flips the checkbox, so the whole row acts as its toggle.
        agreeProtocolLayout.setOnClickListener {
            checkAgreeProtocol.isChecked = !checkAgreeProtocol.isChecked
        }
    }

    private fun initListener() {
        loginCodeProtocol.setOnClickListener {
            URIUtil.openURI(getContext(), UserProtocolManager.getUserProtocolUrl())
        }

        //获取验证码按钮点击事件
        btnLogin.setOnClickListener {
            val phoneNumber = AppViewUtil.getText(etPhoneNumber).toString()
            // && short-circuits: the number is validated only when hasNetworkMsg() returns true,
            // and the code is requested only for a number that passes checkUserMobile.
            if (hasNetworkMsg() && checkUserMobile(phoneNumber)) {
                fetchSmsCode(phoneNumber)
            }
        }
    }

    /**
     * 初始化第三方登录方式列表
     */
    private fun initThirdTypeLogin() {
        if (isBinding){
            //绑定不需要其他登录方式列表
            otherLoginWay.visibility = View.GONE
            return
        }
        // SMS is excluded because this screen already is the SMS login.
        val supportTypeList = ThirdLoginTypeUtils.supportTypeExcept(ThirdLoginType.SMS)
        // Clearing first keeps repeated calls from setBindPhoneMode from adding duplicate buttons.
        loginThirdContainer.removeAllViews()
        supportTypeList.forEach { type ->
            val thirdLoginView = ThirdLoginView(context)
            thirdLoginView.build(type)
            // Zero width with weight 1 splits the row evenly, e.g. three login types each take one
            // third.
            val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1f
            layoutParams.width = 0
            thirdLoginView.layoutParams = layoutParams
            thirdLoginView.setOnClickListener {
                // Only clicks that ZTClickHelper.isValidClick accepts start a login.
                if (ZTClickHelper.isValidClick(it)) {
                    performOtherLogin(type)
                }
            }
            loginThirdContainer.addView(thirdLoginView)
        }
        // When no other login type is supported, the whole section is hidden rather than shown
        // empty.
        otherLoginWay.visibility = if (supportTypeList.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 是否同意服务协议
     */
    private fun isAgreeProtocol(): Boolean {
        return checkAgreeProtocol.isChecked
    }

    /**
     * 请勾选协议提示
     */
    private fun agreeProtocolTip() {
        // Shakes the row by 0, then 20, then -20, then back to 0 pixels on the X axis over 300 ms.
        val animator = ObjectAnimator.ofFloat(agreeProtocolLayout, "TranslationX", 0.0f, 20f, -20f, 0f)
        animator.duration = 300
        animator.interpolator = BounceInterpolator()
        animator.start()
        ToastView.showToast("请阅读并同意下方条款或协议")
    }

    /**
     * 处理其他登录模式
     */
    fun performOtherLogin(type: ThirdLoginType) {
        // Only WeChat and QQ are gated by the agreement checkbox; password and fast login are
        // passed to the host callback unchecked, and any other type is ignored.
        when (type) {
            ThirdLoginType.WEIXIN -> { //微信登录

                if (isAgreeProtocol()) {
                    loginByWeixin()
                } else {
                    agreeProtocolTip()
                }
            }
            ThirdLoginType.QQ -> { //qq登录
                if (isAgreeProtocol()) {
                    loginByQQ()
                } else {
                    agreeProtocolTip()
                }
            }
            ThirdLoginType.PASSWORD -> { //手机密码登录
                mMessageCallback?.onPasswordLogin()
            }
            ThirdLoginType.FAST -> { //一键登录/手机快捷登录
                mMessageCallback?.onFastLogin()
            }
            else -> {
            }
        }
    }

    /**
     * 检查手机号
     */
    private fun checkUserMobile(phoneNumber: String): Boolean {
        // An empty number shows user_name_null, a non-empty number that RegularUtil.isMobileNo
        // rejects shows user_phone_error, and only a valid number returns true.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(R.string.user_name_null)
        } else if (RegularUtil.isMobileNo(phoneNumber)) {
            return true
        } else {
            showToast(R.string.user_phone_error)
        }
        return false
    }


    private fun fetchSmsCode(phoneNumber: String) {
        if (isAgreeProtocol()) {
            mMessageCallback?.onFetchSmsCode(phoneNumber)
            // The event is recorded whenever the box is ticked, even if no callback is set.
            addUmentEventWatch("TYPSI_input_send")
        } else {
            agreeProtocolTip()
        }
    }


    /**
     * 微信登录
     */
    private fun loginByWeixin() {
        val canWeixinLogin = AppUtil.isWeixinAvilible(context)
        if (canWeixinLogin) {
            ThirdLoginUtil.getInstance().startWeiXin(null)
        } else {
            showToast("您未安装该应用")
        }
        // The trace is logged whether or not WeChat is installed.
        ZTUBTLogUtil.logTrace("lognew_page_wechat_click")
    }

    /**
     * qq登录
     */
    private fun loginByQQ() {
        val canQqLogin = AppUtil.isQQAvailable(context)
        if (canQqLogin) {
            ThirdLoginUtil.getInstance().startQQ(null)
        } else {
            showToast("您未安装该应用")
        }
        // The trace is logged whether or not QQ is installed.
        ZTUBTLogUtil.logTrace("lognew_page_qq_click")
    }

    /**
     * 修改绑定手机流程
     */
    fun setBindPhoneMode(isBinding: Boolean){
        // Must be called only after onCreateView, because mTxtTitle and the login-row views are
        // lateinit.
        this.isBinding = isBinding
        mTxtTitle.text = if (isBinding) "" else ""
        // Rebuilding hides the row in binding mode, and otherwise repopulates it and recomputes
        // its visibility.
        initThirdTypeLogin()
    }

    fun setISmsFragmentCallback(callback: ISmsFragmentCallback) {
        mMessageCallback = callback
    }

    /**
     * On agreement the checkbox is ticked before the listener runs, so later isAgreeProtocol
     * checks pass; a refusal only shows a toast and leaves the checkbox unchanged.
     */
    private fun showLoginProtocolDialog(listener: OnAgreeProtocolListener) {
        LoginProtocolManager.showLoginProtocolDialog(
            getContext(),
            LoginScene.VERIFICATION_CODE_LOGIN,
            object : LoginProtocolCallback {
                override fun onAgree() {
                    checkAgreeProtocol.isChecked = true
                    listener.onAgree()
                }

                override fun onRefuse() {
                    ToastView.showToast("请先勾选同意下方服务协议和隐私条款")
                }

            }
        )
    }

    interface OnAgreeProtocolListener {
        fun onAgree()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
