/*
 * Binds one scenic-spot entry together with its rank number. setData loads the spot image and a
 * fixed rank badge image, then fills the title, grade, price and sales texts. The separator line
 * is shown only when both sales and grade are non-empty. Tapping the item logs a click trace and
 * opens the entry's jump URL.
 */
package com.zt.common.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTRoundImageView
import com.zt.base.widget.ZTTextView
import com.zt.common.search.data.ScenicSpotItem
import com.zt.search.R

class HotSearchScenicItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {
    init {
        inflate(getContext(), R.layout.layout_hot_search_scenic_item, this)
    }

    companion object {

        const val RANK_BG =
            "https://images.cdn.example/train/rank/img_paiming@3x.png"
    }

    fun setData(data: ScenicSpotItem, rank: Int) {
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_scenic), data.imageUrl)
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_rank_bg), RANK_BG)
        // The rank is printed exactly as passed, so a caller passing 3 gets "3"; callers decide
        // whether numbering starts at 0 or 1.
        findViewById<ZTTextView>(R.id.tv_rank).text = rank.toString()
        findViewById<ZTTextView>(R.id.tv_title).text = data.name
        findViewById<ZTTextView>(R.id.tv_grade).text = data.grade
        findViewById<ZTTextView>(R.id.tv_price).text = data.price
        findViewById<ZTTextView>(R.id.tv_sales).text = data.sales
        // If either sales or grade is empty, the line is set to GONE, so it takes no space in the
        // layout.
        if (StringUtil.strIsNotEmpty(data.sales) && StringUtil.strIsNotEmpty(data.grade)) {
            findViewById<View>(R.id.line).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.line).visibility = View.GONE
        }
        // Each call replaces the previous click listener, so a tap always opens the URL of the
        // most recently bound data.
        setOnClickListener {
            ZTUBTLogUtil.logTrace("search_list_tourism_sku_click")
            URIUtil.openURI(context, data.jumpUrl)
        }
    }
}
