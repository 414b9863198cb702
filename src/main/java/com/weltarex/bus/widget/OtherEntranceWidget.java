/*
 * Builds one equal-width, centred TextView per label inside the title_tabs layout of a given root
 * view and keeps them in order, so a list index is a tab index. Taps and outside callers both go
 * through switchTab, which ignores indexes with no tab, marks the chosen tab bold and selected,
 * then notifies the listener.
 */
package com.weltarex.bus.widget;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bus home's product tabs: one label per product in the home's title_tabs row; a tap (or
 * switchTab) marks the label and tells the listener the index.
 */
public class OtherEntranceWidget implements BusTabSwitcher {

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }

    private final List<TextView> tabs = new ArrayList<>();
    private final OnTabSelectListener listener;
    private int selected = -1;

    public OtherEntranceWidget(View rootView, List<String> labels, OnTabSelectListener listener) {
        this.listener = listener;
        LinearLayout container = rootView.findViewById(R.id.title_tabs);
        for (int i = 0; i < labels.size(); i++) {
            final int index = i;
            TextView tab = new TextView(rootView.getContext());
            tab.setText(labels.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the overridable switchTab, so a subclass that filters switchTab
                    // also filters taps.
                    switchTab(index);
                }
            });
            // Width 0 with weight 1 shares the row equally among the tabs.
            container.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        // The first tab is marked without calling the listener; with no labels nothing is marked.
        mark(0);
    }

    @Override
    public void switchTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        mark(index);
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    private void mark(int index) {
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
