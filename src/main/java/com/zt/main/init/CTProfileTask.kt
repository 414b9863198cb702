/*
 * Uploads a device profile through DeviceProfileManager with the app ID, the client ID and a
 * callback that writes only a debug log line on success or failure; background and
 * main-process-only overrides both return true.
 */
package com.zt.main.init

import android.app.Application
import android.os.Build

import com.zt.base.init.InitTask

import ctrip.android.service.clientinfo.DeviceProfileManager
import ctrip.common.BaseLibInit
import ctrip.common.util.ClientInfoUtil
import ctrip.foundation.util.LogUtil

object CTProfileTask : InitTask() {
    override fun isRunOnBackground(): Boolean {
        return true
    }

    override fun onlyRunMainProcess(): Boolean {
        return true
    }

    override fun init(app: Application) {
        try {
            // API levels below 21 return before any upload, and any Exception thrown while
            // starting the upload is caught and dropped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
            DeviceProfileManager.uploadDeviceProfile(
                app,
                BaseLibInit.APP_ID,
                ClientInfoUtil.getClientId(),
                DeviceInfoResultCallback()
            )
        } catch (e: Exception) {
        }
    }

    /**
     * 类描述: 手机档案上传回调类
     */
    class DeviceInfoResultCallback : DeviceProfileManager.OnSendDeviceInfoResult {

        override fun onFailed() {
            LogUtil.d("")
        }

        override fun onSuccess() {
            LogUtil.d("")
        }
    }


}
