/*
 * The constructor inflates the layout into this view and keeps the two text views found there.
 * setTitle and setTipsVisible rely on that layout containing both ids.
 */
package com.weltarex.bus.view.travel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;

/** The coupon line under the bus search form: its text and the tips mark beside it. */
public class SearchBottomCouponEnterView extends LinearLayout {

    private TextView titleView;
    private TextView tipsView;

    public SearchBottomCouponEnterView(Context context) {
        this(context, null);
    }

    public SearchBottomCouponEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bus_search_bottom_coupon_enter, this);
        titleView = (TextView) findViewById(R.id.bus_coupon_enter_title);
        tipsView = (TextView) findViewById(R.id.bus_coupon_enter_tips);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTipsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden mark takes no room in the row.
        tipsView.setVisibility(visible ? VISIBLE : GONE);
    }
}
