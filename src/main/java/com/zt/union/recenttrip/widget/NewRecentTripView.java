/*
 * setData rebuilds the list on each call: it removes the old rows, hides the view for a null or
 * empty list, and otherwise adds one TextView per trip and shows the view.
 */
package com.zt.union.recenttrip.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.utils.uri.URIUtil;
import com.zt.union.model.HomeTripRemind;
import com.zt.union.model.RemindTrip;

/**
 * The account's coming trips on a home page: one row per trip (its title and departure), a tap
 * opens the trip's link; hidden when there is none.
 */
public class NewRecentTripView extends LinearLayout {

    public NewRecentTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(HomeTripRemind remind) {
        // Clearing first means a second setData replaces the rows rather than appending to them.
        removeAllViews();
        if (remind == null || remind.getRemindingList() == null || remind.getRemindingList().isEmpty()) {
            setVisibility(GONE);
            return;
        }
        for (final RemindTrip trip : remind.getRemindingList()) {
            TextView row = new TextView(getContext());
            String time = trip.getDepartureTime();
            // Title and time are joined by two spaces, e.g. "G101" and "08:00" give "G101  08:00";
            // an empty time leaves the title alone.
            row.setText(TextUtils.isEmpty(time) ? trip.getTitle() : trip.getTitle() + "  " + time);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A trip without a link still gets a click listener, but its tap does nothing.
                    if (!TextUtils.isEmpty(trip.getJumpUrl())) {
                        URIUtil.openURI(getContext(), trip.getJumpUrl());
                    }
                }
            });
            addView(row);
        }
        setVisibility(VISIBLE);
    }
}
