/*
 * Renders a skeleton placeholder: a vertical RecyclerView whose adapter builds skeletonCount items
 * from the given item layout, plus a breathing animation that the adapter provides. Construction
 * inflates the layout, binds the adapter and starts the animation, in that order. Detaching from
 * the window cancels the same animation.
 */
package com.zt.base.widget.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zt.base.R
import com.zt.base.utils.SYLog
import com.zt.base.widget.adapter.StateSkeletonAdapter

/**
 * 加载状态骨架屏
 *
 *
 * 1、支持自定义骨架Item布局文件
 */
class StateViewSkeleton @JvmOverloads constructor(
    context: Context,
    /**
     * 骨架屏item-view的数量
     */
    skeletonCount: Int,
    /**
     * 骨架屏item-view的layout-xml
     */
    skeletonItemLayoutResId: Int,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run before the init block below, so the adapter already exists when
     * bindSkeletonView and startSkeletonBreathAnim use it.
     */
    private val skeletonAdapter: StateSkeletonAdapter =
        StateSkeletonAdapter(context, skeletonCount, skeletonItemLayoutResId)

    init {
        // The layout must be inflated first, because bindSkeletonView looks up the RecyclerView by
        // id among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_skeleton, this)
        bindSkeletonView()
        startSkeletonBreathAnim()
    }

    /**
     * 绑定骨架视图
     */
    private fun bindSkeletonView() {
        val stateSkeletonRecyclerView = findViewById<RecyclerView>(R.id.state_skeleton_recycler_view)
        // 线性布局，item-view纵向滚动，见/view_skeleton.xml文件
        stateSkeletonRecyclerView.setLayoutManager(LinearLayoutManager(stateSkeletonRecyclerView.getContext()))
        stateSkeletonRecyclerView.setAdapter(skeletonAdapter)
        // 刷新
        skeletonAdapter.notifyDataSetChanged()
    }

    /**
     * 开启骨架屏呼吸动画
     */
    private fun startSkeletonBreathAnim() {
        skeletonAdapter.getBreathAnim().start()
    }

    /**
     * 关闭骨架屏呼吸动画
     */
    private fun cancelAnim() {
        try {
            skeletonAdapter.getBreathAnim().cancel()
            SYLog.d("", "")
        } catch (e: Exception) {
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the animation that init started once the view leaves the window.
        cancelAnim()
        super.onDetachedFromWindow()
    }
}
