/*
 * Checks an SMS verification code through LoginSender and turns the reply into either a token or a
 * failure for CheckCodeCallback.
 */
package com.zt.base.login

import ctrip.android.login.network.sender.LoginSender
import ctrip.android.login.network.serverapi.manager.LoginHttpServiceManager

/**
 * 第三方登录绑定手机：先校验短信验证码，换取绑定所需的 token。
 */
object ZTThirdLoginManager {

    @JvmStatic
    fun checkCode(phoneNumber: String, verifyCode: String, callback: CheckCodeCallback) {
        LoginSender.getInstance().sendCheckVerifyCode(phoneNumber, verifyCode, object : LoginHttpServiceManager.CallBack<String> {
            override fun onSuccess(response: String?) {
                // A null or empty reply counts as a failure, so onSuccess only ever gets a
                // non-empty token. Every failure carries an empty message.
                if (response.isNullOrEmpty()) callback.onFailed("") else callback.onSuccess(response)
            }

            override fun onFailed() {
                callback.onFailed("")
            }
        })
    }

    interface CheckCodeCallback {
        fun onSuccess(token: String)

        fun onFailed(errorMsg: String)
    }
}
