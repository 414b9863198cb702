package com.zt.base.utils.screenshot

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zt.base.utils.ScreenShotListenManager
import ctrip.foundation.FoundationContextHolder

/**
 * A module's screenshot hook. Once [register]ed it watches the media store for new screenshots (with a
 * [ScreenShotListenManager] of its own); a shot taken while the resumed activity is one that [check] accepts goes
 * to [onShot] with the image's path.
 */
abstract class ScreenShotObserver(val moduleName: String) {

    private var manager: ScreenShotListenManager? = null

    /** Whether a screenshot of [activity] belongs to this module. */
    abstract fun check(activity: Activity): Boolean

    abstract fun onShot(activity: Activity, imagePath: String)

    fun register(context: Context) {
        if (manager != null) return
        manager = ScreenShotListenManager.newInstance(context).also { it.setListener { path -> dispatch(path) } }
    }

    private fun dispatch(imagePath: String) {
        val activity = FoundationContextHolder.getCurrentActivity() ?: return
        val resumed = (activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        if (resumed && !activity.isFinishing && check(activity)) {
            onShot(activity, imagePath)
        }
    }
}
