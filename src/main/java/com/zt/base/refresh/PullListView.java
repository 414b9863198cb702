/*
 * Builds a pull-to-refresh list from a plain ListView. Touch moves change the header's top margin,
 * and a Scroller animates that margin back through computeScroll. The list's own scroll callback
 * starts the next-page load. Flags record whether a refresh, a load or the end of the data is in
 * progress. They gate each other: no load-more starts during a refresh, and none starts after the
 * last page until a refresh clears the end mark.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView with pull-down refresh (a PullViewHeader as its one header) and load-more at the end
 * (a PullViewFooter, shown while load-more is enabled). Pulls, loads and scroll direction are
 * reported to the listeners.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Finger travel is divided by this before it moves the header, so a 90 px drag lowers it by 50
     * px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Milliseconds the header takes to slide back to its resting margin.
     */
    private static final int SCROLL_DURATION = 400;

    /**
     * -1 means no drag reference yet; onTouchEvent then takes the current raw y as the start.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private PullViewHeader mHeaderView;
    /**
     * Holds minus the header's measured height, i.e. the top margin that hides it fully, not a
     * positive height.
     */
    private int mHeaderViewHeight;
    private PullViewFooter mFooterView;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    /**
     * Set once a load reports no next page; blocks load-more in onScroll until setIsRefresh(true)
     * clears it.
     */
    private boolean mNoMoreData = false;
    private OnRefreshListener onRefreshListener;
    private OnMyScrollListener onMyScrollListener;
    /**
     * First visible position seen by the previous onScroll, compared to tell scroll direction.
     */
    private int lastFirstVisibleItem;
    private final List<View> xHeadViews = new ArrayList<View>();

    public PullListView(Context context) {
        super(context);
        initView(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // The list reports its own scrolling here, which drives load-more and the direction
        // callbacks; a scroll listener set later through setOnScrollListener would replace this
        // and stop both.
        super.setOnScrollListener(this);
        mHeaderView = new PullViewHeader(context);
        // Measured with unspecified specs before any layout, so its height is known and the header
        // can start fully above the list.
        mHeaderView.measure(0, 0);
        mHeaderViewHeight = -mHeaderView.getMeasuredHeight();
        mHeaderView.setTopMargin(mHeaderViewHeight);
        // Not selectable; as the first header it holds position 0, which the pull checks on
        // getFirstVisiblePosition() == 0 rely on.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new PullViewFooter(context);
        // Hidden until setPullLoadEnable(true).
        mFooterView.hide();
        addFooterView(mFooterView, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnMyScrollListener(OnMyScrollListener onMyScrollListener) {
        this.onMyScrollListener = onMyScrollListener;
    }

    public void setRefreshBackgroundResource(int resId) {
        mHeaderView.setBackgroundResource(resId);
    }

    public void setRefreshBackgroundColor(int color) {
        mHeaderView.setBackgroundColor(color);
    }

    /**
     * A refresh clears the no-more-data mark, so the next pages can load again.
     */
    public void setIsRefresh(boolean isRefresh) {
        if (isRefresh) {
            mNoMoreData = false;
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling also clears a load that never ended, so onScroll may start a new one.
            mPullLoading = false;
            mFooterView.setState(0);
            mFooterView.show();
        } else {
            mFooterView.hide();
        }
    }

    public void startRefresh() {
        startRefresh(0);
    }

    /**
     * Shows the header as refreshing and asks the listener to refresh after delayTime ms.
     */
    public void startRefresh(long delayTime) {
        // Jumps to the top so the header, now shown in full, is in view.
        setSelection(0);
        mPullRefreshing = true;
        // Margin 0 shows the whole header; stopRefresh later animates it back to
        // mHeaderViewHeight.
        mHeaderView.setTopMargin(0);
        mHeaderView.setState(2);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(delayTime);
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // Animates the margin from where it is to the hidden value, with computeScroll
            // applying each step: margin 0 and a height of 120 gives a scroll of -120.
            mScroller.startScroll(0, mHeaderView.getTopMargin(), 0,
                    mHeaderViewHeight - mHeaderView.getTopMargin(), SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * Ends a load; without a next page the footer stays hidden until load-more is enabled again.
     */
    public void stopLoadMore(boolean hasNextPage) {
        mPullLoading = false;
        mFooterView.setState(0);
        if (!hasNextPage) {
            mNoMoreData = true;
            mFooterView.hide();
        } else if (mEnablePullLoad) {
            mFooterView.show();
        }
    }

    public void showNoMoreData() {
        // Unlike stopLoadMore(false), the footer stays visible, showing state 3's hint.
        mNoMoreData = true;
        mFooterView.setState(3);
    }

    /**
     * A head view of the list's stands in the pull header, under its pull content: the pull header is the one list
     * header (ListRefreshView hands its listeners the positions less one).
     */
    public void addXHeadView(View view, boolean refresh) {
        xHeadViews.add(view);
        mHeaderView.addView(view);
        if (refresh) {
            // With refresh false, the new view waits for the next layout pass of its own.
            requestLayout();
        }
    }

    public void showHeadView() {
        for (View view : xHeadViews) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideHeadView() {
        for (View view : xHeadViews) {
            view.setVisibility(View.GONE);
        }
    }

    public void setArrowDrawable(int resId) {
        if (resId != 0) {
            mHeaderView.setArrowDrawable(resId);
        }
    }

    public void setArrowDrawable(Drawable drawable) {
        if (drawable != null) {
            mHeaderView.setArrowDrawable(drawable);
        }
    }

    public void setHeaderProgressDrawable(int resId) {
        if (resId != 0) {
            mHeaderView.setProgressDrawable(resId);
        }
    }

    public void setHeaderProgressDrawable(Drawable drawable) {
        if (drawable != null) {
            mHeaderView.setProgressDrawable(drawable);
        }
    }

    public void setFooterProgressDrawable(int resId) {
        if (resId != 0) {
            mFooterView.setProgressDrawable(resId);
        }
    }

    public void setFooterProgressDrawable(Drawable drawable) {
        if (drawable != null) {
            mFooterView.setProgressDrawable(drawable);
        }
    }

    public void setHeader_hint_normal(String hint) {
        mHeaderView.setHeader_hint_normal(hint);
    }

    public void setHeader_hint_ready(String hint) {
        mHeaderView.setHeader_hint_ready(hint);
    }

    public void setHeader_hint_loading(String hint) {
        mHeaderView.setHeader_hint_loading(hint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A move may arrive with no down event seen here, so the first one seeds the reference and
        // gives a delta of 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulls only at the top and outside a refresh; once the header is partly out,
                // upward moves also count, so it can be pushed back up.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getTopMargin() > mHeaderViewHeight || deltaY > 0)) {
                    // Max stops the header above its hidden margin. With height 120 and margin
                    // -120, a 54 px drag gives -120 + 30 = -90 and state 0; once the margin
                    // reaches 0 the state becomes 1, release to refresh.
                    int newMargin = Math.max(mHeaderViewHeight, (int) (deltaY / OFFSET_RADIO) + mHeaderView.getTopMargin());
                    mHeaderView.setTopMargin(newMargin);
                    mHeaderView.setState(newMargin >= 0 ? 1 : 0);
                    // Keeps the list pinned to the top while the header grows.
                    setSelection(0);
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
                    // Released with the header fully out: a refresh starts, and resetHeaderHeight
                    // then settles at margin 0 instead of hiding.
                    if (mHeaderView.getTopMargin() >= 0) {
                        mPullRefreshing = true;
                        mHeaderView.setState(2);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(0);
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        // The list still gets every event, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void resetHeaderHeight() {
        int margin = mHeaderView.getTopMargin();
        // The header rests fully shown while refreshing and fully hidden otherwise.
        int finalMargin = mPullRefreshing ? 0 : mHeaderViewHeight;
        if (margin != finalMargin) {
            mScroller.startScroll(0, margin, 0, finalMargin - margin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves the margin one step and asks for another
        // frame.
        if (mScroller.computeScrollOffset()) {
            mHeaderView.setTopMargin(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Direction comes only from changes of the first visible position, so scrolling within one
        // row reports nothing; a higher index means the content moved up.
        if (onMyScrollListener != null && firstVisibleItem != lastFirstVisibleItem) {
            if (firstVisibleItem > lastFirstVisibleItem) {
                onMyScrollListener.onScrollUp();
            } else {
                onMyScrollListener.onScrollDown();
            }
        }
        lastFirstVisibleItem = firstVisibleItem;
        // Reaching the footer starts the next page.
        if (mEnablePullLoad && !mPullLoading && !mNoMoreData && !mPullRefreshing
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before the listener is called, so later onScroll calls cannot start a second
            // load; stopLoadMore or setPullLoadEnable(true) clears it.
            mPullLoading = true;
            mFooterView.setState(2);
            if (onRefreshListener != null) {
                onRefreshListener.onLoadMore(false);
            }
        }
    }
}
