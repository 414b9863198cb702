/*
 * Shows a horizontal row of hot-search rank lists. setData hides the whole view when the data or
 * its rank list is null or empty. Otherwise it makes the view visible, logs the data's view trace
 * and hands the list to populateItems. populateItems clears the container and adds one
 * HotSearchRankList per item, each sized to the shared companion width.
 */
package com.zt.common.search.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BackgroundDrawableUtils
import com.zt.common.search.data.GlobalSearchRankItem
import com.zt.common.search.data.HotSearchRankData
import com.zt.search.R
import ctrip.foundation.util.DeviceUtil

class HotSearchRankView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        inflate(context, R.layout.layout_hot_search_rank_view, this)
    }

    /**
     * itemWidth is computed once, when the companion object is first initialised, and is a var
     * shared by every instance of this view.
     */
    companion object {
        // Width of one rank list: four fifths of the screen width minus the side margins
        var itemWidth = (DeviceUtil.getScreenWidth() - AppViewUtil.dp2px(25)) * 4 / 5
    }

    fun setData(data: HotSearchRankData?) {
        if (data == null || data.globalSearchRankList == null || data.globalSearchRankList!!.size == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ZTUBTLogUtil.logTrace(data.ubtView)
        populateItems(data.globalSearchRankList!!)
    }


    private fun populateItems(list: List<GlobalSearchRankItem>) {
        val bgView = findViewById<View>(R.id.view_gradient_bg)
        bgView.background = BackgroundDrawableUtils.getBgFourOvalDrawable(
            intArrayOf(
                Color.parseColor(""),
                Color.parseColor("")
            ), "",
            0f, 0f, 0f, 0f
        )
        // Clearing first makes a second setData call replace the earlier rank lists instead of
        // appending to them.
        findViewById<LinearLayout>(R.id.container).removeAllViews()
        val size = list.size
        for ((i, item) in list.withIndex()) {
            val itemView = HotSearchRankList(context)
            itemView.setData(item)
            val lp = MarginLayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Edge items get a 15dp outer margin, and neighbours are separated by 5dp + 5dp =
            // 10dp. With a single item, both of its margins are 15dp.
            lp.marginStart = if (i == 0) AppViewUtil.dp2px(15) else AppViewUtil.dp2px(5)
            lp.marginEnd = if (i == size - 1) AppViewUtil.dp2px(15) else AppViewUtil.dp2px(5)
            findViewById<LinearLayout>(R.id.container).addView(itemView, lp)
        }
    }
}
