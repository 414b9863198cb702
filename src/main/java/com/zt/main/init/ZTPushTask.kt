/*
 * Sets up Umeng push in the main process. It assigns a message handler and a notification-click
 * handler, each filled with per-business handlers through addHandler, and then initializes
 * CTServerPush.
 */
package com.zt.main.init

import android.app.Application
import com.umeng.message.PushAgent
import com.zt.base.init.InitTask
import com.zt.base.push.CTServerPush
import com.zt.base.helper.ZTUmengMessageHandler
import com.zt.base.helper.ZTUmengNotificationClickHandler
import com.zt.flight.main.helper.FlightPushHelper
import com.zt.hotel.helper.HotelPushClickHandler
import com.zt.train.helper.TrainPushHelper

/**
 * 友盟推送
 */
object ZTPushTask : InitTask() {

    override fun init(app: Application) {
        val mPushAgent = PushAgent.getInstance(app)
        mPushAgent.messageHandler = createMessageHandler()
        val pushAgent = PushAgent.getInstance(app)
        pushAgent.notificationClickHandler = createNotificationClickHandler()

        // Server push is set up only after both Umeng handlers have been assigned.
        CTServerPush.initServerPushClient()
    }

    private fun createMessageHandler(): ZTUmengMessageHandler {
        return ZTUmengMessageHandler().apply {
            // Message handlers are added flight first, then train.
            addHandler(FlightPushHelper.FlightPushMessageHandler())
            addHandler(TrainPushHelper.TrainPushMessageHandler())
        }
    }

    private fun createNotificationClickHandler(): ZTUmengNotificationClickHandler {
        return ZTUmengNotificationClickHandler().apply {
            // Click handlers are added train, hotel, then flight. FlightPushHelper and
            // TrainPushHelper appear here as instances, and above through their nested
            // message-handler classes.
            addHandler(TrainPushHelper())
            addHandler(HotelPushClickHandler())
            addHandler(FlightPushHelper())
        }
    }

    override fun onlyRunMainProcess(): Boolean {
        return true
    }
}
