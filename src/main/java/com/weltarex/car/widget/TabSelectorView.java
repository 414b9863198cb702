package com.weltarex.car.widget;

import android.view.View;

import com.weltarex.bus.widget.OtherEntranceWidget;

import java.util.List;

/**
 * The car home's product tabs: the bus home's tab row (OtherEntranceWidget: one label per product in the page's
 * title_tabs row, a tap marks it and tells the listener), selected by index as a TabSelector. The tab already shown
 * (the first one at start) is not selected again: the car home would show and hide its page in one step.
 */
public class TabSelectorView extends OtherEntranceWidget implements TabSelector {

    private final int count;
    private int shown = 0;

    public TabSelectorView(View rootView, List<String> labels, OnTabSelectListener listener) {
        super(rootView, labels, listener);
        count = labels.size();
    }

    @Override
    public void selectTab(int index) {
        switchTab(index);
    }

    @Override
    public void switchTab(int index) {
        if (index == shown || index < 0 || index >= count) {
            return;
        }
        shown = index;
        super.switchTab(index);
    }
}
