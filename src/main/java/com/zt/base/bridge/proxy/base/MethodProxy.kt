/*
 * Contract shared by React Native and Flutter proxies: the call's parameters, its host activity,
 * and overloads for reporting success or failure with an optional code and data.
 */
package com.zt.base.bridge.proxy.base

import android.app.Activity

interface MethodProxy {
    val params: CallParams

    val activity: Activity

    fun callSuccess()

    fun callSuccessWithData(resultData: Any?)

    fun callSuccess(resultData: Any?)

    fun callFailed(message: String?)

    fun callFailed(code: Int, message: String?)

    fun callFailedWithData(code: Int, message: String?, errorData: Any?)

    fun callFailed(code: Int, message: String?, errorData: Any?)
}
