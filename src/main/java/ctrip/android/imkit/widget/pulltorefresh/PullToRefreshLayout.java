/*
 * Adapts the cube pull-to-refresh library's PtrHandler to PtrDefaultListener, so listeners receive
 * this layout typed as the support PtrFrameLayout rather than the library's frame. The load-more
 * switch and its listener are kept in fields set through their setters.
 */
package ctrip.android.imkit.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrHandler;

import ctrip.android.imkit.widget.pulltorefresh.interfaces.FooterViewFactory;
import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;

/**
 * The chat list's pull-to-refresh layout: pulling down refreshes through its listener; loading more at the
 * end can be switched on with its own listener.
 */
public class PullToRefreshLayout extends PtrFrameLayout {

    private boolean loadMoreEnable;
    private FooterViewFactory.LoadMoreListener loadMoreListener;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrListener(final PtrDefaultListener listener) {
        // A null listener clears the handler instead of wrapping null.
        setPtrHandler(listener == null ? null : new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                // Passes this layout instead of the frame argument, since the listener takes the
                // support PtrFrameLayout type, not the library's.
                return listener.checkCanDoRefresh(PullToRefreshLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // Same substitution as above, so onRefreshBegin also receives this layout rather
                // than the library frame.
                listener.onRefreshBegin(PullToRefreshLayout.this);
            }
        });
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void setOnLoadMoreListener(FooterViewFactory.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
