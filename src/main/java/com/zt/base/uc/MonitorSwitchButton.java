/*
 * Builds three equal-width TextView segments from TITLES and marks the selected one with
 * setSelected and a highlight color, greying all others. The constructor selects train (1) without
 * calling the listener, so the listener only hears taps. A tap reselects and then reports its
 * position, even when that segment was already selected.
 */
package com.zt.base.uc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Switch of the monitor page between its three lists: hotel (0), train (1) and flight (2). A tap
 * selects its segment and tells the listener; selectToPosition only moves the selection.
 */
public class MonitorSwitchButton extends LinearLayout {
    private static final String[] TITLES = {"酒店", "火车", "机票"};
    private final TextView[] buttons = new TextView[TITLES.length];
    private SwitchButtonClickListener mListener;

    public interface SwitchButtonClickListener {
        void onclick(int position);
    }

    public MonitorSwitchButton(Context context) {
        this(context, null);
    }

    public MonitorSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            // A final copy of the index is needed for each click listener to report its own
            // position.
            final int position = i;
            TextView button = new TextView(context);
            button.setText(TITLES[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(15);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectToPosition(position);
                    if (mListener != null) {
                        mListener.onclick(position);
                    }
                }
            });
            buttons[i] = button;
            // Width 0 with weight 1 splits the row evenly among the three segments.
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        selectToPosition(1);
    }

    /**
     * A position outside 0..2 leaves every segment deselected and grey.
     */
    public void selectToPosition(int position) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == position);
            buttons[i].setTextColor(i == position ? Color.parseColor("#1E88E5") : Color.parseColor("#999999"));
        }
    }

    public void setSwitchClickListener(SwitchButtonClickListener listener) {
        this.mListener = listener;
    }
}
