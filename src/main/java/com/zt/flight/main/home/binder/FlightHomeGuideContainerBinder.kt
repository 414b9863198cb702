/*
 * Shows a titled block of flight guides as a horizontally paged carousel inside the home list. The
 * holder's init wires one FlightHomeGuideViewPagerAdapter, built from the shared FlightViewPools,
 * into the ViewPager. Each bind sets the title and the "more" link and splits the guides into
 * pages of three. It then pushes those pages into the pager adapter and sizes the indicator before
 * attaching it to the pager.
 */
package com.zt.flight.main.home.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.zt.base.BaseApplication
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.core.pool.FlightViewPools
import com.zt.flight.main.home.component.FlightHomeGuideIndicatorView
import com.zt.flight.main.model.FlightFlyGuide
import com.zt.flight.main.model.FlightFlyGuideViewModel
import hotfix.patch.dispatch.PatchDispatcher
import me.drakeet.multitype.ItemViewBinder
import kotlin.math.min

class FlightHomeGuideContainerBinder(private val pool: FlightViewPools) : ItemViewBinder<FlightFlyGuideViewModel, FlightHomeGuideContainerBinder.FlightHomeGuideContainerHolder>() {

    override fun onBindViewHolder(holder: FlightHomeGuideContainerHolder, item: FlightFlyGuideViewModel) {
        // a loaded hotfix patch replaces the method body
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf<Any>(holder, item), this)
            return
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeGuideContainerHolder {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any>(inflater, parent), this) as FlightHomeGuideContainerHolder
        }
        val view = inflater.inflate(R.layout.layout_home_fly_guide_container, parent, false)
        return FlightHomeGuideContainerHolder(view)
    }

    inner class FlightHomeGuideContainerHolder(view: View) : FlightHomeHeaderFooterBaseViewHolder<FlightFlyGuideViewModel>(view) {

        private val titleView: ZTTextView = findViewById(R.id.flight_home_guide_container_title)
        private val pager: ViewPager = findViewById(R.id.flight_home_guide_container_view_pager)
        private val indicator: FlightHomeGuideIndicatorView = findViewById(R.id.flight_home_guide_indicator)
        /**
         * One pager adapter lasts for the holder's whole lifetime; each bind replaces its data
         * rather than creating a new adapter.
         */
        private val pagerAdapter = FlightHomeGuideViewPagerAdapter(pool, pager)

        init {
            with(pager) {
                adapter = pagerAdapter
                // offscreenPageLimit 1 keeps one page built on each side of the current page.
                // pageMargin converts 8dp to pixels with the app's display metrics, for example
                // 24px at a density of 3.
                offscreenPageLimit = 1
                pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, BaseApplication.getApp().resources.displayMetrics).toInt()
            }
        }

        override fun bind(item: FlightFlyGuideViewModel) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any>(item), this)
                return
            }
            titleView.text = item.fgdTitle
            AppViewUtil.setGroupClickListener(itemView, R.id.flight_home_guide_container_more_group, object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any>(view), this)
                        return
                    }
                    BaseActivityHelper.ShowBrowseActivity(context, "", item.fgdUrl)
                }
            })
            // three guides per page
            val count = if (item.flyGuides.size % 3 == 0) {
                item.flyGuides.size / 3
            } else {
                item.flyGuides.size / 3 + 1
            }
            pagerAdapter.setData(splitIntoPages(item.flyGuides, count))
            pagerAdapter.notifyDataSetChanged()
            // The indicator gets the real page count, not the adapter's getCount, which is that
            // count repeated three or four times.
            indicator.initIndicatorByCount(count)
            indicator.setupWithViewPager(pager)
            ZTUBTLogUtil.logTrace("")
        }

        private fun splitIntoPages(list: List<FlightFlyGuide>, count: Int): ArrayList<List<FlightFlyGuide>> {
            if (PatchDispatcher.getPatch("", 2) != null) {
                @Suppress("UNCHECKED_CAST")
                return PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf<Any>(list, count), this) as ArrayList<List<FlightFlyGuide>>
            }
            val resultList = arrayListOf<List<FlightFlyGuide>>()
            // Each page takes a window of up to three indices, capped at the last element. With 7
            // guides, page 2 starts at 6 and its end of 8 is capped to 6, so it holds a single
            // guide.
            for (index in 0 until count) {
                val startIndex = index * 3
                val endIndex = startIndex + 2
                val capEndIndex = min(endIndex, list.size - 1)
                resultList.add(list.slice(startIndex..capEndIndex))
            }
            return resultList
        }


    }

}
