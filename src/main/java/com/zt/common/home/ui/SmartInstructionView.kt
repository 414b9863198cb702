/*
 * Shows the home page's smart trip instruction panel: the layout is inflated into this view at
 * construction, and each time the view is attached to a window it reads a config model under a
 * fixed key. The model fills a title and three fixed steps (search, price compare, book), each
 * with an icon, title and subtitle.
 */
package com.zt.common.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zt.base.config.ZTConfigManager
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.PubFun
import com.zt.common.R
import com.zt.common.home.data.SmartInstructionModel

import hotfix.patch.dispatch.PatchDispatcher

import kotlinx.android.synthetic.main.view_trip_desc.view.*

/**
 * 说明：首页智能行程说明
 */
class SmartInstructionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // Passing this view as parent with attach true makes the layout's views children of this view,
    // which the synthetic view references below rely on.
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_trip_desc, this, true)
    }

    override fun onAttachedToWindow() {
        // A returned patch replaces the whole method, including the super call.
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, emptyArray<Any>(), this)
            return
        }

        super.onAttachedToWindow()
        // When the config lookup gives null, nothing is filled and the layout keeps its inflated
        // content.
        ZTConfigManager.getConfig("smart_trip_home_instruction",
            SmartInstructionModel::class.java, null)?.let {
            val list = it.instruction
            // Entries map by index to fixed slots, so only exactly three are used; an empty list
            // or, for example, four entries leaves every field untouched, title included.
            if (PubFun.isEmpty(list) || list.size != 3) return@let

            trip_desc_title_tv.text = it.title

            // Each icon load is given a local drawable matching its slot as the default image.
            ImageLoader.displayWithGlide(context, trip_desc_search_iv, list[0].icon, R.drawable.ic_smart_trip_home_desc_search)
            trip_desc_search_title_tv.text = list[0].title
            trip_desc_search_subtitle_tv.text = list[0].subtitle

            ImageLoader.displayWithGlide(context, trip_desc_compare_price_iv, list[1].icon, R.drawable.ic_smart_trip_home_compare_price)
            trip_desc_compare_price_title_tv.text = list[1].title
            trip_desc_compare_price_subtitle_tv.text = list[1].subtitle

            ImageLoader.displayWithGlide(context, trip_desc_book_iv, list[2].icon, R.drawable.ic_smart_trip_home_book)
            trip_desc_book_title_tv.text = list[2].title
            trip_desc_book_subtitle_tv.text = list[2].subtitle
        }
    }
}
