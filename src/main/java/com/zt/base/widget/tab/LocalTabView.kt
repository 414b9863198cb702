/*
 * Shows a destination tab's title and makes the whole view open the tab's URL when tapped. setData
 * fills in the title, logs an exposure trace and installs a click listener that logs a click trace
 * before opening the URL.
 */
package com.zt.base.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zt.base.R
import com.zt.base.loacltab.model.HomePageDestinationTabData
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView

/**
 * 目的地本地数据Tab
 */
class LocalTabView : FrameLayout {

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_local_tab_view, this)
    }

    /**
     * 设置数据
     */
    fun setData(homePageDestinationTabData: HomePageDestinationTabData) {

        val localTabName = findViewById<View>(R.id.localTabName) as ZTTextView
        localTabName.setText(homePageDestinationTabData.getTabTitle())
        // 日志-曝光
        ZTUBTLogUtil.logTrace(homePageDestinationTabData.getUbtView())

        // 点击跳转
        setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                // 日志-点击
                ZTUBTLogUtil.logTrace(homePageDestinationTabData.getUbtClick())

                // 点击跳转 URIUtil
                URIUtil.openURI(getContext(), homePageDestinationTabData.getTabUrl())
            }
        })
    }
}
