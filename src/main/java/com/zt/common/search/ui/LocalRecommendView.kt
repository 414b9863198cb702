/*
 * Fills a vertical block from a LocalRecommendInfo. The headline goes to the title, the first
 * entry of localRecommends goes to the hotel item view, and a second entry, if present, goes to
 * the sight item view. The layout is inflated in init, so setData can find its children only after
 * construction.
 */
package com.zt.common.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zt.base.search.LocalRecommendInfo
import com.zt.base.widget.ZTTextView
import com.zt.search.R
import hotfix.patch.dispatch.PatchDispatcher

class LocalRecommendView(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_local_recommend, this)
        orientation = VERTICAL
    }

    fun setData(recommendData: LocalRecommendInfo) {
        // When PatchDispatcher returns a patch for index 1, recommendData is handed to it and none
        // of the views below are touched.
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).accessDispatch(1, arrayOf<Any?>(recommendData), this)
            return
        }

        findViewById<ZTTextView>(R.id.tvLocalRecommendTitle).text = recommendData.headline

        // localRecommends must hold at least one entry, and entries after the second are ignored.
        findViewById<LocalRecommendItemView>(R.id.recommendHotelView).setData(recommendData.localRecommends[0])

        if (recommendData.localRecommends.size > 1) {
            findViewById<LocalRecommendItemView>(R.id.recommendSightView).apply {
                visibility = View.VISIBLE
                setData(recommendData.localRecommends[1])
            }
        } else {
            // With exactly one entry the sight view is removed from layout, so a view shown by an
            // earlier call does not keep stale data on screen.
            findViewById<LocalRecommendItemView>(R.id.recommendSightView).visibility = View.GONE
        }
    }

}
