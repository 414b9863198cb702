/*
 * Only in debug mode, changes the OkHttpClient of CtripHTTPClientV2 by reflection: OkHttp's
 * built-in redirect following is turned off and MockRedirectInterceptor is appended after the
 * existing interceptors. Any exception is shown as a toast.
 */
package com.zt.main.init

import android.app.Application
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.init.InitTask
import com.zt.base.mock.MockRedirectInterceptor
import com.zt.base.uc.ToastView
import ctrip.android.http.CtripHTTPClientV2
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * 配置网络库，请求重定向
 */
object ZTNetworkConfigTask : InitTask() {
    override fun init(app: Application) {
        if (!ZTDebugUtils.isDebugMode()) {
            return
        }

        val instance = CtripHTTPClientV2.getInstance()
        val okHttpClient = instance.okHttpClient

        try {
            val followRedirects = OkHttpClient::class.java.getDeclaredField("followRedirects")
            followRedirects.isAccessible = true
            // Both fields are looked up before either is written, so a missing field fails before
            // the client is changed.
            val interceptors = OkHttpClient::class.java.getDeclaredField("interceptors")
            interceptors.isAccessible = true
            // 关闭原生的重定向逻辑
            followRedirects.set(okHttpClient, false)

            // interceptors() returns a read-only list, so a copy is made; the existing
            // interceptors keep their order and the mock interceptor runs last.
            val newInterceptors = mutableListOf<Interceptor>()
            val oldInterceptors = okHttpClient.interceptors()
            newInterceptors.addAll(oldInterceptors)
            newInterceptors.add(MockRedirectInterceptor())
            interceptors.set(okHttpClient, newInterceptors)

        } catch (e: Exception) {
            ToastView.showToast("启用 mock 服务失败")
        }
    }

    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    private const val TAG = "ZTNetworkConfigTask"
}
