/*
 * Completes Umeng setup in every process. It reads the key stored under UMENG_APPKEY and the
 * channel, and logs both. It then initialises UMConfigure as a phone device with the push secret
 * and signs the analytics profile in under the client ID.
 */
package com.zt.main.init

import android.app.Application

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.zt.base.config.Config
import com.zt.base.init.InitTask
import com.zt.base.utils.AppUtil
import com.zt.base.utils.SYLog

import ctrip.android.service.clientinfo.ClientID

object ZTUmengInitTask : InitTask() {
    override fun init(app: Application) {
        val appKey = AppUtil.readKeyStr(app,"UMENG_APPKEY")
        val channel = AppUtil.getUMChannel(app)
        // The !! throws when no key is read, so UMConfigure.init is never reached in that case.
        SYLog.d("UM_INIT", "app key is ${appKey!!}")
        SYLog.d("UM_INIT", "channel is $channel")
        UMConfigure.init(app,
                appKey,
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                Config.UMENG_PUSH_SECRET)
        MobclickAgent.onProfileSignIn(ClientID.getClientID())
    }

    override fun onlyRunMainProcess(): Boolean {
        return false
    }
}
