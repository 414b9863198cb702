/*
 * Binds FilterItem rows in a multitype list: onCreateViewHolder inflates the row layout,
 * onBindViewHolder hands the item to Holder.bind, and bind copies selection, icon, title and
 * subtitle into the views and installs a click handler. Clicks are reported through the binder's
 * FilterListener, which every Holder reaches via getListener. Each method first asks
 * PatchDispatcher.find for its own index; when that returns non-null, the arguments and this are
 * passed to dispatch and its result replaces the method body.
 */
package com.zt.flight.global.uc.filter.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.utils.ImageLoader
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.global.uc.base.callback.FilterListener
import com.zt.flight.global.uc.base.model.FilterModel2.FilterItem
import me.drakeet.multitype.ItemViewBinder
import patch.runtime.dispatch.PatchDispatcher

/**
 * The listener is fixed at construction and shared by every Holder this binder creates, since
 * Holder is an inner class.
 */
class ItemBinder( private val listener: FilterListener): ItemViewBinder<FilterItem, ItemBinder.Holder>() {

    /**
     * The click handler in Holder calls this getter, so a dispatcher at index 3 also decides which
     * listener receives clicks.
     */
    fun getListener(): FilterListener {
        if (PatchDispatcher.find("", 3) != null) {
            return PatchDispatcher.find("", 3)!!.dispatch(3, arrayOf(), this) as FilterListener
        }
        return listener
    }

    override fun onBindViewHolder(holder: Holder, item: FilterItem) {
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
        // Passing parent with attachToRoot false gives the row parent-based layout params without
        // adding it, because the list attaches item views itself.
        return Holder(inflater.inflate(R.layout.view_flight_airline_filter_item, parent, false))
    }

    /**
     * The four views are looked up once at construction; the layout must contain these ids with
     * these view types or the casts throw. The fields are var, so the setters can swap views and
     * bind then uses the replacement.
     */
    inner class Holder(itemView: View): BaseViewHolder<FilterItem>(itemView) {
        private var icon: ImageView = findViewById(R.id.iv_icon) as ImageView
        private var title: ZTTextView = findViewById(R.id.tv_title) as ZTTextView
        private var subtitle: TextView = findViewById(R.id.tv_sub_title) as TextView
        private var checkBox: CheckBox = findViewById(R.id.checkbox) as CheckBox

        fun setIcon(icon: ImageView) {
            if (PatchDispatcher.find("", 2) != null) {
                PatchDispatcher.find("", 2)!!.dispatch(2, arrayOf(icon), this)
                return
            }
            this.icon = icon
        }

        fun getCheckBox(): CheckBox {
            if (PatchDispatcher.find("", 7) != null) {
                return PatchDispatcher.find("", 7)!!.dispatch(7, arrayOf(), this) as CheckBox
            }
            return checkBox
        }

        fun getIcon(): ImageView {
            if (PatchDispatcher.find("", 1) != null) {
                return PatchDispatcher.find("", 1)!!.dispatch(1, arrayOf(), this) as ImageView
            }
            return icon
        }

        fun getSubtitle(): TextView {
            if (PatchDispatcher.find("", 5) != null) {
                return PatchDispatcher.find("", 5)!!.dispatch(5, arrayOf(), this) as TextView
            }
            return subtitle
        }

        fun getTvTitle(): ZTTextView {
            if (PatchDispatcher.find("", 3) != null) {
                return PatchDispatcher.find("", 3)!!.dispatch(3, arrayOf(), this) as ZTTextView
            }
            return title
        }

        fun setTvTitle(title: ZTTextView) {
            if (PatchDispatcher.find("", 4) != null) {
                PatchDispatcher.find("", 4)!!.dispatch(4, arrayOf(title), this)
                return
            }
            this.title = title
        }

        fun setSubtitle(subtitle: TextView) {
            if (PatchDispatcher.find("", 6) != null) {
                PatchDispatcher.find("", 6)!!.dispatch(6, arrayOf(subtitle), this)
                return
            }
            this.subtitle = subtitle
        }

        fun setCheckBox(checkBox: CheckBox) {
            if (PatchDispatcher.find("", 8) != null) {
                PatchDispatcher.find("", 8)!!.dispatch(8, arrayOf(checkBox), this)
                return
            }
            this.checkBox = checkBox
        }

        override fun bind(item: FilterItem) {
            if (PatchDispatcher.find("", 9) != null) {
                PatchDispatcher.find("", 9)!!.dispatch(9, arrayOf(item), this)
                return
            }
            // Both selection flags are set on every bind because a recycled holder keeps the state
            // of the item it showed before.
            itemView.isSelected = item.isSelected()
            checkBox.isChecked = item.isSelected()
            // The icon is shown only for a non-empty URL; otherwise GONE hides any image left from
            // a previous item and removes the slot from layout.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                ImageLoader.getInstance(context).display(icon, item.getIconUrl())
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }
            title.text = item.getTitle()
            subtitle.text = item.getSubTitle()
            // A header row differs from an option row by its hidden checkbox and by the header
            // flag passed to setFitBold.
            checkBox.visibility = if (item.isHeader()) View.GONE else View.VISIBLE
            title.setFitBold(item.isHeader())
            // A new listener replaces the old one on each bind and captures this item, so a click
            // acts on the item currently shown.
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (PatchDispatcher.find("", 1) != null) {
                        PatchDispatcher.find("", 1)!!.dispatch(1, arrayOf(v), this)
                        return
                    }
                    // Disabled items and headers ignore clicks; a selected single-choice item cannot be deselected.
                    if (!item.isEnabled() || item.isHeader() || (item.isSingleChoice() && item.isSelected())) {
                        return
                    }
                    // The requested state is the negation of the current one; the handler changes
                    // neither item nor views, leaving that to the listener, which receives
                    // itemView.
                    getListener().onItemChecked(itemView, item, !item.isSelected())
                }
            })
        }
    }
}
