/*
 * Builds its tab cells from a list of TabItemData, keeping them in a list beside its child views
 * so selection can be repainted by index. selectedIndex is the one piece of state: setData sets it
 * from the data, selectTab moves it and repaints every cell, and the listener hears either
 * itemClick or onTabReselected.
 */
package com.zt.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of FlightHomeTabItemView tabs: one is selected; a tap on another selects it and tells the listener its
 * index, a tap on the selected one tells onTabReselected.
 */
public class FlightTabLayout extends LinearLayout {

    public interface OnTabClickListener {
        void itemClick(int index);

        void onTabReselected();
    }

    private final List<FlightHomeTabItemView> tabs = new ArrayList<>();
    private int selectedIndex;
    private OnTabClickListener listener;

    public FlightTabLayout(Context context) {
        this(context, null);
    }

    public FlightTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<FlightHomeTabItemView.TabItemData> dataList) {
        removeAllViews();
        tabs.clear();
        // Reset before the loop, so with no tab marked selected the first is taken; if several are
        // marked, the last marked one wins.
        selectedIndex = 0;
        for (int i = 0; i < dataList.size(); i++) {
            FlightHomeTabItemView.TabItemData data = dataList.get(i);
            FlightHomeTabItemView tab = new FlightHomeTabItemView(getContext());
            tab.setData(data);
            if (data.isSelected()) {
                selectedIndex = i;
            }
            // Copied into a final local so each click handler keeps its own index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabs.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectTab(int index) {
        // Choosing the current tab changes nothing and only reports a reselect; selectTab called
        // from code also notifies the listener, just as a tap does.
        if (index == selectedIndex) {
            if (listener != null) {
                listener.onTabReselected();
            }
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTabSelected(i == index);
        }
        if (listener != null) {
            listener.itemClick(index);
        }
    }
}
