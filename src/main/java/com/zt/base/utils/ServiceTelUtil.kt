/*
 * Fetches the service phone number on a background thread and reports the result to the callback
 * on the UI thread.
 */
package com.zt.base.utils

import android.text.TextUtils
import com.zt.base.api.ServiceTelApi
import ctrip.foundation.util.threadUtils.ThreadUtils

object ServiceTelUtil {

    @JvmStatic
    fun getServiceTel(callback: ServiceTelCallback?) {
        ThreadUtils.runOnBackgroundThread(object : Runnable {
            override fun run() {
                // This request runs even when callback is null, but then nothing is delivered.
                var telString = ServiceTelApi().getServiceTel()
                callback?.apply {
                    ThreadUtils.runOnUiThread(object : Runnable {
                        override fun run() {
                            // isEmpty treats null and empty strings alike, so both reach onFailed.
                            if (TextUtils.isEmpty(telString)) {
                                onFailed()
                            } else {
                                onSuccess(telString)
                            }
                        }
                    })
                }
            }
        })
    }


    interface ServiceTelCallback {
        fun onSuccess(serviceTel: String?)
        fun onFailed()
    }


}
