/*
 * Counts down to lastTimeInMillis, measured from server time, in one-second steps. A Timer thread
 * lowers the remaining time and posts messages to a main-looper handler, which turns them into
 * tick or finish callbacks. Set lastTimeInMillis and the callbacks before calling start.
 */
package com.zt.base.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.Timer
import java.util.TimerTask

/**
 * 倒计时时间戳工具
 */
class CDTimerUtil {

    //0: hours are left out while they are zero; otherwise hours, minutes and seconds are shown
    var timeFormatType = 0
    /**
     * Lowered by the timer thread and read on the main thread when a tick is reported.
     */
    private var remainTimeInMillis: Long = 0
    //过期时间点
    var lastTimeInMillis: Long = 0
    private val ONE_SECOND: Long = 1000
    //计时器
    private var timer: Timer? = null
    //计时完成回调
    private var finishCallback: FinishCallback? = null
    //计时回调
    private var tickCallback: TickCallback? = null

    /**
     * Runs on the main looper, so callbacks fire on the UI thread. what 1 reports a tick, and what
     * 2 reports finish and then stops the timer.
     */
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            val what = msg?.what
            if (what != null && what == 1 ) {
                tickCallback?.onTick(remainTimeInMillis,getTalkTime((remainTimeInMillis / ONE_SECOND).toInt()))
            }
            else if (what != null && what == 2) {
                finishCallback?.onFinish()
                cancel()
            }
        }
    }

    /**
     * 取消计时
     */
    fun cancel() {
        if (timer != null) {
            timer?.cancel()
        }
    }

    fun getTalkTime(time: Int): String {
        // Splits whole seconds into parts: 3725 gives 1 hour, 2 minutes and 5 seconds.
        val hour = time / 3600
        val minute = time % 3600 / 60
        val second = time % 60
        val talkTime: String
        talkTime = if (timeFormatType == 0 && hour == 0) {
            String.format("", minute, second)
        } else {
            String.format("", hour, minute, second)
        }

        return talkTime
    }

    fun setFinishCallback(finishCallback: FinishCallback) {
        this.finishCallback = finishCallback
    }

    fun setTickCallback(tickCallback: TickCallback) {
        this.tickCallback = tickCallback
    }

    fun start() {
        try {
            timer = Timer()
            val nowDate = PubFun.getServerTime()
            val nowTimeInMillis = nowDate.time
            // A deadline at or before server now fires finish at once on the caller's thread and
            // schedules nothing.
            if (lastTimeInMillis > nowTimeInMillis) {
                remainTimeInMillis = lastTimeInMillis - nowTimeInMillis
                // The first run comes with no delay, so the first tick already shows one second
                // less than the computed remainder.
                timer!!.schedule(CountTask(), 0, ONE_SECOND)
            } else {
                finishCallback?.onFinish()
            }
        } catch (e: Exception) {
        }

    }

    inner class CountTask : TimerTask() {
        override fun run() {
            // Example: with 2500 ms left, the runs give ticks at 1500 and 500, then -500 triggers
            // finish.
            remainTimeInMillis -= ONE_SECOND
            val msg = Message.obtain()
            msg.what = if (remainTimeInMillis <= 0) 2 else 1
            handler.sendMessage(msg)
        }
    }

    interface FinishCallback {
        fun onFinish()
    }

    interface TickCallback {
        fun onTick(pMillisUntilFinished: Long, remainTime: String)
    }
}
