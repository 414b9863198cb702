/*
 * Runs the SMS/voice verification-code step of login: a hidden EditText takes the typed code and
 * mirrors it digit by digit into the TextView children of llCodeContent, and once SMS_COUNT
 * characters are present the phone number and code go to the ISmsFragmentCallback. A 60-second
 * resend countdown saves its remaining time to SharedPreferences on every tick, so onResume can
 * continue it instead of resetting it. A delayed runnable reveals the voice-code option.
 * setPhoneNumber must run before onCreateView, because initData calls updateCodeInfo, which reads
 * the lateinit mPhoneNumber.
 */
package com.zt.base.login.ui.sms

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.zt.base.BaseFragment
import com.zt.base.R
import com.zt.base.config.ZTConfig
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.login.ZTLoginManager
import com.zt.base.login.callback.ZTSendVerifyCodeResultCallback
import com.zt.base.uc.ToastView
import com.zt.base.utils.AppUtil
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.HandlerManager

import ctrip.android.pay.foundation.util.getColor

/**
 * 验证码验证
 */
class LoginCodeFragment:BaseFragment() {

    private var isBinding: Boolean = false
    private lateinit var tvBtnVoice: TextView
    private lateinit var tvCodeHint: TextView
    private lateinit var llCodeContent: LinearLayout
    private lateinit var etBackHint: EditText
    private lateinit var mRootView: View
    private lateinit var tvCodeResend: TextView
    private lateinit var loginTypeVoiceLayout:View

    private var timeCountDown: SmsCountDown? = null
    private lateinit var mPhoneNumber: String
    /**
     * Number of code digits; it is both the auto-submit threshold and the number of display boxes
     * that get filled.
     */
    val SMS_COUNT = 6

    private var mMessageCallback: ISmsFragmentCallback? = null

    /**
     * Delay in milliseconds before the voice-code layout is shown; it comes from ZTConfig, with
     * 30000 as the default.
     */
    private val VOICE_LOGIN_DELAY = ZTConfig.getLong("voice_login_delay", (30 * 1000).toLong())
    private val showVoiceLoginRunnable = Runnable {
        toggleVoiceLoginViewVisibility(true)
    }

    /**
     * Stores the flag under "isBinding" in the arguments bundle, which initData reads back when
     * the view is created.
     */
    fun newInstance(isBinding: Boolean): LoginCodeFragment {
        val bundle = Bundle()
        bundle.putBoolean("isBinding", isBinding)
        val fragment = LoginCodeFragment()
        fragment.arguments = bundle
        return fragment
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(R.layout.fragment_login_sms_code, container, false)
        initView()
        initData()
        initListener()
        return mRootView
    }

    fun initView() {
        tvCodeHint = mRootView.findViewById(R.id.tvCodeHint)
        llCodeContent = mRootView.findViewById(R.id.llCodeContent)
        tvCodeResend = mRootView.findViewById(R.id.tvCodeResend)
        loginTypeVoiceLayout = mRootView.findViewById(R.id.loginTypeVoiceLayout)
        tvBtnVoice = mRootView.findViewById(R.id.tvBtnVoice)
        etBackHint = mRootView.findViewById(R.id.etBackHint)
    }

    fun initData() {
        // A missing arguments bundle leaves isBinding as false.
        isBinding = arguments?.getBoolean("isBinding") ?: false
        // This default 60 s timer is only started in onResume; it is not started here.
        timeCountDown = SmsCountDown((60 * 1000).toLong())
        updateCodeInfo()

    }

    fun initListener() {
        tvCodeResend.setOnClickListener {
            sendVerifyCodeRequest(true, mPhoneNumber)//发送短信验证码信息
        }
        llCodeContent.setOnClickListener {
            etBackHint.requestFocus()
            AppUtil.showInputMethod(etBackHint)
        }
        tvBtnVoice.setOnClickListener {
            sendVerifyCodeRequest(false, mPhoneNumber)//点击发送语音验证码
        }
        etBackHint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val etContent = s.toString()
                val etLength = etContent.length
                // The callback is posted rather than called directly, so it runs after the current
                // text-change handling and the keyboard hiding have finished.
                if (etLength >= SMS_COUNT) {
                    etBackHint.clearFocus()
                    AppUtil.hideInputMethodForce(etBackHint)
                    etBackHint.post {
                        mMessageCallback?.onLoginCode(mPhoneNumber, etContent)
                    }
                }

                for (i in 0 until SMS_COUNT) {
                    // Children that are not TextViews are skipped, so extra decorative children in
                    // the layout do not break the loop.
                    val textView = llCodeContent.getChildAt(i) as? TextView ?: continue
                    if (i < etContent.length) {
                        textView.text = etContent[i].toString()
                    } else {
                        textView.text = ""
                    }
                    // Only the box at the next input position is enabled. For example, "123" fills
                    // boxes 0 to 2 and enables box 3, and a full code leaves every box disabled.
                    textView.isEnabled = i == etLength
                }
            }


        })
    }

    inner class SmsCountDown(millisInFuture: Long) :
            CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            tvCodeResend.setText(
                    String.format(
                            "", (millisUntilFinished / 1000)
                            )
            )
            // The remaining time and the wall-clock time of this tick are saved together, so
            // onResume can subtract the time that has passed since then.
            SharedPreferencesHelper.setLong("code_excess_time", millisUntilFinished)
            SharedPreferencesHelper.setLong(
                    "get_code_current_time",
                    System.currentTimeMillis()
            )

            tvCodeResend.isEnabled = false
        }

        override fun onFinish() {
            tvCodeResend.text = ""
            // Clearing both values makes onResume fall through to the else branch next time.
            SharedPreferencesHelper.setLong("code_excess_time", 0)
            SharedPreferencesHelper.setLong("get_code_current_time", 0)
            tvCodeResend.isEnabled = true

        }

    }

    override fun onResume() {
        super.onResume()
        val codeExcessTime = SharedPreferencesHelper.getLong("code_excess_time", 0)
        val codeTime = SharedPreferencesHelper.getLong("get_code_current_time", 0)
        val nowMillis = System.currentTimeMillis()
        val diffMillis = nowMillis - codeTime
        // For example, if 40000 ms were left when the last tick was saved and 15000 ms have passed
        // since, a 25000 ms timer resumes. Leftovers of one second or less are ignored.
        if (diffMillis < codeExcessTime && codeExcessTime > 1000) {
            timeCountDown = SmsCountDown(codeExcessTime - diffMillis)
            timeCountDown?.start()
        } else {
            // Otherwise the current timer starts again from its full length; CountDownTimer.start
            // restarts from the beginning.
            timeCountDown?.start();
        }
        // 弹出键盘
        etBackHint.post {
            etBackHint.requestFocus()
            AppUtil.showInputMethod(etBackHint)
        }
        // The voice option is scheduled again on each resume; onDestroyView removes the pending
        // post.
        HandlerManager.postOnUIThreadDelay(showVoiceLoginRunnable, VOICE_LOGIN_DELAY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the timer and the pending runnable keeps them from touching views after they
        // are torn down.
        timeCountDown?.cancel()
        HandlerManager.removeCallbacks(showVoiceLoginRunnable)
    }


    fun setPhoneNumber(phoneNumber: String) {
        mPhoneNumber = phoneNumber
        // Before onCreateView the views are not bound yet. In that case the hint is drawn later,
        // by initData.
        if (::tvCodeHint.isInitialized) {
            updateCodeInfo()
        }

    }

    fun setBindPhoneMode(isBinding: Boolean) {
        this.isBinding = isBinding
    }

    fun setISmsFragmentCallback(callback: ISmsFragmentCallback) {
        mMessageCallback = callback
    }

    fun updateCodeInfo() {
        val s1 = "验证码已发至 " + mPhoneNumber
        val ss1 = SpannableStringBuilder(s1)
        val foregroundColor1 = ForegroundColorSpan(getColor(R.color.gray_3))
        // The prefix "验证码已发至 " is seven characters long, so the span colours only the number. An
        // 11-digit phone number gives the range 7 to 18.
        ss1.setSpan(foregroundColor1, 7, mPhoneNumber.length + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvCodeHint.text = ss1
    }

    /**
     * 发送后台获取验证码相关，获取短信/语音验证码都在此方法中。
     *
     * @param isSMS 是否为短信验证码。true 为短信验证码，false 为语音验证码。
     * @param phone 手机号。
     */
    private fun sendVerifyCodeRequest(isSMS: Boolean, phone: String?) {
        BaseBusinessUtil.showLoadingDialog(activity, "正在获取验证码 ...")
        if (isSMS) {
            // Only an SMS request schedules the voice option again; a voice request leaves it as
            // it is.
            HandlerManager.postOnUIThreadDelay(showVoiceLoginRunnable, VOICE_LOGIN_DELAY)
        }
        ZTLoginManager.sendVerifyCode(
                activity,
                phone,
                isSMS,
                object :
                        ZTSendVerifyCodeResultCallback {
                    override fun onResult(success: Boolean, msg: String?) {
                        // The event is recorded and the toast is shown for both success and
                        // failure.
                        addUmentEventWatch("login_duanxin_send_time")
                        dissmissDialog()
                        ToastView.showToast(msg)
                        if (success) { // 发送成功，重启 Count Down
                            // The running timer is cancelled first, so two timers never write the
                            // resend text and the saved times at the same time.
                            timeCountDown?.cancel()
                            timeCountDown = SmsCountDown((60 * 1000).toLong()) // 时间间隔为 60 秒钟
                            timeCountDown?.start()
                        }
                    }
                })

    }

    private fun toggleVoiceLoginViewVisibility(show: Boolean) {
        loginTypeVoiceLayout.visibility = if (show) View.VISIBLE else View.GONE
    }
}
