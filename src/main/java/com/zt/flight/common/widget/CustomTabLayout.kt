package com.zt.flight.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout

/** A TabLayout whose tabs are views made from items by an [ItemGenerateInterface]; the selected one may grow. */
class CustomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    interface ItemGenerateInterface<T> {
        fun generateView(item: T, layoutRes: Int): View?
    }

    private var generator: ItemGenerateInterface<Any?>? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> setItemGenerateInterface(generator: ItemGenerateInterface<T>) {
        this.generator = generator as ItemGenerateInterface<Any?>
    }

    /** Replaces the tabs with one per item, each showing the view generated from [layoutRes]. */
    fun <T> setItems(items: List<T>, layoutRes: Int) {
        removeAllTabs()
        items.forEach { item -> addTab(newTab().setCustomView(generator?.generateView(item, layoutRes))) }
    }

    /** With [anim], the selected tab's view is shown larger than the others. */
    fun setItemSelectedAnim(anim: Boolean) {
        if (!anim) return
        scaleTab(getTabAt(selectedTabPosition), true)
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) = scaleTab(tab, true)

            override fun onTabUnselected(tab: Tab) = scaleTab(tab, false)

            override fun onTabReselected(tab: Tab) {}
        })
    }

    private fun scaleTab(tab: Tab?, selected: Boolean) {
        val view = tab?.customView ?: return
        val scale = if (selected) 1.1f else 1f
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
    }
}
