package com.zt.base.login.callback

import ctrip.android.login.provider.LoginUserInfoViewModel

/** Result of a one-key (SIM) login: the signed-in user, or an error code and message. */
interface SimLoginCallback {
    fun onSuccess(loginUserInfoViewModel: LoginUserInfoViewModel)

    fun onFailed(errorCode: Int, e: String?)
}
