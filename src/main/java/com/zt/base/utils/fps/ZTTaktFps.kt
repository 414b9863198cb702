/*
 * Shows an on-screen frame-rate overlay through the Takt library, and only in debug mode. Callers
 * reach it through the shared instance: play configures and starts the overlay, and finish stops
 * it. play also needs a stored preference flag to be true, and its listener logs every reported
 * rate. Each entry point first checks its own dispatcher slot; when one is found, the call goes
 * there and the local body is skipped.
 */
package com.zt.base.utils.fps

import com.zt.base.BaseApplication
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.utils.SYLog

import hotfix.patch.dispatch.PatchDispatcher
import jp.wasabeef.takt.Audience
import jp.wasabeef.takt.Seat
import jp.wasabeef.takt.Takt

class ZTTaktFps {

    companion object {

        const val TAG = ""

        private val INSTANCE = ZTTaktFps()

        /**
         * Returns the single instance created at class load, unless a dispatcher for slot 1
         * supplies another object in its place.
         */
        val instance: ZTTaktFps
            get() {
                return if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(), this) as ZTTaktFps
                } else {
                    INSTANCE
                }
            }
    }


    fun play() {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(), this)
            return
        }
        if (!ZTDebugUtils.isDebugMode()) return

        // The preference defaults to false, so the overlay stays off until the flag has been
        // stored as true.
        if (ZTSharePrefs.getInstance().getBoolean("", false)) {
            // Places the overlay at the top right with an interval of 250, text size 14 and 80%
            // opacity.
            Takt.stock(BaseApplication.getApp())
                .seat(Seat.TOP_RIGHT)
                .interval(250)
                .size(14f)
                .alpha(0.8f)
                .listener(object : Audience {
                    override fun heartbeat(fps: Double) {
                        if (PatchDispatcher.lookup("", 1) != null) {
                            PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(fps), this)
                            return
                        }
                        SYLog.d("$fps")
                    }
                })
            // The overlay is configured above through stock, so that call has to come before play.
            Takt.play()
        }
    }

    fun finish() {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, arrayOf<Any?>(), this)
            return
        }
        if (!ZTDebugUtils.isDebugMode()) return

        // Like play, this does nothing outside debug mode, where the overlay is never started.
        Takt.finish()
    }
}
