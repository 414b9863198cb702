/*
 * Builds a list of rights: setData makes one VipContentView per entry in the RightList's dataList,
 * passes the grade through to each, and appends each to the inflated container. Both methods defer
 * to PatchDispatcher when a patch is registered.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zt.train.R
import com.zt.train.personal.model.VipDetailModel
import hotfix.patch.core.PatchDispatcher

class VipContentContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_content_container_view, this)
    }

    fun setData(data: VipDetailModel.RightList, grade:Int) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(data, grade), this)
            return
        }
        // A null dataList returns early and leaves the existing children untouched.
        val dataList = data.dataList?:return

        // Views are only appended, never cleared, so calling setData twice with 3 entries leaves 6
        // rows.
        dataList
                .forEach {
                    val container = findViewById<LinearLayout>(R.id.container)
                    container.addView(createContentView(it, grade))
                }
    }

    /**
     * Returns a new view that is already bound through setView with the same grade.
     */
    private fun createContentView(it: VipDetailModel.VipRight, grade:Int):VipContentView {
        if (PatchDispatcher.getPatch("", 2) != null) {
            return PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf(it, grade), this) as VipContentView
        }
        val inflate = VipContentView(context)
        inflate.setView(it, grade)
        return inflate
    }
}
