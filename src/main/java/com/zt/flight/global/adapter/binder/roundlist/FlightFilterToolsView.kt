/*
 * A filter widget that inflates a left or right layout chosen by an XML attribute. It then
 * switches between an opened state, where vOpened grows in and clExpand fades out, and a folded
 * state, which is the reverse. panelState records the current state, so expand and fold act only
 * on a change unless forced. Taps on the filter button and on the two mutually exclusive options
 * go to FilterListener with the view type. The chosen option is stored in mFilterSelect, which
 * keeps the red dot shown.
 */
package com.zt.flight.global.adapter.binder.roundlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zt.flight.R

class FlightFilterToolsView: FrameLayout {
    constructor(context: Context):this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?):this(context, attributeSet, 0)
    /**
     * This body runs after the property initializers, so the attribute value read here is not
     * overwritten by the "= 0" initializer below. It must be set before init(), because initViews
     * picks the layout from it.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FlightFilterToolsView)
        mViewType = typedArray.getInt(R.styleable.FlightFilterToolsView_filter_tools_direction, 0)
        typedArray.recycle()
        init()
    }

    private var mViewType = 0 //默认选项，0：左侧布局；1：右侧布局
    private var panelState = 1 // expand() 置为 1，fold() 置为 0

    private var mFilterSelect = -1 // -1: 未选，0：仅直飞；1：按价格

    /**
     * 融合筛选工具的布局
     */
    private lateinit var filterTool: FrameLayout
    /**
     * 展开筛选时，点击按钮下方出现的view
     */
    private lateinit var vOpened: View
    /**
     * 容纳筛选按钮和详情的viewgroup，统一控制显隐
     */
    private lateinit var clExpand: ConstraintLayout
    /**
     * 红点
     */
    private lateinit var vDot: View
    /**
     * 中间最上面的筛选按钮
     */
    private lateinit var tvFilterBtn: TextView
    /**
     * 仅直飞
      */
    private lateinit var tvFilterDirect: TextView
    /**
     * 价格
     */
    private lateinit var tvFilterPrice: TextView

    /**
     * 关闭打开的按钮时，根据view宽度来实现动画
     */
    private fun collapse(view: View) {
        // The current laid-out width is the starting point, so the view should already be
        // measured.
        val initialWidth = view.measuredWidth
        val collapse: Animation = CollapseAnimation(view, initialWidth)
        collapse.interpolator = DecelerateInterpolator()
        // Duration is two milliseconds per dp of width: 300 px at density 3 is 100 dp, which gives
        // 200 ms.
        collapse.duration = (initialWidth * 2 / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(collapse)
    }

    private fun expand(view: View) {
        // Measuring with UNSPECIFIED gives the content's natural width even while the view is GONE
        // or squeezed.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        val width = view.measuredWidth
        // The view starts almost collapsed before it is made visible, so the first frame grows
        // from there instead of flashing at full width.
        view.layoutParams.width = 1
        view.visibility = View.VISIBLE
        val anim: Animation = ExpandAnimation(view, width)
        anim.interpolator = DecelerateInterpolator()
        anim.duration = (width * 2 / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(anim)
    }

    var mFilterListener: FilterListener? = null

    private fun prepare() {
    }

    private fun bindListeners() {
        clExpand.setOnClickListener {
            // Tapping the folded group reopens the panel, as long as it is folded.
            expand()
        }
        tvFilterBtn.setOnClickListener {
            mFilterListener?.onFilterClick(mViewType)
        }
        tvFilterDirect.setOnClickListener {
            // The direct and price options are exclusive, and selecting one never clears the other
            // back to -1.
            mFilterSelect = 0
            tvFilterDirect.isSelected = true
            tvFilterPrice.isSelected = false
            mFilterListener?.onDirectSelected(mViewType)
        }
        tvFilterPrice.setOnClickListener {
            mFilterSelect = 1
            tvFilterPrice.isSelected = true
            tvFilterDirect.isSelected = false
            mFilterListener?.onPriceSelected(mViewType)
        }
    }

    /**
     * 加载布局，查找各个view
     */
    private fun initViews() {
        val layoutId = if (mViewType == 0) R.layout.layout_flight_filter_tool_left else R.layout.layout_flight_filter_tool_right
        LayoutInflater.from(context).inflate(layoutId, this)

        filterTool = findViewById(R.id.ff_filter_tool)
        vOpened = findViewById(R.id.view_opened)
        vDot = findViewById(R.id.v_dot)
        clExpand = findViewById(R.id.cl_expand)
        tvFilterBtn = findViewById(R.id.tv_filter_btn)
        tvFilterDirect = findViewById(R.id.tv_filter_direct)
        tvFilterPrice = findViewById(R.id.tv_filter_price)
        // The left layout (0) starts opened (1) and the right layout (1) starts folded (0).
        panelState = 1 - mViewType
    }

    /**
     * view绑定、listener做初始化
     */
    fun init() {
        initViews()
        prepare()
        bindListeners()
    }

    fun expand(force: Boolean = false) {
        if (force || panelState == 0) {
            expand(vOpened)
            // clExpand fades out over 200 ms and is then set to GONE, so it stops taking space and
            // taps.
            clExpand.animate().alpha(0f).setDuration(200).withEndAction {
                clExpand.visibility = View.GONE
            }.start()
            panelState = 1
        }
    }

    fun fold(force: Boolean = false) {
        if (force || panelState == 1) {
            collapse(vOpened)
            // The group is made visible before its alpha rises, with the default animation
            // duration.
            clExpand.animate().alpha(1f).withStartAction {
                clExpand.visibility = View.VISIBLE
            }.start()
            panelState = 0
        }
    }

    /**
     * 控制整个控件的显隐
     */
    fun show(show: Boolean) {
        this.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 选中态的开关
     */
    fun setFilterSelected(show: Boolean) {
        // Reflects the filter selection on the button. The dot may stay visible afterwards,
        // because of showDot.
        tvFilterBtn.isSelected = show
        showDot(show)
    }

    fun showDot(show: Boolean) {
        // A chosen direct or price option keeps the dot visible even when show is false.
        vDot.visibility = if (show || mFilterSelect != -1) View.VISIBLE else View.GONE
    }

    /**
     * direction receives mViewType, which is 0 for the left layout and 1 for the right.
     */
    interface FilterListener {
        fun onFilterClick(direction: Int)
        fun onDirectSelected(direction: Int)
        fun onPriceSelected(direction: Int)
    }
}
