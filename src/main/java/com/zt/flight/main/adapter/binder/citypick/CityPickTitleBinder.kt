/*
 * Renders a section header of the city-pick list: a title and an optional action label beside it.
 * The label is shown only when the item's action text is non-empty, and tapping it sends that text
 * to onTitleAction. Only the label gets a listener, so taps elsewhere on the header do nothing
 * here. The holder finds both views once and keeps them in mutable properties, and bind reaches
 * them through their getters each time. The callback is mutable too and is read when a tap
 * happens, so reassigning it redirects later taps without rebinding.
 */
package com.zt.flight.main.adapter.binder.citypick

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.flight.R
import com.zt.flight.mvp.contract.city.CityPickContract
import com.zt.flight.main.adapter.binder.citypick.model.CityPickTitle
import patch.runtime.dispatch.PatchDispatcher
import me.drakeet.multitype.ItemViewBinder

// Every member first asks the hot-patch dispatcher; a registered patch replaces the body.
class CityPickTitleBinder(
    mViewImpl: CityPickContract.CityPickCallback
) :
    ItemViewBinder<CityPickTitle, CityPickTitleBinder.Holder>() {

    /**
     * The callback is read inside the click listener, not copied at bind, so assigning a new value
     * here affects taps on headers that are already on screen.
     */
    var mViewImpl: CityPickContract.CityPickCallback = mViewImpl
        get() {
            if (PatchDispatcher.getTarget("", 3) != null) {
                return PatchDispatcher.getTarget("", 3).dispatch(3, arrayOf<Any>(), this) as CityPickContract.CityPickCallback
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getTarget("", 4) != null) {
                PatchDispatcher.getTarget("", 4).dispatch(4, arrayOf<Any>(value), this)
                return
            }
            field = value
        }

    override fun onBindViewHolder(holder: Holder, data: CityPickTitle) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, arrayOf<Any>(holder, data), this)
            return
        }
        holder.bind(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return PatchDispatcher.getTarget("", 1).dispatch(1, arrayOf<Any>(inflater, parent), this) as Holder
        }
        val itemView = inflater.inflate(R.layout.item_city_pick_title, parent, false)
        return Holder(itemView)
    }

    inner class Holder(itemView: View) : BaseViewHolder<CityPickTitle>(itemView) {
        /**
         * Found once when the holder is built. Because the property is mutable, assigning another
         * TextView makes later binds write the title there instead. The cast throws if the layout
         * lacks tv_title or it is not a TextView.
         */
        var tvTitle: TextView = findViewById(R.id.tv_title) as TextView
            get() {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    return PatchDispatcher.getTarget("", 1).dispatch(1, arrayOf<Any>(), this) as TextView
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getTarget("", 2) != null) {
                    PatchDispatcher.getTarget("", 2).dispatch(2, arrayOf<Any>(value), this)
                    return
                }
                field = value
            }
        /**
         * Like tvTitle, it is looked up once, and reassigning it moves both the action text and
         * the click listener to the new view on the next bind.
         */
        var tvAction: TextView = findViewById(R.id.tv_action) as TextView
            get() {
                if (PatchDispatcher.getTarget("", 3) != null) {
                    return PatchDispatcher.getTarget("", 3).dispatch(3, arrayOf<Any>(), this) as TextView
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getTarget("", 4) != null) {
                    PatchDispatcher.getTarget("", 4).dispatch(4, arrayOf<Any>(value), this)
                    return
                }
                field = value
            }

        override fun bind(data: CityPickTitle) {
            if (PatchDispatcher.getTarget("", 5) != null) {
                PatchDispatcher.getTarget("", 5).dispatch(5, arrayOf<Any>(data), this)
                return
            }
            tvTitle.text = data.title
            // TextUtils.isEmpty treats null and "" alike, so either value hides the label. Any
            // other text, even a single space, shows it.
            tvAction.visibility = if (TextUtils.isEmpty(data.action)) View.GONE else View.VISIBLE
            // The text and listener are set even when the label is GONE. A view that is GONE
            // receives no taps, so in practice onTitleAction only fires for a non-empty action.
            tvAction
                .text = data.action
            // Every bind installs a fresh listener that captures the current item, replacing the
            // one from the item this recycled holder showed before.
            tvAction
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (PatchDispatcher.getTarget("", 1) != null) {
                            PatchDispatcher.getTarget("", 1).dispatch(1, arrayOf<Any?>(view), this)
                            return
                        }
                        // Unlike the row binders, no adapter position is passed; the only argument
                        // is the action string captured at bind time, which identifies what was
                        // tapped.
                        mViewImpl.onTitleAction(data.action)
                    }
                })
        }

    }

}
