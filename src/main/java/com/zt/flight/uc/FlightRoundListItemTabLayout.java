package com.zt.flight.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Sort bar of one leg of the round-trip list. Its first two children (from the layout) are the
 * sort tabs: time, then price. Tapping a tab sorts by it ascending; tapping the chosen tab again
 * turns the order round. The chosen tab is marked selected; its activated state shows a
 * descending order.
 */
public class FlightRoundListItemTabLayout extends LinearLayout {

    private OnSortChangeListener listener;
    private int selectedIndex = -1;
    private boolean ascending = true;

    public FlightRoundListItemTabLayout(Context context) {
        super(context);
    }

    public FlightRoundListItemTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < Math.min(2, getChildCount()); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    void selectTab(int index) {
        ascending = index != selectedIndex || !ascending;
        selectedIndex = index;
        for (int i = 0; i < Math.min(2, getChildCount()); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setActivated(i == index && !ascending);
        }
        if (listener != null) {
            listener.onSortChange(index == 1, ascending);
        }
    }

    public void setListener(OnSortChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSortChangeListener {
        /** byPrice: price tab (else time); ascending: low to high / early to late. */
        void onSortChange(boolean byPrice, boolean ascending);
    }
}
