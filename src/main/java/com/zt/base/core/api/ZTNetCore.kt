/*
 * Sends a CTHTTPRequest through the shared CTHTTPClient and maps the outcome to one of three
 * results: network error, success or API error. One overload posts a ZTResponse to a LiveData, and
 * the other calls an ApiCallback. Both treat a missing response body as a network error and a
 * resultCode of 1 as success. Both sinks are nullable, so passing null still sends the request but
 * drops its result.
 */
package com.zt.base.core.api

import androidx.lifecycle.MutableLiveData

import com.zt.base.core.api.res.ZTBaseResponse
import com.zt.base.core.api.res.ZTResponse

import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse

/**
 * 网络请求相关，必须泛型约束为 ZTBaseResponse 的子类
 */
object ZTNetCore {
    /**
     * This code and message go to ApiCallback.onError when no usable response body arrived, which
     * keeps them apart from server result codes.
     */
    const val NET_ERROR_CODE = -999
    const val NET_ERROR_MSG = ""

    /**
     * 发起请求
     */
    fun <T : ZTBaseResponse> call(request: CTHTTPRequest<T>, liveData: MutableLiveData<ZTResponse<T>>?) {

        CTHTTPClient.getInstance().sendRequest(request, object : CTHTTPCallback<T> {
            override fun onError(error: CTHTTPError<T>?) {
                // The LiveData value setter must be called on the main thread.
                liveData?.value = ZTResponse(ZTResponse.ResultType.NET_ERROR)
            }

            override fun onResponse(httpResponse: CTHTTPResponse<T>) {
                val response = httpResponse.responseBean
                if (response == null) {
                    liveData?.value = ZTResponse(ZTResponse.ResultType.NET_ERROR)
                } else {
                    // Any other code, such as 0 or -1, becomes API_ERROR and carries the server's
                    // code and message.
                    if (response.resultCode == 1) {
                        liveData?.value = ZTResponse(ZTResponse.ResultType.SUCCESS, response)
                    } else {
                        liveData?.value = ZTResponse(ZTResponse.ResultType.API_ERROR, null, response.resultCode, response.resultMessage)
                    }
                }
            }
        })
    }

    /**
     * 发起请求
     */
    fun <T : ZTBaseResponse> call(request: CTHTTPRequest<T>, apiCallback: ApiCallback<T>?) {

        CTHTTPClient.getInstance().sendRequest(request, object : CTHTTPCallback<T> {
            override fun onError(error: CTHTTPError<T>?) {
                apiCallback?.onError(NET_ERROR_CODE, NET_ERROR_MSG)
            }

            // Here the response wrapper itself may be null, and a null wrapper takes the same
            // network-error path as a null body.
            override fun onResponse(httpResponse: CTHTTPResponse<T>?) {
                val response = httpResponse?.responseBean
                if (response == null) {
                    apiCallback?.onError(NET_ERROR_CODE, NET_ERROR_MSG)
                } else {
                    if (response.resultCode == 1) {
                        apiCallback?.onSuccess(response)
                    } else {
                        apiCallback?.onError(response.resultCode, response.resultMessage)
                    }
                }
            }
        })
    }

    /**
     * 取消请求
     */
    fun <T> cancel(request: CTHTTPRequest<T>) {
        // The type parameter is unbounded, so a request can be cancelled whatever its response
        // type.
        CTHTTPClient.getInstance().cancelRequest(request)
    }
}
