package com.zt.hotel.uc.HomeFlowView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zt.hotel.R;

/**
 * One tab of the hotel home flow tab bar: a title, a description, a "hot" mark and the indicator under the
 * selected tab.
 */
public class HotelHomeFlowTabItem extends LinearLayout {

    private final View hotView;
    private final View indicatorView;

    public HotelHomeFlowTabItem(Context context) {
        this(context, null);
    }

    public HotelHomeFlowTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_hotel_flow_tab_item, this, true);
        hotView = findViewById(R.id.tab_item_hot);
        indicatorView = findViewById(R.id.tab_item_indicator);
    }

    /** Shows or hides the "hot" mark. */
    public void setHot(boolean hot) {
        hotView.setVisibility(hot ? VISIBLE : GONE);
    }

    /** Marks this tab as the selected one: the indicator shows under it. */
    public void setIndicatorEnable(boolean enable) {
        indicatorView.setVisibility(enable ? VISIBLE : INVISIBLE);
        setSelected(enable);
    }
}
