/*
 * Draws a two-column header for picking a trip's dates: the view builds its two DateHeaderItem
 * boxes itself, keeps which index is highlighted, and repaints both whenever a setter changes
 * date, selectability or selection. Each item is an inner class so it can reach the outer view's
 * context, add its box to it and report taps to the outer listener. Title and placeholder setters
 * store text without repainting, so they show on the next setItem, setSelectable, selectedItem or
 * refresh call.
 */
package com.zt.flight.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of the multi-date picker: two items, the depart date (0) and the return date (1), each with its title and
 * the picked date (or its placeholder). The item being picked is highlighted; a tap on an item tells the listener.
 */
public class DateHeaderView extends LinearLayout {

    public interface DateItemClickListener {
        void onItemClick(int position, DateHeaderItem item);
    }

    /** One item of the header: title, picked date, placeholder, and whether it may be picked again. */
    public class DateHeaderItem {
        private final TextView titleView;
        private final TextView dateView;
        private String title = "";
        private String date = "";
        private String placeholder = "";
        private boolean modifiable = true;

        /**
         * Adds its box to the header as it is built, with zero width and weight 1 so both items
         * share the width equally; item 0 is built first and so sits on the left.
         */
        DateHeaderItem(final int position) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(VERTICAL);
            box.setGravity(Gravity.CENTER);
            titleView = new TextView(getContext());
            dateView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            dateView.setGravity(Gravity.CENTER);
            dateView.setTextSize(16);
            box.addView(titleView);
            box.addView(dateView);
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setListener is called are ignored.
                    if (listener != null) {
                        listener.onItemClick(position, DateHeaderItem.this);
                    }
                }
            });
        }

        public boolean isModifiable() {
            return modifiable;
        }

        public String getDate() {
            return date;
        }

        void refresh(boolean selected) {
            titleView.setText(title);
            dateView.setText(TextUtils.isEmpty(date) ? placeholder : date);
            // A locked item shows light grey even when it is the selected one; otherwise the
            // selected item takes the highlight colour and the other dark grey.
            int color = !modifiable ? Color.LTGRAY : selected ? Color.parseColor("#00B2FF") : Color.DKGRAY;
            titleView.setTextColor(color);
            dateView.setTextColor(color);
        }
    }

    private final DateHeaderItem[] items = new DateHeaderItem[2];
    /**
     * Starts at 0, so the depart item is highlighted until told otherwise.
     */
    private int selected;
    private DateItemClickListener listener;

    public DateHeaderView(Context context) {
        this(context, null);
    }

    public DateHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        items[0] = new DateHeaderItem(0);
        items[1] = new DateHeaderItem(1);
        refresh();
    }

    public void setListener(DateItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException.
     */
    public DateHeaderItem getItem(int position) {
        return items[position];
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setItemOne(String title, String date, boolean selected) {
        setItem(0, title, date, selected);
    }

    public void setItemTwo(String title, String date, boolean selected) {
        setItem(1, title, date, selected);
    }

    private void setItem(int position, String title, String date, boolean isSelected) {
        // An empty or null title keeps the previous one, while a null date clears the date so the
        // placeholder shows.
        if (!TextUtils.isEmpty(title)) {
            items[position].title = title;
        }
        items[position].date = date == null ? "" : date;
        // Passing false leaves the highlight where it was rather than moving it off this item.
        if (isSelected) {
            selected = position;
        }
        refresh();
    }

    public void setSelectable(int position, boolean selectable) {
        items[position].modifiable = selectable;
        refresh();
    }

    /** Highlights the item being picked. */
    public void selectedItem(int position) {
        selected = position;
        refresh();
    }

    public void selectedItemView(int position) {
        selectedItem(position);
    }

    /**
     * Unlike setItem, these setters do not repaint; call refresh to show the change.
     */
    public void setLeftTitle(String title) {
        items[0].title = title == null ? "" : title;
    }

    public void setRightTitle(String title) {
        items[1].title = title == null ? "" : title;
    }

    public void setLeftPlaceholder(String placeholder) {
        items[0].placeholder = placeholder == null ? "" : placeholder;
    }

    public void setRightPlaceholder(String placeholder) {
        items[1].placeholder = placeholder == null ? "" : placeholder;
    }

    public void refresh() {
        for (int i = 0; i < items.length; i++) {
            items[i].refresh(i == selected);
        }
    }
}
