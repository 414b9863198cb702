/*
 * Binds the home-page search item and lets callers update its FlightHomeSearchView even before the
 * view exists. Each public refresh method goes through runWithVhCreated, which runs the action at
 * once if a holder has been created and otherwise queues it as a DeferredAction.
 * onCreateViewHolder stores the new holder and then drains the queue, so calls made too early are
 * replayed against the first holder.
 */
package com.zt.flight.main.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zt.flight.R
import com.zt.flight.main.home.HomeCallBack
import com.zt.flight.main.home.FlightHomeSearchItem
import com.zt.flight.main.home.component.FlightHomeSearchView
import com.zt.flight.main.home.tool.VhCreateListener
import me.drakeet.multitype.ItemViewBinder

/**
 * Description : 首页搜索
 */
class FlightHomeSearchBinder(private val homeCallBack: HomeCallBack) :
    ItemViewBinder<FlightHomeSearchItem, FlightHomeSearchBinder.FlightHomeSearchHolder>() {
    /**
     * The last holder created; the refresh methods act on this one, whatever holder is being
     * bound.
     */
    private lateinit var viewHolder: FlightHomeSearchHolder
    /**
     * Holds actions that wait for the first holder; nothing is added once viewHolder is
     * initialized.
     */
    private var vhCreateListeners: ArrayList<VhCreateListener> = ArrayList()

    fun refreshDateView(departDate: String, nextDepartDate: String?) {
        runWithVhCreated {
            viewHolder.searchView.updateDateView(departDate, nextDepartDate)
        }
    }

    // 优惠券进行一个刷新处理
    fun refreshCouponView() {
        runWithVhCreated {
            viewHolder.searchView.refreshCouponView()
        }
    }

    fun showStudentTag() {
        runWithVhCreated {
            viewHolder.searchView.showStudentTag()
        }
    }

    fun onPageShow() {
        runWithVhCreated {
            viewHolder.searchView.onPageShow()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeSearchHolder {
        val view = inflater.inflate(R.layout.layout_home_search_item, parent, false)
        val holder = FlightHomeSearchHolder(view, homeCallBack)
        viewHolder = holder
        // Runs the queued actions in the order they were added and removes each one after it runs,
        // all before the holder is returned for binding.
        val iterator = vhCreateListeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onCreated()
            iterator.remove()
        }
        return holder
    }

    // ViewHolder 未创建时先缓存，创建后再执行
    private fun runWithVhCreated(function: () -> Unit) {
        try {
            // Reading viewHolder before it is assigned would throw, so this check decides between
            // running now and queuing.
            if (::viewHolder.isInitialized) {
                function()
            } else {
                vhCreateListeners.add(DeferredAction(function))
            }
        } catch (e: Exception) {
        }
    }

    override fun onBindViewHolder(holder: FlightHomeSearchHolder, item: FlightHomeSearchItem) {
        holder.bind(item)
    }

    inner class FlightHomeSearchHolder(view: View, homeCallBack: HomeCallBack) :
        FlightHomeHeaderFooterBaseViewHolder<FlightHomeSearchItem>(view) {

        var searchView: FlightHomeSearchView

        override fun bind(item: FlightHomeSearchItem) {
        }

        init {
            searchView = findViewById(R.id.flight_home_search_view)
            searchView.bindCallBack(homeCallBack)
            searchView.updateTopSearchView()
        }
    }

}
