/*
 * A multitype item binder that shows each ProductEntity as an empty Space view. The createCallback
 * property reads and writes a private callback through dispatcher slots 1 and 2.
 * onCreateViewHolder runs that callback once and then clears it, so it fires only for the first
 * holder created after each assignment. Binding does nothing.
 */
package com.zt.home.binderimpl

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.zt.train.model.flow.ProductEntity
import me.drakeet.multitype.ItemViewBinder
import patch.runtime.dispatch.PatchDispatcher

class PlaceHolderViewBinder : ItemViewBinder<ProductEntity, RecyclerView.ViewHolder>() {

    /**
     * A one-shot hook, cleared after it is invoked in onCreateViewHolder.
     */
    private var callback: (() -> Unit)? = null

    var createCallback: (() -> Unit)?
        // 存在热修复补丁时由补丁接管
        get() = if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(), this) as (() -> Unit)?
        } else {
            callback
        }
        set(value) {
            if (PatchDispatcher.lookup("", 2) != null) {
                PatchDispatcher.lookup("", 2).dispatch(2, arrayOf<Any?>(value), this)
            } else {
                callback = value
            }
        }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        if (PatchDispatcher.lookup("", 3) != null) {
            return PatchDispatcher.lookup("", 3).dispatch(3, arrayOf<Any?>(inflater, parent), this) as RecyclerView.ViewHolder
        }
        // Example: set a callback and create two holders, and it runs only for the first. Setting
        // it again arms it again.
        callback?.invoke()
        callback = null
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract, and Space
        // draws nothing.
        return object : RecyclerView.ViewHolder(Space(parent.context)) {}
    }

    /**
     * There is no local binding work, since the Space view shows nothing from the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ProductEntity) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, arrayOf<Any?>(holder, item), this)
            return
        }
    }
}
