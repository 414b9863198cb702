/*
 * List filter hook that keeps a flight group when it reports a higher class, whatever the selected
 * items say.
 */
package com.zt.flight.global.mvp.presenter

import com.zt.base.widget.datafilter.comm.DataMenu
import com.zt.base.widget.datafilter.filter.ListFilterHook
import global.zt.flight.model.GlobalFlightGroup
import hotfix.patch.dispatcher.PatchDispatcher

class HigherClassFilter : ListFilterHook<GlobalFlightGroup, DataMenu.Item> {
    override fun test(global: GlobalFlightGroup?, targets: MutableList<DataMenu.Item>?): Boolean {
        // an installed hot-fix patch takes over this method
        if (PatchDispatcher.getDispatcher("", 1) != null) {
            return PatchDispatcher.getDispatcher("", 1).accessDispatch(1, arrayOf(global, targets), this) as Boolean
        }
        if (targets.isNullOrEmpty()) return true
        if (targets.any { it.text == "" }) return true
        // Item text is never compared here. Any selection without an empty-text item comes down to
        // the group's own hasHigherClass answer, and a null group is dropped.
        return global != null && global.hasHigherClass()
    }
}
