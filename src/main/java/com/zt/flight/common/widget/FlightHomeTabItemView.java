/*
 * Builds a horizontal tab cell from a title text and a small coloured tag text, filled from a
 * TabItemData value. setData copies the title, optional icon and tag into the views and applies
 * the data's starting selection; setTabSelected can later change the highlight alone, as
 * FlightTabLayout does when another tab is tapped.
 */
package com.zt.flight.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a flight tab bar: its title, an optional tag beside it (such as "NEW"), highlighted when selected.
 */
public class FlightHomeTabItemView extends LinearLayout {

    /** A tab: title, tag text (null for none), icon resource (0 for none), its index, and whether it starts selected. */
    public static class TabItemData {
        /**
         * Fields are final and only getters are offered, so a TabItemData does not change once
         * built.
         */
        private final String title;
        private final String tag;
        private final int iconRes;
        private final int index;
        private final boolean selected;

        public TabItemData(String title, String tag, int iconRes, int index, boolean selected) {
            this.title = title;
            this.tag = tag;
            this.iconRes = iconRes;
            this.index = index;
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getIndex() {
            return index;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    private final TextView titleView;
    private final TextView tagView;

    public FlightHomeTabItemView(Context context) {
        this(context, null);
    }

    public FlightHomeTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        tagView = new TextView(context);
        tagView.setTextSize(9);
        tagView.setTextColor(Color.WHITE);
        tagView.setBackgroundColor(Color.parseColor("#FC6E51"));
        addView(titleView);
        addView(tagView);
    }

    public void setData(TabItemData data) {
        titleView.setText(data.getTitle());
        // A zero icon leaves the title's current drawables as they are, so reusing a view for data
        // without an icon keeps any icon set before.
        if (data.getIconRes() != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(data.getIconRes(), 0, 0, 0);
        }
        tagView.setText(data.getTag());
        // A null or empty tag takes the tag out of the layout (GONE), so the title centres alone.
        tagView.setVisibility(TextUtils.isEmpty(data.getTag()) ? GONE : VISIBLE);
        setTabSelected(data.isSelected());
    }

    public void setTabSelected(boolean selected) {
        // Sets the view's own selected state, which selector backgrounds react to, besides the
        // title colour.
        setSelected(selected);
        titleView.setTextColor(selected ? Color.parseColor("#1A7FE0") : Color.parseColor("#333333"));
    }
}
