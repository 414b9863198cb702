/*
 * Main-process pre-setup for push and analytics. It builds an ACCS client config from the Umeng
 * app key and push secret under the tag "default", and registers that same tag with
 * TaobaoRegister. After that it calls UMConfigure.preInit with the key and channel.
 */
package com.zt.main.init

import android.app.Application

import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.agoo.TaobaoRegister
import com.umeng.commonsdk.UMConfigure
import com.zt.base.config.Config
import com.zt.base.init.InitTask
import com.zt.base.utils.AppUtil

object ZTUmengPreInitTask : InitTask() {
    override fun init(app: Application) {
        val appKey = AppUtil.readKeyStr(app, "UMENG_APPKEY")
        val channel = AppUtil.getUMChannel(app)
        // The !! throws here when no key is read, before any setup runs.
        val appKeyMessage = "app key is ${appKey!!}"
        val channelMessage = "channel is $channel"

        // ACCS or registration failures are only printed, so preInit below still runs.
        try {
            val config = AccsClientConfig.Builder()
                    .setAppKey("umeng:$appKey")
                    .setAppSecret(Config.UMENG_PUSH_SECRET)
                    .setTag("default")
            ACCSClient.init(app, config.build())
            TaobaoRegister.setAccsConfigTag(app, "default")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        UMConfigure.preInit(app, appKey, channel)
    }

    override fun onlyRunMainProcess(): Boolean {
        return true
    }
}
