package ctrip.android.service.utils

import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.NetworkStateUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * Runs the work once a network is there: each try without a network waits delayTimeMillis and
 * tries again, up to retryCount times; after the last try the work still runs if doWorkFinally.
 */
internal class NetworkWorkWrapper(
    private val retryCount: Int,
    private val work: Runnable,
    private val logTag: String = "NetworkWrapper",
    private val doWorkFinally: Boolean = true,
    private val delayTimeMillis: Long = 1000L
) : Runnable {
    private var triesLeft = retryCount

    override fun run() {
        if (NetworkStateUtil.checkNetworkState()) {
            work.run()
            return
        }
        if (triesLeft > 0) {
            triesLeft--
            LogUtil.d(logTag, "no network, retry in $delayTimeMillis ms ($triesLeft left)")
            ThreadUtils.runOnBackgroundThread(this, delayTimeMillis)
        } else if (doWorkFinally) {
            work.run()
        }
    }
}
