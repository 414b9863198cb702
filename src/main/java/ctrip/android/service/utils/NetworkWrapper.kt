/*
 * Holds work back until the device has a network, and refuses HTTP sends once the app has stayed
 * in the background too long. doUntilNetworkAvailable runs the work at once on the calling thread
 * when the network is up; otherwise it passes the work, retry count, delay and log tag to
 * NetworkWorkWrapper, scheduled on a background thread after delayTimeMillis.
 * sendHTTPRequestUntilResponse wraps the request and callback in HTTPRequestWorkRunnable and sends
 * it down that same path.
 */
package ctrip.android.service.utils

import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPException
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.NetworkStateUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

object NetworkWrapper {

    private const val defaultNetworkAvailableRetryCount = 3
    private const val defaultNetworkAvailableRetryDelay = 1000L

    /**
     * Three minutes, 180000 ms.
     */
    private const val appBackgroundTime = 3 * 60 * 1000L

    @JvmOverloads
    fun doUntilNetworkAvailable(
        work: Runnable,
        retryCount: Int = defaultNetworkAvailableRetryCount,
        delayTimeMillis: Long = defaultNetworkAvailableRetryDelay,
        doWorkFinally: Boolean = true,
        logTag: String = "NetworkWrapper"
    ) {
        if (NetworkStateUtil.checkNetworkState()) {
            work.run()
        } else {
            val networkWorkWrapper = NetworkWorkWrapper(
                retryCount,
                work,
                logTag = logTag,
                doWorkFinally = doWorkFinally,
                delayTimeMillis = delayTimeMillis
            )
            ThreadUtils.runOnBackgroundThread(networkWorkWrapper, delayTimeMillis)
        }
    }

    @JvmOverloads
    fun <M> sendHTTPRequestUntilResponse(
        request: CTHTTPRequest<M>,
        callback: CTHTTPCallback<M>,
        doWorkFinally: Boolean = true,
        neverSendWhenBackgroundTime: Long = appBackgroundTime,//应用退出后台过久 不发送
        delayTimeMillis: Long = defaultNetworkAvailableRetryDelay
    ) {
        // A background time of 0 or less skips this check; e.g. backgrounded at T and called at T
        // + 200000, which exceeds 180000, so the request is not sent.
        if (FoundationContextHolder.getAppOnBackgroundTime() > 0 && (System.currentTimeMillis() - FoundationContextHolder.getAppOnBackgroundTime() > neverSendWhenBackgroundTime)) {
            if (LogUtil.toastLgEnable()) {
                LogUtil.e("NetworkWrapper", "退出后台超过${System.currentTimeMillis() - FoundationContextHolder.getAppOnBackgroundTime()},服务不发送")
            }
            val error = CTHTTPError<M>()
            // The callback still gets onError with code -120, so the caller learns the request was
            // never sent.
            error.exception = CTHTTPException(-120, "sendHTTPRequestUntilResponse background exception", IllegalArgumentException("background exception"))
            callback.onError(error)
            return
        }
        doUntilNetworkAvailable(
            HTTPRequestWorkRunnable<M>(callback, request),
            logTag = request.url,
            doWorkFinally = doWorkFinally,
            delayTimeMillis = delayTimeMillis
        )
    }

}
