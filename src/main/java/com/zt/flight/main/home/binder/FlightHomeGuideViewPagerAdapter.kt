/*
 * Feeds pages of guides to a ViewPager as a carousel that keeps scrolling in both directions.
 * setData stores the length of one page list and fills pages with back-to-back copies of that
 * list, and getCount reports all the copies. instantiateItem builds a vertical RecyclerView for
 * each position. finishUpdate moves the pager from the start of the first or third copy back to
 * the middle copy without animation. setData has to be followed by notifyDataSetChanged, because
 * the count changes.
 */
package com.zt.flight.main.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zt.flight.R
import com.zt.flight.core.pool.FlightViewPools
import com.zt.flight.main.model.FlightFlyGuide
import hotfix.patch.dispatch.PatchDispatcher
import me.drakeet.multitype.MultiTypeAdapter

class FlightHomeGuideViewPagerAdapter(private val pool: FlightViewPools, private val viewPager: ViewPager) : PagerAdapter() {
    /**
     * pages holds the repeated copies that the pager indexes. pageCount is the length of one copy
     * and marks where the middle copy begins.
     */
    private var pages: ArrayList<List<FlightFlyGuide>> = arrayListOf()
    private var pageCount = 0

    fun setData(list: ArrayList<List<FlightFlyGuide>>) {
        // a loaded hotfix patch replaces the method body
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any>(list), this)
            return
        }
        pageCount = list.size
        pages.clear()
        // the pages are repeated so the pager can keep scrolling in both directions
        (0 until if (list.size == 1) 4 else 3).forEach { index -> pages.addAll(list) }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return PatchDispatcher.getPatch("", 5).dispatch(5, arrayOf<Any>(container, position), this)
        }
        val view = LayoutInflater.from(container.context).inflate(R.layout.layout_home_fly_guide_vertical_list, container, false)
        // Each page gets its own MultiTypeAdapter but shares the type pool from FlightViewPools,
        // so the binders registered in that pool draw the page's guides.
        val adapter = MultiTypeAdapter(emptyList<Any>(), pool.getMultiTypePool())
        view.findViewById<RecyclerView>(R.id.flight_guide_vertical_recycler_view).apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(container.context)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        adapter.items = pages[position]
        adapter.notifyDataSetChanged()
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        if (PatchDispatcher.getPatch("", 3) != null) {
            return PatchDispatcher.getPatch("", 3).dispatch(3, arrayOf<Any>(view, `object`), this) as Boolean
        }
        // instantiateItem returns the page view itself as the key object, so the match is simply
        // identity with the view.
        return view == `object`
    }

    override fun getCount(): Int {
        if (PatchDispatcher.getPatch("", 4) != null) {
            return PatchDispatcher.getPatch("", 4).dispatch(4, arrayOf<Any>(), this) as Int
        }
        return pages.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, arrayOf<Any>(container, position, `object`), this)
            return
        }
        container.removeView(`object` as View)
    }

    override fun finishUpdate(container: ViewGroup) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf<Any>(container), this)
            return
        }
        try {
            val currentPage = viewPager.currentItem
            // jump back to the same page in the middle copy
            if (currentPage == 0 || currentPage == pageCount * 2) {
                viewPager.setCurrentItem(pageCount, false)
            }
        } catch (e: Exception) {
        }
    }


}
