/*
 * Renders a fuzzy-destination card: a tab strip of destination groups above a horizontal row of
 * selectable destination tiles for the chosen tab. bind loads the tabs from resultList, fills the
 * row for the first tab, then registers a tab listener that rebuilds the row on each selection.
 * Each tile is tagged with its destination code, so a partial update carrying a Pair of code and
 * Boolean can find the tile and toggle its selection without a rebuild. Tile clicks go to
 * onDestinationClick on the callback and are logged.
 */
package com.zt.flight.main.adapter.binder.citypick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.UmengEventUtil
import com.zt.flight.R
import com.zt.flight.common.widget.CustomTabLayout
import com.zt.flight.common.widget.tools.GlideRoundTransform
import com.zt.flight.mvp.contract.city.CityPickContract
import com.zt.flight.main.model.FlightFuzzyStationResponse
import me.drakeet.multitype.ItemViewBinder

/**
 *功能描述：模糊目的地 item Binder
 */
class CityPickFuzzyBinder(val mViewImpl: CityPickContract.CityPickCallback) : ItemViewBinder<FlightFuzzyStationResponse, CityPickFuzzyBinder.Holder>() {

    override fun onBindViewHolder(holder: Holder, data: FlightFuzzyStationResponse) {
        holder.bind(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val root = inflater.inflate(R.layout.item_city_fuzzy_view, parent, false)
        return Holder(root)
    }

    /**
     * Pair payloads look up the tile whose tag equals first, the code set in populateContent, and
     * set its selected flag to second. Payloads of other types and codes with no matching tile are
     * ignored. Only the current tab's tiles exist, so codes from other tabs change nothing.
     */
    override fun onBindViewHolder(holder: Holder, item: FlightFuzzyStationResponse, payloads: List<Any>) {
        when {
            payloads.isEmpty() -> onBindViewHolder(holder, item)
            else -> payloads.forEach {
                if (it is Pair<*, *>) {
                    holder.mContentView.findViewWithTag<View>(it.first)?.let { view ->
                        view.isSelected = it.second as Boolean
                    }
                }
            }
        }
    }

    inner class Holder(itemView: View) : BaseViewHolder<FlightFuzzyStationResponse>(itemView) {
        private val tabLayout: CustomTabLayout = findViewById(R.id.tabLayout)
        val mContentView: LinearLayout = findViewById(R.id.ll_content)
        private val scrollView: HorizontalScrollView = findViewById(R.id.hsv_scrollView)
        /**
         * Tab positions from the TabLayout index into this list, so it must hold the same items,
         * in the same order, that were passed to setItems.
         */
        private var mTabItems = mutableListOf<FlightFuzzyStationResponse.DestinationTab>()
        /**
         * Kept from bind so populateContent can derive countryID for each tile.
         */
        private var global = false

        override fun bind(data: FlightFuzzyStationResponse) {

            global = data.isGlobal
            tabLayout.setItemGenerateInterface(object :
                CustomTabLayout.ItemGenerateInterface<FlightFuzzyStationResponse.DestinationTab> {
                override fun generateView(item: FlightFuzzyStationResponse.DestinationTab, layoutRes: Int): View? {
                    val tab: View = LayoutInflater.from(context).inflate(layoutRes, null)
                    val titleView = AppViewUtil.findViewById(tab, R.id.tab_item_txt) as TextView
                    titleView.text = item.title
                    return tab
                }
            })

            // The list is cleared before refilling so rebinding a recycled holder does not pile up
            // tabs from earlier data.
            mTabItems.clear()
            mTabItems.addAll(data.resultList)
            tabLayout.setItems(
                mTabItems,
                R.layout.item_fuzzy_station_tab_layout
            )

            // resultList must hold at least one tab, because index 0 is read without a check. The
            // first tab's tiles are built before the listener is attached.
            val name = mTabItems[0].title
            populateContent(name, 0)
            // Old listeners are removed before a new one is added; otherwise a recycled holder
            // would keep listeners that read an earlier bind's state and rebuild the content more
            // than once.
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.setItemSelectedAnim(true)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val name = mTabItems[tab.position].title
                    populateContent(name,tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

            })

        }

        /**
         *功能描述：加载tabView 对应的内容
         *
         * @param name 名称
         * @param position 索引位置
         */
        private fun populateContent(name: String, position: Int) {
            // Old tiles are removed first. An out-of-range position leaves the row empty; for
            // example, with three tabs, position 3 returns here.
            mContentView.removeAllViews()
            if (position < 0 || position > mTabItems.size - 1) {
                return
            }

            val multiDestinationInfoList = mTabItems[position].multiDestinationInfoList
            multiDestinationInfoList?.forEach { item ->
                item.cityName = item.title
                item.countryID = if (!global) 1 else 0

                val view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.layout_flight_city_fuzzy_sub_item_selectable,
                        mContentView, false
                    )
                view.findViewById<TextView>(R.id.tv_title).text = item.title
                if ("".equals(name, ignoreCase = true)) {
                    view.findViewById<View>(R.id.tv_tag).visibility = View.VISIBLE
                }
                Glide.with(context).load(item.imgUrl).transform(
                    GlideRoundTransform(6)
                ).into(view.findViewById<ImageView>(R.id.iv_image))
                // The selected state comes from the model, so tiles rebuilt on a tab switch show
                // item.isSelected and not any earlier payload toggle.
                view.isSelected = item.isSelected

                view.setOnClickListener {
                    if (mViewImpl != null) {
                        mViewImpl!!.onDestinationClick(adapterPosition, item)

                        UmengEventUtil.logTrace("", "")
                        // A countryID of 1 (non-global card) logs the domestic theme event;
                        // anything else logs the international one. Both events carry the item
                        // code.
                        if (item.countryID == 1) {
                            UmengEventUtil.logTrace(
                                "o_flt_city_theme",
                                JSONObjectBuilder.get().add("code", item.code).build()
                            )

                        } else {
                            UmengEventUtil.logTrace(
                                "o_intl_flt_citytheme",
                                JSONObjectBuilder.get().add("code", item.code).build()
                            )
                        }

                    }
                }
                // This code tag is what the Pair payload lookup in onBindViewHolder matches
                // against.
                view.tag = item.code
                mContentView.addView(view)

            }

        }

    }

}
