/*
 * Base type for the flight pop-up views: a plain FrameLayout that subclasses inflate their own
 * layouts into.
 */
package com.zt.flight.common.widget.popwindow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BasePopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

}
