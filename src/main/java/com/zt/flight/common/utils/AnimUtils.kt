/*
 * Provides two kinds of view animation: width changes and slides in one of four directions.
 * collapse, expand, expandToWidth and collapseToWidth start view Animation objects whose duration
 * is derived from the width in density-independent pixels. animateWidth and
 * animateWidthWithListener drive the layout width with a 200 ms ValueAnimator through an update
 * listener. showView and hideView get a translation ObjectAnimator from createSlideAnimator and
 * attach start and end listeners that log. Every method first asks PatchDispatcher for a handler
 * under its own index; when one exists, the method passes its arguments to that handler and skips
 * its own body.
 */
package com.zt.flight.common.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.zt.base.utils.SYLog
import hotfix.patch.redirect.PatchDispatcher

object AnimUtils {


    /**
     * Direction codes read by showView, hideView and createSlideAnimator; any other value produces
     * an animator that does not move the view.
     */
    const val DIRECTION_TOP = 1
    const val DIRECTION_BOTTOM = 2
    const val DIRECTION_LEFT = 3
    const val DIRECTION_RIGHT = 4


    /**
     * View折叠动画，带渐隐效果
     *
     * @param view
     */
    fun collapse(view: View) {
        // 存在补丁时交由补丁执行
        if (PatchDispatcher.get("", 3) != null) {
            PatchDispatcher.get("", 3).dispatch(3, arrayOf<Any>(view), this)
            return
        }
        // Uses the width from the last measure pass, so the view should already be laid out; a
        // width of 0 gives a zero duration and collapses at once.
        val originalWidth = view.measuredWidth
        val a = CollapseAnimation(view, originalWidth)
        a.interpolator = DecelerateInterpolator()
        // Duration is the width in dp times 2 ms. For example, 300 px at density 2.0 gives 300 * 2
        // / 2.0 = 300 ms. The Int product is divided by a Float density, and toLong truncates the
        // result.
        a.duration = (originalWidth * 2 / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(a)
    }

    /**
     * View展开动画，带渐显效果
     *
     * @param view
     */
    fun expand(view: View) {
        // Same handler check as collapse, under index 1; the handler indices 1 to 10 are distinct,
        // one per method of this object.
        if (PatchDispatcher.get("", 1) != null) {
            PatchDispatcher.get("", 1).dispatch(1, arrayOf<Any>(view), this)
            return
        }
        // The parent is cast to View, so a null or non-View parent throws here; the parent's
        // current width is used, so the parent must already be laid out.
        val parenWidth = (view.parent as View).width
        // The parent width is passed as an EXACTLY width spec and the height is left unbounded, so
        // for views that honour the spec endWidth is the parent's width.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(parenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val endWidth = view.measuredWidth
        expandToWidth(view, endWidth)
    }

    /**
     * 展开View 带渐显宽度扩展效果
     *
     * @param view
     * @param endWidth
     */
    fun expandToWidth(view: View, endWidth: Int) {
        if (PatchDispatcher.get("", 2) != null) {
            PatchDispatcher.get("", 2).dispatch(2, arrayOf<Any>(view, endWidth), this)
            return
        }
        // Width is set to 1 px before the view becomes visible, so the view appears from almost
        // nothing rather than at its previous width; ExpandAnimation then rewrites the width on
        // every frame.
        view.layoutParams.width = 1
        view.visibility = View.VISIBLE
        val a = ExpandAnimation(view, endWidth)
        a.interpolator = DecelerateInterpolator()
        // Same dp-based formula as collapse, computed from the target width, e.g. 240 px at
        // density 3.0 gives 160 ms.
        a.duration = (endWidth * 2 / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(a)
    }

    /**
     * 折叠View 带渐隐宽度折叠效果
     *
     * @param view
     * @param endWidth
     */
    fun collapseToWidth(view: View, endWidth: Int) {
        if (PatchDispatcher.get("", 4) != null) {
            PatchDispatcher.get("", 4).dispatch(4, arrayOf<Any>(view, endWidth), this)
            return
        }
        // endWidth becomes the starting width of CollapseWidthAnimation, which shrinks the view
        // from that width to zero and then sets it to GONE, so the view does not stay at endWidth.
        val a = CollapseWidthAnimation(view, endWidth)
        a.interpolator = DecelerateInterpolator()
        a.duration = (endWidth * 2 / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(a)
    }

    /**
     * 改变view宽度 带动画,动画时间200ms
     *
     * @param view
     * @param endWidth
     */
    fun animateWidth(view: View, endWidth: Int) {
        if (PatchDispatcher.get("", 5) != null) {
            PatchDispatcher.get("", 5).dispatch(5, arrayOf<Any>(view, endWidth), this)
            return
        }
        // Animates from the current laid-out width to endWidth in pixels, with acceleration;
        // WidthUpdateListener writes each value into layoutParams.width.
        val animator = ValueAnimator.ofInt(view.width, endWidth)
        animator.duration = 200
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(WidthUpdateListener(view))
        animator.start()
    }

    /**
     * 将视图测量为 WRAP_CONTENT 模式
     */
    private fun measureWrapContent(view: View) {
        if (PatchDispatcher.get("", 10) != null) {
            PatchDispatcher.get("", 10).dispatch(10, arrayOf<Any>(view), this)
            return
        }
        // When the view has no layout params, a MATCH_PARENT by WRAP_CONTENT pair is used only for
        // this measurement and is not attached to the view.
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The parent spec here has size 0 and UNSPECIFIED mode. getChildMeasureSpec therefore
        // gives an EXACTLY spec for lp.width >= 0, and an UNSPECIFIED spec of size 0 for
        // MATCH_PARENT or WRAP_CONTENT.
        val widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width)
        // A positive fixed height is measured exactly; 0, MATCH_PARENT and WRAP_CONTENT are
        // measured unbounded, so the measured height becomes the content height.
        val heightSpec = if (lp.height > 0) {
            View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }

        view.measure(widthSpec, heightSpec)
    }


    /**
     * Runs the same 200 ms accelerating width animation as animateWidth, but uses
     * ListenerWidthUpdateListener and also registers the caller's listener for the start, end,
     * cancel and repeat events.
     */
    fun animateWidthWithListener(view: View, endWidth: Int, listener: Animator.AnimatorListener) {
        if (PatchDispatcher.get("", 6) != null) {
            PatchDispatcher.get("", 6).dispatch(6, arrayOf<Any>(view, endWidth, listener), this)
            return
        }
        val animator = ValueAnimator.ofInt(view.width, endWidth)
        animator.duration = 200
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(ListenerWidthUpdateListener(view))
        animator.addListener(listener)
        animator.start()
    }

    /**
     * 从指定方向显示视图（带动画）
     * @param view 要显示的视图
     * @param direction 动画方向：
     *        1 - 从顶部出现
     *        2 - 从底部出现
     *        3 - 从左侧出现
     *        4 - 从右侧出现
     * @param duration 动画时长(毫秒)
     */
    fun showView(view: View, direction: Int, duration: Int) {
        if (PatchDispatcher.get("", 8) != null) {
            PatchDispatcher.get("", 8).dispatch(8, arrayOf<Any>(view, direction, duration), this)
            return
        }
        SYLog.d("search_tab_anim", "showView start")
        // 1. 设置视图可见
        view.visibility = View.VISIBLE

        // 2. 确保视图已测量
        if (view.measuredHeight == 0) {
            // Measures only when the measured height is 0. A view measured earlier keeps its old
            // size as the slide distance, and only the height is checked even though left and
            // right slides use the measured width.
            measureWrapContent(view)
        }

        // 3. 创建动画
        val animator = createSlideAnimator(view, direction, true)
        animator.duration = duration.toLong()
        // ShowStartListener and ShowEndListener only log; neither changes visibility, so after the
        // animation the view stays visible at translation 0.
        animator.addListener(ShowStartListener(view))
        animator.addListener(ShowEndListener(view))
        // 4. 启动动画
        animator.start()
    }

    /**
     * 隐藏视图（带动画）
     * @param view 要隐藏的视图
     * @param direction 动画方向：
     *        1 - 向下消失
     *        2 - 向上消失
     *        3 - 向右消失
     *        4 - 向左消失
     * @param duration 动画时长(毫秒)
     */
    fun hideView(view: View, direction: Int, duration: Int) {
        if (PatchDispatcher.get("", 7) != null) {
            PatchDispatcher.get("", 7).dispatch(7, arrayOf<Any>(view, direction, duration), this)
            return
        }
        // hideView neither measures the view nor changes its visibility. An unmeasured view gets a
        // zero distance and does not move, and a measured one ends the animation still visible,
        // offset by its full height or width.
        val animator = createSlideAnimator(view, direction, false)
        animator.duration = duration.toLong()
        animator.addListener(HideStartListener(view))
        animator.addListener(HideEndListener(view))
        SYLog.d("search_tab_anim", "hideView start")
        // 启动动画
        animator.start()

    }

    /**
     * 创建滑动动画
     * @param view 目标视图
     * @param direction 动画方向
     * @param show 是否显示(true)或隐藏(false)
     */
    private fun createSlideAnimator(view: View, direction: Int, show: Boolean): ObjectAnimator {
        if (PatchDispatcher.get("", 9) != null) {
            // The handler receives show as a Byte, 1 for show and 0 for hide, and its result is
            // cast to ObjectAnimator.
            return PatchDispatcher.get("", 9).dispatch(
                    9, arrayOf<Any>(
                            view, direction, (if (show) 1 else 0).toByte()
                    ), this
            ) as ObjectAnimator
        }
        // The distance is the measured height for TOP and BOTTOM and the measured width for LEFT
        // and RIGHT. For example, TOP with a height of 120 px shows by running translationY from
        // -120 to 0, and hides by running it from 0 to 120, moving downward both times.
        val animator = when (direction) {
            DIRECTION_TOP -> {
                if (show) {
                    // 从顶部滑入
                    ObjectAnimator.ofFloat(
                            view, "translationY",
                            -view.measuredHeight.toFloat(), 0f
                    )
                } else {
                    // 向下滑出
                    ObjectAnimator.ofFloat(
                            view, "translationY",
                            0f, view.measuredHeight.toFloat()
                    )
                }
            }

            // BOTTOM mirrors TOP: show runs from +height to 0 and hide from 0 to -height, both
            // moving upward.
            DIRECTION_BOTTOM -> {
                if (show) {
                    // 从底部滑入
                    ObjectAnimator.ofFloat(
                            view, "translationY",
                            view.measuredHeight.toFloat(), 0f
                    )
                } else {
                    // 向上滑出
                    ObjectAnimator.ofFloat(
                            view, "translationY",
                            0f, -view.measuredHeight.toFloat()
                    )
                }
            }

            // LEFT uses translationX: show enters from -width and hide leaves toward +width, both
            // moving right.
            DIRECTION_LEFT -> {
                if (show) {
                    // 从左侧滑入
                    ObjectAnimator.ofFloat(
                            view, "translationX",
                            -view.measuredWidth.toFloat(), 0f
                    )
                } else {
                    // 向右滑出
                    ObjectAnimator.ofFloat(
                            view, "translationX",
                            0f, view.measuredWidth.toFloat()
                    )
                }
            }

            // RIGHT mirrors LEFT: show runs from +width to 0 and hide from 0 to -width, both
            // moving left.
            DIRECTION_RIGHT -> {
                if (show) {
                    // 从右侧滑入
                    ObjectAnimator.ofFloat(
                            view, "translationX",
                            view.measuredWidth.toFloat(), 0f
                    )
                } else {
                    // 向左滑出
                    ObjectAnimator.ofFloat(
                            view, "translationX",
                            0f, -view.measuredWidth.toFloat()
                    )
                }
            }

            else -> {
                // 其他方向不产生位移
                ObjectAnimator.ofFloat(view, "translationX", 0f, 0f, 0f, 0f)
            }
        }

        // Deceleration is applied to every branch, including the one that does not move; the
        // caller sets the duration after this returns.
        animator.interpolator = DecelerateInterpolator()
        return animator
    }


}
