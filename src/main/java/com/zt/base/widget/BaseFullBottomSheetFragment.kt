package com.zt.base.widget

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet dialog whose sheet can open to the full height of its content. Without the middle state
 * ([setNeedMiddleState] false) it opens expanded at once and closes without stopping half way.
 */
open class BaseFullBottomSheetFragment : BottomSheetDialogFragment() {

    private var needMiddleState = true

    fun setNeedMiddleState(need: Boolean) {
        needMiddleState = need
    }

    override fun onStart() {
        super.onStart()
        val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
        if (!needMiddleState) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
