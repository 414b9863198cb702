/*
 * Caches the current network type string and reads the mobile operator from the SIM. The first
 * call to getNetWorkTypeInfo runs init, which reads the type once and registers a change listener
 * that overwrites the cache. Later calls only read the cached value. The operator is read again on
 * every call and falls back to Other when the service is missing, the code is empty or anything
 * throws.
 */
package com.zt.base.utils.network

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import ctrip.foundation.util.NetworkStateUtil

import hotfix.patch.dispatch.PatchDispatcher

/**
 * 网络辅助
 */
object ZTNetWorkUtil {

    private const val TAG = ""

    /**
     * Stays false until init has finished both the first read and the listener registration.
     */
    private var isInit = false

    private var sNetworkTypeInfo: String? = null

    /**
     * 获取网络类型
     */
    @JvmStatic
    fun getNetWorkTypeInfo(): String? {
        // 只有第一次调用会执行system api，之后只需从内存读取数据即可
        if (PatchDispatcher.lookup("", 2) != null) {
            // When a dispatcher handles this call, init is not run and the cached value is not
            // read.
            return PatchDispatcher.lookup("", 2).dispatch(2, arrayOf<Any?>(), null) as String?
        }
        if (!isInit) {
            init()
        }
        return sNetworkTypeInfo
    }

    private fun init() {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(), this)
            return
        }
        sNetworkTypeInfo = NetworkStateUtil.getNetworkTypeInfo()
        // The listener keeps the cache current after the first read; info may be null, and the
        // cache then becomes null.
        NetworkStateUtil.addNetworkChangeListener(object : NetworkStateUtil.CTNetworkChangeListener {
            override fun onChange(info: String?, available: Boolean) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    // the flag is handed over as a byte (1 or 0)
                    PatchDispatcher.lookup("", 1)
                        .dispatch(1, arrayOf<Any?>(info, (if (available) 1 else 0).toByte()), this)
                    return
                }
                sNetworkTypeInfo = info
            }
        })
        // Set last, so init runs again on a later call if anything above throws first.
        isInit = true
    }

    /**
     * 获取当前网络运营商
     */
    fun getNetworkOperator(context: Context): NetworkOperator {
        if (PatchDispatcher.lookup("", 3) != null) {
            return PatchDispatcher.lookup("", 3).dispatch(3, arrayOf<Any?>(context), this) as NetworkOperator
        }
        try {
            val telephonyManger = ContextCompat.getSystemService(context, TelephonyManager::class.java)
            telephonyManger?.let {
                val operatorStr = it.simOperator

                // An empty or null SIM code, for example with no SIM ready, maps to Other.
                if (TextUtils.isEmpty(operatorStr)) {
                    return NetworkOperator.Other
                } else {
                    // A numeric code such as "12345" becomes 12345 before the enum lookup; a
                    // non-numeric code throws and the catch turns it into Other.
                    val operatorCode = Integer.valueOf(operatorStr)
                    return NetworkOperator.from(operatorCode)
                }
            } ?: run {
                // Reached when no TelephonyManager service is available.
                return NetworkOperator.Other
            }
        } catch (th: Throwable) {
            return NetworkOperator.Other
        }
    }
}
