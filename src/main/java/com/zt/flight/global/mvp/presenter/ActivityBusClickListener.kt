/*
 * Click listener that hands every click to the bus, using the activity held since construction as
 * the call's context.
 */
package com.zt.flight.global.mvp.presenter

import android.app.Activity
import android.view.View
import ctrip.android.bus.Bus
import hotfix.patch.dispatcher.PatchDispatcher

internal class ActivityBusClickListener constructor(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // an installed hot-fix patch takes over this method
        if (PatchDispatcher.getDispatcher("", 1) != null) {
            // Only the clicked view is passed to the patch.
            PatchDispatcher.getDispatcher("", 1).accessDispatch(1, arrayOf(view), this)
        } else Bus.callData(activity, "")
    }
}
