/*
 * Builds a vertical list of equal-height text rows in code and shows it as a full-width popup;
 * each row closes the popup and then runs the listener at its own index.
 */
package com.zt.base.uc;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Bottom menu of choices, one row per way with its click listener, and a cancel row. Any row
 * closes the menu.
 */
public class SelectPopupWindow extends PopupWindow {

    public SelectPopupWindow(Activity activity, String[] ways, final ArrayList<View.OnClickListener> listeners) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        // Runs ways.length + 1 times, the extra last row being the cancel row. Two ways give three
        // rows of 50 dp each, 150 px apiece at density 3.
        for (int i = 0; i <= ways.length; i++) {
            // The cancel row, and any way beyond the end of a shorter or null listener list, gets
            // no listener and only closes the popup.
            final View.OnClickListener listener = i < ways.length && listeners != null && i < listeners.size() ? listeners.get(i) : null;
            TextView row = new TextView(activity);
            row.setGravity(Gravity.CENTER);
            row.setText(i < ways.length ? ways[i] : "取消");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background drawable, even a transparent one, lets a
        // touch outside close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
