/*
 * Shows a tip text as a small popup bubble above an anchor view. The constructor builds the bubble
 * once: white text on a translucent dark background, padding scaled by screen density, a
 * wrap-content size, a transparent window background and outside touches enabled. showAboveAnchor
 * first checks that there is something to show and somewhere to show it. It then measures the text
 * and offsets a drop-down placement so the bubble sits centred just above the anchor.
 */
package com.zt.base.widget.tab;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bubble with the daily ticket tip, shown above a tab of the tab bar.
 */
public class DailyTicketTipsPopView extends PopupWindow {
    private final Activity activity;
    private final TextView textView;

    public DailyTicketTipsPopView(Activity activity, String tips) {
        super(activity);
        this.activity = activity;
        textView = new TextView(activity);
        textView.setText(tips);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.parseColor("#CC333333"));
        // This is 8dp in pixels. For example, density 3 gives 24 px on the sides and 12 px on the
        // top and bottom.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Shows the bubble centred above the anchor; false when there is no tip, no anchor or the page
     * is closing.
     */
    public boolean showAboveAnchor(View anchor) {
        // A null window token means the anchor is not attached to a window yet, so that case is
        // grouped with the other no-show cases.
        if (anchor == null || TextUtils.isEmpty(textView.getText()) || activity.isFinishing()
                || anchor.getWindowToken() == null) {
            return false;
        }
        // The bubble is not shown yet, so it is measured with no limits; its natural size feeds
        // both offsets below.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // This centres the bubble on the anchor. A 100 px anchor and a 60 px bubble give xOff 20;
        // a bubble wider than the anchor gives a negative offset.
        int xOff = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
        // showAsDropDown starts at the anchor's bottom edge. Moving up by the anchor's height plus
        // the bubble's height puts the bubble's bottom on the anchor's top.
        int yOff = -anchor.getHeight() - textView.getMeasuredHeight();
        showAsDropDown(anchor, xOff, yOff);
        return true;
    }
}
