/*
 * Binds a TimeRange to a row with a title, a subtitle and a two-cursor RangeSeekBar. Creation
 * inflates the layout; binding restores both cursor positions from the item and installs a
 * listener that reports each cursor move to the binder's FilterListener. Every method starts with
 * a PatchDispatcher.find check that, on a non-null result, routes the call to dispatch instead.
 */
package com.zt.flight.global.uc.filter.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.widget.seekbar.RangeSeekBar
import com.zt.flight.R
import com.zt.flight.global.uc.base.callback.FilterListener
import com.zt.flight.global.uc.base.model.FilterModel2.TimeRange
import me.drakeet.multitype.ItemViewBinder
import patch.runtime.dispatch.PatchDispatcher

class TimeRangeBinder( private val listener: FilterListener): ItemViewBinder<TimeRange, TimeRangeBinder.Holder>() {

    fun getListener(): FilterListener {
        if (PatchDispatcher.find("", 3) != null) {
            return PatchDispatcher.find("", 3)!!.dispatch(3, arrayOf(), this) as FilterListener
        }
        return listener
    }

    override fun onBindViewHolder(holder: Holder, item: TimeRange) {
        if (PatchDispatcher.find("", 2) != null) {
            PatchDispatcher.find("", 2)!!.dispatch(2, arrayOf(holder, item), this)
            return
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        if (PatchDispatcher.find("", 1) != null) {
            return PatchDispatcher.find("", 1)!!.dispatch(1, arrayOf(inflater, parent), this) as Holder
        }
        // attachToRoot is false because the list adds the item view to parent itself.
        return Holder(inflater.inflate(R.layout.view_flight_airline_filter_time, parent, false))
    }

    inner class Holder(itemView: View): BaseViewHolder<TimeRange>(itemView) {

        /**
         * The views are looked up once per holder and never reassigned; missing ids or other view
         * types make these casts throw.
         */
        private val seekBar: RangeSeekBar = findViewById(R.id.seekbar) as RangeSeekBar
        private val title: TextView = findViewById(R.id.tv_title) as TextView
        private val subtitle: TextView = findViewById(R.id.tv_sub_title) as TextView

        override fun bind(item: TimeRange) {
            if (PatchDispatcher.find("", 4) != null) {
                PatchDispatcher.find("", 4)!!.dispatch(4, arrayOf(item), this)
                return
            }
                title.text = item.getTitle()
            subtitle.text = item.getSubTitle()
            // Cursors are set on each bind so a recycled holder shows this item's range rather
            // than the previous one's.
            seekBar.setLeftSelection(item.getLeftIndex())
            seekBar.setRightSelection(item.getRightIndex())
            // The listener is replaced on each bind and captures the current item.
            seekBar.setOnCursorChangeListener(object : RangeSeekBar.OnCursorChangeListener{
                override fun onLeftCursorChanged(index: Int, value: String?) {
                    if (PatchDispatcher.find("", 1) != null) {
                        PatchDispatcher.find("", 1)!!.dispatch(1, arrayOf(index, value), this)
                        return
                    }
                    // The moved left cursor is paired with the item's stored right index. For a
                    // stored range 2..8 with the left cursor moved to 4, this reports (4, 8). The
                    // item itself is not updated here.
                    getListener().onRangeChanged(getSeekBar(), item, index, item.getRightIndex())
                }

                override fun onRightCursorChanged(index: Int, value: String?) {
                    if (PatchDispatcher.find("", 2) != null) {
                        PatchDispatcher.find("", 2)!!.dispatch(2, arrayOf(index, value), this)
                        return
                    }
                    // Mirror of the left case: for a stored range 2..8 with the right cursor moved
                    // to 6, this reports (2, 6). The left value is read from the item, so it
                    // reflects whatever the listener last stored.
                    getListener().onRangeChanged(getSeekBar(), item, item.getLeftIndex(), index)
                }
            })
        }

        /**
         * The cursor callbacks use this getter, so a dispatcher at index 1 also decides which view
         * the listener receives.
         */
        fun getSeekBar(): RangeSeekBar {
            if (PatchDispatcher.find("", 1) != null) {
                return PatchDispatcher.find("", 1)!!.dispatch(1, arrayOf(), this) as RangeSeekBar
            }
            return seekBar
        }

        fun getTvTitle(): TextView {
            if (PatchDispatcher.find("", 2) != null) {
                return PatchDispatcher.find("", 2)!!.dispatch(2, arrayOf(), this) as TextView
            }
            return this.title
        }

        fun getSubtitle(): TextView {
            if (PatchDispatcher.find("", 3) != null) {
                return PatchDispatcher.find("", 3)!!.dispatch(3, arrayOf(), this) as TextView
            }
            return subtitle
        }

    }
}
