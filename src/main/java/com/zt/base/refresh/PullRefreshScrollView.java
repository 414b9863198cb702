/*
 * Wraps a vertical scroll view with pull-to-refresh at the top and load-more at the bottom, driven
 * by one OnRefreshListener. Its only direct child is a vertical LinearLayout that holds the
 * header, a content frame and a footer frame; the header starts hidden through a negative top
 * margin. Dragging down while scrolled to the top enlarges that margin, and releasing either
 * starts a refresh or animates the margin back, with a Scroller applied in computeScroll. After
 * every release a Handler rechecks the scroll position until it nears the bottom, then starts a
 * load. Callers end each operation with stopRefresh or stopLoadMore.
 */
package com.zt.base.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zt.base.R;

public class PullRefreshScrollView extends UIScrollViewNestHorizontalScrollView {
    /**
     * Drag resistance: each raw finger movement is divided by this before it reaches the header
     * margin, so a 90 px drag moves the header 50 px.
     */
    private final static float OFFSET_RADIO = 1.8f;
    /**
     * 滚动到顶部
     */
    private static final int SCROLLBACK_HEADER = 0;

    /**
     * 滚动到底部
     */
    private static final int SCROLLBACK_FOOTER = 1;

    /**
     * 滚动动画持续时间
     */
    private static final int SCROLL_DURATION = 400;

    /**
     * -1 marks that no raw Y is recorded yet; onTouchEvent fills it on the first event and
     * ACTION_UP resets it.
     */
    private float mLastY = -1; // save event y

    private Scroller mScroller; // used for scroll back
    /**
     * Chooses what computeScroll animates; only SCROLLBACK_HEADER is assigned here, so Scroller
     * values always go to the header's top margin.
     */
    private int mScrollBack;

    private LinearLayout mScrollLayout;
    private PullViewHeader mHeaderView;
    /**
     * After initView this holds the negative of the header's measured height, the top margin at
     * which the header is fully hidden.
     */
    private int mHeaderViewHeight; // header view's height
    private TextView mHeaderTimeView; // header的刷新时间
    private PullViewFooter mFooterView;

    /**
     * 可以下拉刷新
     */
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false; // is refreashing.
    /**
     * 可以上拉加载
     */
    private boolean mEnablePullLoad = true;
    private boolean mPullLoading = false;
    private boolean mNoMoreData = false;

    /**
     * Set while the user drags the header; once the header animation finishes, computeScroll
     * scrolls the view to 0,0 and clears it.
     */
    private boolean hasHeaderToTop;

    private OnRefreshListener onRefreshListener = null;

    private String dateKey; // 下拉刷新记录spID
    private FrameLayout footViewLayout; // 底部加载视图容器
    private FrameLayout contentLayout; // 内容试图容器
    private float mLastMotionX;
    private float mLastMotionY;
    private float deltaY;

    /**
     * Constructor
     */
    public PullRefreshScrollView(Context context) {
        super(context);
        initView(context);
    }

    public PullRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * initialize view
     */
    private void initView(Context context) {
        // hide the vertical scroll bar
        setVerticalScrollBarEnabled(false);
        // initialize Scroller
        mScroller = new Scroller(context, new DecelerateInterpolator());

        // head view setting
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mScrollLayout = new LinearLayout(context);
        mScrollLayout.setLayoutParams(layoutParams);
        mScrollLayout.setOrientation(LinearLayout.VERTICAL);
        mHeaderView = new PullViewHeader(context);
        // This value is replaced at 124 by the measured height, once the header has been measured.
        mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        mHeaderViewHeight = mHeaderView.getHeaderHeight();
        mHeaderView.setGravity(Gravity.BOTTOM);
        mScrollLayout.addView(mHeaderView, layoutParams);

        // content view setting
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Content views passed to addChildView go into this frame, between the header and the
        // footer.
        contentLayout = new FrameLayout(getContext());
        mScrollLayout.addView(contentLayout, lp);

        // footView setting
        LinearLayout.LayoutParams footParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The footer frame stays empty until addLoadMore creates the footer lazily.
        footViewLayout = new FrameLayout(getContext());
        mScrollLayout.addView(footViewLayout, footParams);

        // add all
        addView(mScrollLayout);
        // 隐藏headerView 通过setTopMargin
        mHeaderView.measure(0, 0);
        // Measuring with unspecified specs (0, 0) yields the header's natural height. For a 120 px
        // header the margin becomes -120, which pushes it fully above the content.
        mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        mHeaderViewHeight = -mHeaderViewHeight;
        mHeaderView.setTopMargin(mHeaderViewHeight);
    }

    /***************************************************************
     * 下拉刷新 上拉加载更多
     ***************************************************************/
    public void stopRefresh() {
        if (mPullRefreshing == true) {
            mPullRefreshing = false;
            mScrollBack = SCROLLBACK_HEADER;
            // Animates from the current margin to the hidden margin; the delta is target minus
            // start, e.g. 0 to -120 gives dy -120.
            mScroller.startScroll(0, mHeaderView.getTopMargin(),
                    0, mHeaderViewHeight - mHeaderView.getTopMargin(),
                    SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * 下滑拉动
     */
    private void updateHeaderHeight(float delta) {
        // newHeight is the proposed margin. It is 0 when the header is fully shown and above 0
        // when it is pulled past its own height.
        int newHeight = (int) delta + mHeaderView.getTopMargin();
        if (mEnablePullRefresh && !mPullRefreshing) {
            hasHeaderToTop = true;
            //刷新并恢复时候
            if (newHeight >= 0) {
                // 大于等于0的时候，arrow应该在向上箭头
                mHeaderView.setState(1);
            } else {
                // 小于0的时候，arrow应该在向下箭头
                mHeaderView.setState(0);
            }

            //向下滑动超过headView不滑过
            if (newHeight < mHeaderViewHeight) {
                newHeight = mHeaderViewHeight;
            }
            mHeaderView.setTopMargin(newHeight);
        }
    }

    /**
     * 松开后需要回退
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getTopMargin();
        // Past 0 means the header was pulled beyond its own height. If a refresh has started it
        // settles at 0 (fully visible); otherwise it retracts to the hidden margin.
        if (height > 0) {
            //留出刷新控件位置
            if (mPullRefreshing) {
                mScrollBack = SCROLLBACK_HEADER;
                mScroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
                scrollTo(0, 0);
            } else {//不刷新则滑动刷新空间
                mScrollBack = SCROLLBACK_HEADER;
                mScroller.startScroll(0, height, 0, mHeaderViewHeight - height, SCROLL_DURATION);
            }
        } else if (height > mHeaderViewHeight) {//向下拉，没有悬停到刷新控件露出时
            mScrollBack = SCROLLBACK_HEADER;
            int finalHeder = -(Math.abs(mHeaderViewHeight) - Math.abs(height));
            mScroller.startScroll(0, height, 0, finalHeder, SCROLL_DURATION);
        }
        invalidate();
    }

    //事件拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Diffs are measured from the ACTION_DOWN point, because mLastMotionX/Y change only on
        // DOWN.
        boolean intercept = false;
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                //判断水平还是垂直滑动
                final float xDiff = Math.abs(x - mLastMotionX);
                final float yDiff = Math.abs(y - mLastMotionY);
                // A mainly horizontal move returns false without consulting the parent, which
                // leaves horizontal gestures to the children.
                if (xDiff > yDiff) {
                    return intercept;
                } else if (xDiff < yDiff) {
                    // Vertical moves of 8 px or less are not treated as drags yet.
                    if (yDiff <= 8) {
                        return intercept;
                    }
                    //竖直滑动
                    if ((getScrollY() == 0) && (y - mLastMotionY) > 0 && contentLayout.getHeight() > 0) {
                        return true;
                    }
                }
                break;
        }
        intercept = super.onInterceptTouchEvent(ev);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isConsume = false;
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                mLastY = -1;
                // 停止刷新等待
                if (!mPullRefreshing && mEnablePullRefresh) {
                    // The refresh threshold is the header being fully revealed, which means margin
                    // 0 or more at scroll position 0. In that case the listener gets onRefresh
                    // with delay 0 before the margin animation starts.
                    if (mHeaderView.getTopMargin() - getScrollY() >= 0) {
                        mPullRefreshing = true;
                        mHeaderView.setState(2);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(0);
                        }
                    }
                    if (mEnablePullRefresh) {
                        resetHeaderHeight();
                    }
                }
                if (mEnablePullLoad) {
                    // Starts the scrollStop polling chain on each release while load-more is
                    // enabled, whether or not a refresh just started.
                    handler.sendEmptyMessage(0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float lastY = ev.getRawY();
                deltaY = lastY - mLastY;
                mLastY = lastY;
                // Header dragging applies only at scroll position 0. Once a refresh is running,
                // further drags only scroll the content.
                if (getScrollY() == 0 && (!mPullRefreshing) && mEnablePullRefresh) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
        }
        try {
            // An exception thrown by the parent's handling is swallowed, and the event is then
            // reported as not consumed.
            isConsume = super.onTouchEvent(ev);
        } catch (Exception e) {
        }
        return isConsume;
    }

    /**
     * Loads when the bottom of the viewport is within 50 px of the child's measured height.
     * Otherwise it re-posts itself every 5 ms, until a load starts, load-more is disabled, a load
     * is running or no more data is flagged.
     */
    private void scrollStop() {
        if (!mEnablePullLoad || mPullLoading || mNoMoreData)
            return;
        View view = getChildAt(0);
        int measuredHeight = view.getMeasuredHeight();
        if (getScrollY() + getHeight() >= measuredHeight - 50) {
            startLoadMore();
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(), 5);
        }
    }

    /**
     * Created on the constructing thread's looper, so scrollStop always runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            scrollStop();
        }
    };

    /**
     * 开始加载更多
     */
    private void startLoadMore() {
        // The footer is created if needed and shown. mPullLoading is set before the callback, so
        // scrollStop stops polling and stopLoadMore can later reset it.
        addLoadMore();
        showLoadMore();
        mPullLoading = true;
        mFooterView.setState(2);
        if (onRefreshListener != null) {
            onRefreshListener.onLoadMore(false);
        }
    }

    /**
     * 添加加载更多视图
     */
    private void addLoadMore() {
        if(mFooterView == null) {
            mFooterView = new PullViewFooter(getContext());
            this.footViewLayout.addView(mFooterView);
        }
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame copies the Scroller's Y into the header margin and
        // invalidates to request the next frame.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setTopMargin(mScroller.getCurrY());
            }
            invalidate();
        } else {//手指抬起刷新控件悬停之后scrollto0，0
            // After the header animation ends, a drag that moved the header also resets the scroll
            // position to the top.
            if (hasHeaderToTop && mScrollBack == SCROLLBACK_HEADER) {
                scrollTo(0, 0);
                hasHeaderToTop = false;
            }
        }
        super.computeScroll();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void addChildView(View view, int index) {
        // Replaces any earlier content, so the content frame holds one view at a time.
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(view, index);
    }

    public void addChildView(View view) {
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(view);
    }

    /**
     * 设置是否上拉加载功能
     *
     * @param enable boolean
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // The footer is created here even when disabling, so hide and show work on a real view.
        addLoadMore();
        if (mFooterView == null) {
            return;
        }
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            // Enabling clears a stale loading flag so that scrollStop can trigger again. The click
            // listener is an empty one.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(3);
            mFooterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    public boolean getPullLoadEnable() {
        return mEnablePullLoad;
    }

    /**
     * 没有更多数据
     */
    public void showNoMoreData() {
        // While set, scrollStop returns at once, so no further onLoadMore calls happen until
        // setIsRefresh(true) clears it.
        mNoMoreData = true;
        if (mEnablePullLoad) {
            // The footer is created here if no earlier load or setPullLoadEnable made it.
            addLoadMore();
            mFooterView.setState(3);
            mFooterView.show();
        }
    }

    public void setIsRefresh(boolean isrefresh) {
        if (isrefresh) {
            // This clears the no-more-data flag so loads can trigger again. The footer is
            // only hidden if it exists.
            mNoMoreData = false;
            if (mFooterView != null) {
                mFooterView.hide();
                mFooterView.setOnClickListener(null);
            }
        }
    }

    public boolean getNoMoreData() {
        return mNoMoreData;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void hideLoadMore() {
        if (mFooterView != null) {
            mFooterView.hide();
        }
    }

    public void showLoadMore() {
        if (mFooterView != null) {
            mFooterView.show();
        }
    }

    /**
     * stop load more, reset footer view.
     */
    public void stopLoadMore() {
        // Runs only when a load is in progress; footer state 3 is the same idle state used by
        // setPullLoadEnable.
        if (mFooterView == null || !mPullLoading) {
            return;
        }
        mPullLoading = false;
        mFooterView.setState(3);
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        startRefresh(0);
    }

    /**
     * 开始刷新
     */
    public void startRefresh(long delaytime) {
        // Scrolling to the top first makes the header, now set to margin 0, visible.
        // hasHeaderToTop is not set here, so stopRefresh's animation only retracts the margin.
        try {
            //属于第一次移动view
            scrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPullRefreshing = true;
        mHeaderView.setTopMargin(0);
        mHeaderView.setState(2);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(delaytime);
        }
    }

    /**
     * 设置下拉刷新时的时间标记SPid
     **/
    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    //上拉加载提示语
    public void setFooter_hint_normal(String footer_hint_normal) {
        // The three footer hint setters and setFooterProgressDrawable require the footer to exist,
        // which means they must be called after setPullLoadEnable, showNoMoreData or a first load.
        mFooterView.setFooter_hint_normal(footer_hint_normal);
    }

    //释放加载提示语
    public void setFooter_hint_ready(String footer_hint_ready) {
        mFooterView.setFooter_hint_ready(footer_hint_ready);
    }

    //加载更多提示语
    public void setFooter_hint_loading(String footer_hint_loading) {
        mFooterView.setFooter_hint_loading(footer_hint_loading);
    }

    //下拉刷新提示语
    public void setHeader_hint_normal(String header_hint_normal) {
        mHeaderView.setHeader_hint_normal(header_hint_normal);
    }

    //释放刷新提示语
    public void setHeader_hint_ready(String header_hint_ready) {
        mHeaderView.setHeader_hint_ready(header_hint_ready);
    }

    //刷新中提示语
    public void setHeader_hint_loading(String header_hint_loading) {
        mHeaderView.setHeader_hint_loading(header_hint_loading);
    }

    public void setArrowDrawable(int resId) {
        // A resource id of 0 is ignored here and in setHeaderProgressDrawable and
        // setFooterProgressDrawable, as is a null drawable in the Drawable overloads.
        if (resId != 0) {
            this.mHeaderView.setArrowDrawable(resId);
        }
    }

    public void setArrowDrawable(Drawable drawable) {
        if (drawable != null) {
            this.mHeaderView.setArrowDrawable(drawable);
        }
    }

    public void setHeaderProgressDrawable(int resId) {
        if (resId != 0) {
            this.mHeaderView.setProgressDrawable(resId);
        }
    }

    public void setHeaderProgressDrawable(Drawable drawable) {
        if (drawable != null) {
            this.mHeaderView.setProgressDrawable(drawable);
        }
    }

    public void setFooterProgressDrawable(int resId) {
        if (resId != 0) {
            this.mFooterView.setProgressDrawable(resId);
        }
    }

    public void setFooterProgressDrawable(Drawable drawable) {
        if (drawable != null) {
            this.mFooterView.setProgressDrawable(drawable);
        }
    }
}
