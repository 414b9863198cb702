package com.zt.flight.main.home.binder

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zt.flight.adapter.binder.BaseViewHolder
import hotfix.patch.dispatch.PatchDispatcher

open class FlightHomeHeaderFooterBaseViewHolder<T>(view: View) : BaseViewHolder<T>(view) {

    init {
        // headers and footers span the whole row of a staggered grid
        if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val slp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            slp.isFullSpan = true
            view.layoutParams = slp
        }
    }

    override fun bind(data: T) {
        // a loaded hotfix patch replaces the method body
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any?>(data), this)
            return
        }
    }

}
