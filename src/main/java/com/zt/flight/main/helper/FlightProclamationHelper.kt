/*
 * Turns each entry of an announcement into its own notice bar, so the entries stack in the given
 * container in list order.
 */
package com.zt.flight.main.helper

import android.app.Activity
import com.zt.flight.main.model.FlightProclamation

/** Shows the flight announcements as notice bars in a page's notice container. */
object FlightProclamationHelper {

    @JvmStatic
    fun showNotice(activity: Activity?, containerId: Int, proclamation: FlightProclamation?) {
        if (activity == null) return
        // A null announcement or list shows nothing. Each bar uses notice type 1 and keeps the
        // default close mark.
        proclamation?.proclamationList?.forEach {
            FlightNoticeHelper.NoticeBuilder(activity, 1)
                .setLevel(it.level)
                .setTitle(it.title)
                .setButtonTag(it.buttonTag)
                .setContent(it.content)
                .setIcon(it.icon)
                .setWebTitle(it.webTitle)
                .build()
                .show(activity, containerId)
        }
    }
}
