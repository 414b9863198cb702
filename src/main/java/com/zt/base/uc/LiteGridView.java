/*
 * Lays adapter items out in a fixed number of equal-width columns without scrolling, building one
 * child view per item. Changes from the adapter's DataSetObserver are debounced through MyHandler:
 * each change drops a pending rebuild and schedules another 100 ms later. The rebuild replaces all
 * children and offers the old ones back to getView for reuse. onMeasure and onLayout walk the
 * children in the same order, sizing each cell to the column width and stacking lines by their
 * tallest child plus vSpacing. Clicks and long clicks on children are mapped back to the child
 * index and forwarded to AdapterView listeners.
 */
package com.zt.base.uc;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zt.base.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class LiteGridView extends ViewGroup implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {

    /**
     * Gaps in pixels between lines and between columns; row is the number of children placed side
     * by side in each line, clamped to at least 1 so the width division never divides by zero.
     */
    int vSpacing;
    int hSpacing;
    int row;

    /**
     * Read directly by MyHandler during rebuilds; change it through setAdapter so the observer
     * registration moves with it.
     */
    public Adapter adapter;

    private AdapterView.OnItemClickListener onClickListener;
    AdapterView.OnItemLongClickListener onLongClickListener;
    /**
     * Removing message 1 before re-posting collapses a burst of changes into one rebuild, 100 ms
     * after the last change; invalidation is handled the same way.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        public void onChanged() {
            if (handler != null)
            {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 100);
            }
        }
        public void onInvalidated() {
            onChanged();
        }
    };
    /**
     * Carries rebuild requests as message 1; MyHandler holds this view only weakly.
     */
    private Handler handler;

    public LiteGridView(Context context) {
        this(context, null);
    }

    public LiteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        handler = new MyHandler(this);

        // Missing attributes fall back to no spacing and one column.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiteGridView);
        if (typedArray != null)
        {
            hSpacing = typedArray.getDimensionPixelOffset(R.styleable.LiteGridView_hSpacing, 0);
            vSpacing = typedArray.getDimensionPixelOffset(R.styleable.LiteGridView_vSpacing, 0);
            row = typedArray.getInt(R.styleable.LiteGridView_rowCount, 1);
            if (row < 1)
            {
                row = 1;
            }
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The size set by super.onMeasure stays in place when the height mode is EXACTLY, because
        // the final setMeasuredDimension is skipped in that case.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureMode = MeasureSpec.getMode(heightMeasureSpec);
        // Column width example: 1000 px wide, 20 px padding on each side, hSpacing 10 and row 3
        // give (1000 - 40 - 20) / 3 = 313 after integer division; any remainder stays unused at
        // the right.
        int width = (measureWidth - getPaddingRight() - getPaddingLeft() - hSpacing * (row - 1)) / row;
        if (childCount == 0)
        {
            setMeasuredDimension(0, 0);
        }
        int totalHeight = 0;
        int rowHeight = 0;

        for (int i = 0; i < childCount; ++i)
        {
            View view = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            // The width is forced to the cell minus horizontal margins; the height follows the
            // child's own layout height within the parent's spec, less vertical padding and
            // margins. The cast holds because checkLayoutParams accepts only this class's
            // LayoutParams, so addView converts any other kind.
            view.measure(MeasureSpec.makeMeasureSpec(width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height));
            // height carries the tallest child of the current line, margins included; at the end
            // of a line it is added to totalHeight and reset to 0, so rowHeight starts each line
            // fresh. With row 3 and heights 50, 80, 60, then 40, the total is 80 + vSpacing + 40.
            int height = Math.max(rowHeight, view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            // A line ends after every row children or at the last child, so a short final line is
            // still counted; vSpacing goes only between lines.
            if ((i + 1) % row == 0 || (i == childCount - 1))
            {
                if (i != childCount - 1)
                {
                    totalHeight += height + vSpacing;
                }
                else
                {
                    totalHeight += height;//最后一个不需要间隔
                }
                height = 0;
            }
            rowHeight = height;
        }
        // Wrap height: padding plus the summed line heights, with the full width taken from the
        // spec.
        if (measureMode != MeasureSpec.EXACTLY)
        {
            setMeasuredDimension(measureWidth, getPaddingBottom()+getPaddingTop()+totalHeight);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int childCount = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int selfWidth = getMeasuredWidth();
        // Same column width as in onMeasure, taken from the measured width, so both passes place
        // cells alike.
        int width = (selfWidth-getPaddingRight() - getPaddingLeft() - hSpacing * (row - 1)) / row;
        int totalHeight = 0;
        int rowHeight = 0;

        for (int i = 0; i < childCount; ++i)
        {
            View view = getChildAt(i);
            int viewHeight = view.getMeasuredHeight();
            int viewWidth = view.getMeasuredWidth();
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            // The column is i % row: with row 3, child 4 lands in column 1 at paddingLeft + (width
            // + hSpacing) + leftMargin. Children keep their measured size and are top-aligned
            // within their line.
            int left = paddingLeft + (i % row)*(width+hSpacing) + lp.leftMargin;
            // totalHeight holds the heights of the lines already placed, summed exactly as in
            // onMeasure.
            int top = paddingTop + totalHeight + lp.topMargin;
            view.layout(left, top, left+viewWidth, top+viewHeight);

            int height = Math.max(rowHeight, view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if ((i + 1) % row == 0 || (i == childCount - 1))
            {
                if (i != childCount - 1)
                {
                    totalHeight += height + vSpacing;
                }
                else
                {
                    totalHeight += height;
                }
                height = 0;
            }
            rowHeight = height;
        }
    }

    /* ----------

	保存View的信息

	---------- */

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams lp) {
            super(lp);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * Copies the margins as well as width and height, through the MarginLayoutParams
         * constructor.
         */
        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
        }
    }

    /**
     * Enabled children get this listener during a rebuild, so their selected state tracks focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 更改状态
        v.setSelected(hasFocus);
    }

    /**
     * The position is the child's index, which matches the adapter position because children are
     * added by getView in adapter order with nothing in between. The id falls back to -1 without
     * an adapter, and the parent argument is null because this view is not an AdapterView.
     */
    @Override
    public void onClick(View v) {
        if (onClickListener != null)
        {
            int i = 0;
            int position = -1;
            long id = -1;
            int count = getChildCount();
            while (i < count) {
                if (getChildAt(i) == v)
                {
                    position = i;
                    break;
                }
                ++i;
            }
            // A view that is no longer a child, for example after a rebuild, is ignored.
            if (position < 0)
            {
                return;
            }
            if (adapter != null)
            {
                id = adapter.getItemId(position);
            }
            onClickListener.onItemClick(null, v, position, id);
        }
    }

    /**
     * Returns the listener's result so the framework knows whether the long press was consumed;
     * returns false when there is no listener or v is not a child.
     */
    @Override
    public boolean onLongClick(View v) {
        if (onLongClickListener != null)
        {
            int i = 0;
            int position = -1;
            long id = -1;
            int count = getChildCount();
            while (i < count) {
                if (getChildAt(i) == v)
                {
                    position = i;
                    break;
                }
                ++i;
            }
            if (position < 0)
            {
                return false;
            }
            if (adapter != null)
            {
                id = adapter.getItemId(position);
            }
            return onLongClickListener.onItemLongClick(null, v, position, id);
        }
        return false;
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Rejecting other types makes addView convert them through generateLayoutParams(p), which
        // keeps the MarginLayoutParams casts in measure and layout valid.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Only width and height carry over here: the static type of p selects the plain-params
        // constructor, so the margins start at zero.
        return new LayoutParams(p);
    }

    public Adapter getAdapter() {
        return this.adapter;
    }

    /**
     * Unregisters from the old adapter first so it no longer schedules rebuilds; a null adapter is
     * allowed, and the scheduled rebuild then removes every child.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(observer);
        }
        observer.onChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onClickListener = listener;
        // Posts a rebuild with no delay, because long-click wiring on children depends on the
        // listener and is applied only during a rebuild; any pending delayed rebuild stays queued
        // as well.
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.onLongClickListener = listener;

        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Drops every queued rebuild; the owner should call this when it is done with the grid so that
     * no rebuild runs later.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Holding the view weakly means queued messages do not keep a discarded grid in memory; once
     * the view is collected, messages do nothing.
     */
    private static class MyHandler extends Handler{
        private WeakReference<LiteGridView> view = null;

        public MyHandler(LiteGridView view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LiteGridView lgv = null;
            if (this.view != null) {
                lgv = this.view.get();
            }

            if (lgv != null) {
                switch (msg.what) {
                    case 1:
                        // With a missing or empty adapter, all children are removed and nothing is
                        // cached.
                        if (lgv.adapter == null || lgv.adapter.isEmpty())
                        {
                            lgv.removeAllViews();
                        }
                        else
                        {
                            LinkedList<View> viewCache = new LinkedList<>();
                            int j = 0;
                            // At most 2n - 1 old children are kept for reuse, where n is the item
                            // count: with 5 children and 2 items, 3 are cached and the first 2 are
                            // handed out in order.
                            int count = Math.min(lgv.getChildCount(), lgv.adapter.getCount() * 2 - 1);
                            while (j < count)
                            {
                                viewCache.addLast(lgv.getChildAt(j));
                                ++j;
                            }
                            // All children are removed before getView runs, so a reused view has
                            // no parent when addView receives it again.
                            lgv.removeAllViews();

                            BaseAdapter ba = null;
                            // Only BaseAdapter exposes isEnabled here; with any other adapter
                            // every item counts as enabled.
                            if (lgv.adapter instanceof BaseAdapter)
                            {
                                ba = (BaseAdapter)lgv.adapter;
                            }

                            int i = 0;
                            count = lgv.adapter.getCount();

                            View view = null;
                            while (i < count)
                            {
                                boolean enable = true;
                                if (ba != null)
                                {
                                    enable = ba.isEnabled(i);
                                }
                                // Cached views are handed back in their old order, so position i
                                // is offered the view that sat at child index i before.
                                view = lgv.adapter.getView(i, viewCache.isEmpty() ? null : viewCache.removeFirst(), lgv);
                                // Disabled items are stripped of all listeners and deselected,
                                // since a reused view may still carry wiring from an enabled
                                // position.
                                if (enable)
                                {
                                    view.setOnFocusChangeListener(lgv);
                                    view.setFocusable(true);
                                    view.setClickable(true);
                                    view.setOnClickListener(lgv);

                                    if (lgv.onLongClickListener==null)
                                    {
                                        view.setOnLongClickListener(null);
                                        view.setLongClickable(false);
                                    }
                                    else
                                    {
                                        view.setOnLongClickListener(lgv);
                                    }
                                }
                                else
                                {
                                    view.setOnFocusChangeListener(null);
                                    view.setOnClickListener(null);
                                    view.setOnLongClickListener(null);
                                    view.setSelected(false);
                                    view.setFocusable(false);
                                    view.setClickable(false);
                                    view.setLongClickable(false);
                                }

                                if (view.getLayoutParams() == null)
                                {
                                    LayoutParams paramters = lgv.generateDefaultLayoutParams();
                                    if (paramters == null)
                                    {
                                        throw new IllegalArgumentException(
                                                "generateDefaultLayoutParams() cannot return null");
                                    }
                                }
                                // addView gives a view that has no layout params the WRAP_CONTENT
                                // defaults from generateDefaultLayoutParams.
                                lgv.addView(view);
                                ++i;
                            }
                        }
                        break;
                }
            }
        }
    }
}
