/*
 * Stacks adapter item views vertically in a non-scrolling LinearLayout, optionally separated by
 * divider views drawn with a drawable. The observer debounces adapter changes by 100 ms onto the
 * handler. The handler's message 1 removes all children, keeps the old item views (not dividers)
 * for reuse, asks the adapter for each view again, and inserts a divider after every item except
 * the last when mDividerHeight is positive. Dividers carry the shared DIVIDER_TAG, which lets the
 * click handlers skip them when turning a child into an adapter position. Changing the divider,
 * its height, the adapter or a listener triggers a rebuild.
 */
package com.zt.base.uc;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zt.base.R;

import java.util.LinkedList;

public class LiteListView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {


    /**
     * Package-visible and read by the handler; set it through setAdapter so that the observer
     * registration follows it.
     */
    Adapter adapter;

    private AdapterView.OnItemClickListener onClickListener;
    AdapterView.OnItemLongClickListener onLongClickListener;
    /**
     * Removing the pending message before a delayed send collapses a burst of changes into one
     * rebuild, 100 ms after the last change.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        public void onChanged() {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 100);
        }
        public void onInvalidated() {
            onChanged();
        }
    };
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (adapter == null || adapter.isEmpty())
                    {
                        removeAllViews();
                        return;
                    } else {
                        LinkedList<View> cache = new LinkedList<View>();
                        int i = 0;
                        // n items plus n - 1 dividers make at most 2n - 1 children; for example, 3
                        // items give 5. Only the item views among them are cached.
                        int count = Math.min(getChildCount(), adapter.getCount() * 2 - 1);
                        View view = null;
                        while (i < count)
                        {
                            view = getChildAt(i);
                            // An identity check against DIVIDER_TAG; dividers are never reused,
                            // and getDividerView creates new ones.
                            if (view.getTag() != DIVIDER_TAG) {
                                cache.addLast(view);
                            }
                            ++i;
                        }
                        removeAllViews();

                        BaseAdapter bAdapter = null;
                        if (adapter instanceof BaseAdapter)
                        {
                            bAdapter = (BaseAdapter)adapter;
                        }

                        i = 0;
                        count = adapter.getCount();
                        while (i < count)
                        {
                            boolean enable = true;
                            if (bAdapter != null)
                            {
                                enable = bAdapter.isEnabled(i);
                            }
                            View convertView = cache.isEmpty() ? null : cache.removeFirst();
                            // A cached view is offered only when the adapter has a single view
                            // type, since the cache does not record which type each old view had.
                            view = adapter.getView(i, adapter.getViewTypeCount() <= 1 ? convertView : null, LiteListView.this);
                            if (enable)
                            {
                                view.setOnFocusChangeListener(LiteListView.this);
                                view.setFocusable(true);
                                view.setClickable(true);
                                view.setOnClickListener(LiteListView.this);

                                if (onLongClickListener==null)
                                {
                                    view.setOnLongClickListener(null);
                                    view.setLongClickable(false);
                                }
                                else
                                {
                                    view.setOnLongClickListener(LiteListView.this);
                                }
                            }
                            else
                            {
                                // A reused view loses any click or focus wiring left over from an
                                // enabled position.
                                view.setOnFocusChangeListener(null);
                                view.setOnClickListener(null);
                                view.setOnLongClickListener(null);
                                view.setSelected(false);
                                view.setFocusable(false);
                                view.setClickable(false);
                                view.setLongClickable(false);
                            }
                            addView(view);
                            // No divider is added after the last item, nor when the height is 0 or
                            // negative; a drawable without an intrinsic height reports -1.
                            if (i < count - 1 && mDividerHeight > 0)
                            {
                                addView(getDividerView());
                            }
                            ++i;
                        }
                    }
                    break;
            }
        }
    };
    Drawable mDivider;
    int mDividerHeight;
    private boolean mDividerIsOpaque;
    /**
     * Compared by reference; one instance is shared by all lists, so any child tagged with it
     * counts as a divider.
     */
    static final Object DIVIDER_TAG = new Object();
    public LiteListView(Context context) {
        this(context, null);
    }

    public LiteListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The divider height defaults to the drawable's intrinsic height; a positive
        // dividerHeight2 overrides it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiteListView);
        mDivider = typedArray.getDrawable(R.styleable.LiteListView_divider2);
        int height = typedArray.getDimensionPixelSize(R.styleable.LiteListView_dividerHeight2, 0);
        typedArray.recycle();

        if (mDivider != null) {
            mDividerHeight = mDivider.getIntrinsicHeight();
        }
        if (height > 0) {
            mDividerHeight = height;
        }

        setOrientation(LinearLayout.VERTICAL);
    }

    public Drawable getDivider() {
        return mDivider;
    }

    /**
     * Creates a new divider for each gap: full width, mDividerHeight tall, and tagged so it can be
     * told apart from items.
     */
    protected View getDividerView() {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDividerHeight));
        view.setBackgroundDrawable(mDivider);
        view.setTag(DIVIDER_TAG);
        return view;
    }

    /**
     * Resets the height to the drawable's intrinsic height, discarding any earlier
     * setDividerHeight, so a custom height must be set again afterwards; null removes dividers.
     */
    public void setDivider(Drawable divider) {
        if (divider != null) {
            mDividerHeight = divider.getIntrinsicHeight();
        } else {
            mDividerHeight = 0;
        }
        mDivider = divider;
        mDividerIsOpaque = (divider == null || divider.getOpacity() == PixelFormat.OPAQUE);
        observer.onChanged();
    }

    public int getDividerHeight() {
        return mDividerHeight;
    }

    /**
     * Zero or negative hides dividers on the next rebuild.
     */
    public void setDividerHeight(int height) {
        mDividerHeight = height;
        observer.onChanged();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setSelected(hasFocus);
    }

    @Override
    public void onClick(View v) {
        // With children item0, divider, item1, divider, item2, a click on item2 (child 4) reports
        // position 2; the id is -1 without an adapter, and the parent argument is null.
        if (onClickListener != null)
        {
            int i = 0;
            int index = 0;
            int position = -1;
            long id = -1;
            int count = getChildCount();
            View view = null;
            while (i < count) {
                view = getChildAt(i);
                // dividers are skipped so the position matches the adapter
                if (view.getTag() != DIVIDER_TAG)
                {
                    if (view == v)
                    {
                        position = index;
                        break;
                    }
                    index++;
                }

                ++i;
            }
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
     * Uses the same position mapping as onClick and returns the listener's result, or false when
     * there is no listener or v is not a child.
     */
    @Override
    public boolean onLongClick(View v) {
        if (onLongClickListener != null)
        {
            int i = 0;
            int index = 0;
            int position = -1;
            long id = -1;
            int count = getChildCount();
            View view = null;
            while (i < count) {
                view = getChildAt(i);
                if (view.getTag() != DIVIDER_TAG)
                {
                    if ((view == v))
                    {
                        position = index;
                        break;
                    }
                    index++;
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

    public Adapter getAdapter() {
        return this.adapter;
    }

    /**
     * The old adapter is unregistered first; a null adapter makes the rebuild remove all children.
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
        // Posts an immediate rebuild so the children get rewired; long-click wiring in particular
        // depends on the listener being set.
        handler.sendEmptyMessage(1);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.onLongClickListener = listener;
        handler.sendEmptyMessage(1);
    }
}
