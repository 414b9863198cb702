/*
 * Displays a destination tab's hint label. The shorter constructors chain to the three-argument
 * one, which inflates the hint layout into this view, and setData writes the tab's tag into the
 * label.
 */
package com.zt.base.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zt.base.R
import com.zt.base.loacltab.model.HomePageDestinationTabData
import com.zt.base.widget.ZTTextView

/**
 * 目的地本地数据Tab-Hintview
 */
class LocalTabHintView : FrameLayout {

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_local_tab_hint_view, this)
    }

    /**
     * 设置数据
     */
    fun setData(homePageDestinationTabData: HomePageDestinationTabData) {

        // 提示标签文字
        val localTabHintText =
            findViewById<android.view.View>(R.id.localTabHintText) as  ZTTextView
        // The label is looked up again on each call, so setData can be called repeatedly to
        // replace the tag text.
        localTabHintText.setText(homePageDestinationTabData.getTabTag())
    }
}
