package com.zt.hotel.net

import com.zt.base.core.api.ApiCallback
import com.zt.base.core.api2.request.ZTRequest
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject

/**
 * Builds the hotel's requests to the SOA gateway: service [serviceCode] (its number), method [method], the reply read
 * into the given class. [HotelRequest.call] sends it on a background thread and hands the reply to the callback on
 * the main thread.
 */
object HotelRequestFactory {

    @JvmStatic
    fun <T> createRequest(serviceCode: String, method: String, clazz: Class<T>): HotelRequest<T> =
        HotelRequest(ZTRequest.build(serviceCode.toIntOrNull() ?: 0, method, clazz))
}

class HotelRequest<T>(private val request: ZTRequest<T>) {

    fun addParams(params: JSONObject?): HotelRequest<T> {
        request.addParams(params)
        return this
    }

    /** A header sent with the request; a header without a name or value is not sent (HTTP has no such header). */
    fun addHeader(name: String, value: String?): HotelRequest<T> {
        if (name.isNotEmpty() && value != null) {
            request.headers[name] = value
        }
        return this
    }

    /** An empty reply or a failed send reaches [callback] as an error (code -1). */
    fun call(callback: ApiCallback<T>) {
        ThreadUtils.runOnBackgroundThread {
            val reply = try {
                request.execute()
            } catch (e: Exception) {
                ThreadUtils.runOnUiThread { callback.onError(-1, e.message) }
                return@runOnBackgroundThread
            }
            ThreadUtils.runOnUiThread {
                if (reply != null) callback.onSuccess(reply) else callback.onError(-1, "empty reply")
            }
        }
    }
}
