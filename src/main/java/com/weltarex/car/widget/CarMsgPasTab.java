/*
 * Horizontal LinearLayout that builds exactly two equal-width TextView tabs in its constructor and
 * marks the first. setTabs only sets their texts; taps and selectTab share one path that marks a
 * tab bold and selected and then calls the callback, which may be null.
 */
package com.weltarex.car.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The two tabs of a car form (pick-up, drop-off): setTabs names them, a tap or selectTab marks one and tells the
 * callback its index (0 pick-up, 1 drop-off).
 */
public class CarMsgPasTab extends LinearLayout {

    public interface TabSelectCallback {
        void onTabSelected(int index);
    }

    private final List<TextView> tabs = new ArrayList<>();
    private TabSelectCallback callback;

    public CarMsgPasTab(Context context) {
        // Instances made in code get the same setup as inflated ones.
        this(context, null);
    }

    public CarMsgPasTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 2; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        // Initial mark only; the callback is not called, and none is set yet anyway.
        mark(0);
    }

    /**
     * Expects the two tabs built in the constructor; their texts are empty until this is called.
     */
    public void setTabs(String pickTitle, String sendTitle) {
        tabs.get(0).setText(pickTitle);
        tabs.get(1).setText(sendTitle);
    }

    public void setCallback(TabSelectCallback callback) {
        this.callback = callback;
    }

    /** An index without tab selects nothing. */
    public void selectTab(int index) {
        // Reselecting the current tab still calls the callback.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        mark(index);
        if (callback != null) {
            callback.onTabSelected(index);
        }
    }

    /**
     * setSelected switches the tab's selected state for any state-based styling; the bold typeface
     * marks it as well.
     */
    private void mark(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
