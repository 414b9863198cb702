/*
 * An abstract RecyclerView holder whose subclasses fill their view from one item of type T.
 */
package com.zt.home.binderimpl

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
