/*
 * Shows skeletonCount placeholder rows from one layout. Each row view created is kept in
 * itemViews, and the shared breathAnim sets the alpha of every kept view on each frame. The
 * animation is only built here; the adapter's holder starts and stops it through getBreathAnim.
 */
package com.zt.base.widget.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of the skeleton screen: skeletonCount rows of the given item layout, which breathe (fade between full
 * and 40% opacity) while the breath animation runs.
 */
class StateSkeletonAdapter(
    private val context: Context,
    private val skeletonCount: Int,
    private val skeletonItemLayoutResId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds every view ever inflated, recycled ones included; the list only grows.
     */
    private val itemViews = ArrayList<View>()

    /**
     * Runs from 1 to 0.4 over 800 ms and back, repeating until cancelled.
     */
    private val breathAnim: ValueAnimator = ValueAnimator.ofFloat(1f, 0.4f).apply {
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { animator ->
            val alpha = animator.animatedValue as Float
            // One value is used for all rows, so they pulse together.
            itemViews.forEach { it.alpha = alpha }
        }
    }

    fun getBreathAnim(): ValueAnimator = breathAnim

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(skeletonItemLayoutResId, parent, false)
        // Views are recorded when created, not when bound, so a reused holder is not added twice.
        itemViews.add(view)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * There is nothing to bind; every row shows the layout as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int = skeletonCount
}
