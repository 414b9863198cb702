/*
 * Binds the price trend row: the title text, which may carry HTML markup, and an arrow plus a tap
 * that depend on the trend type. Only a tappable trend sends the row's position to the list's
 * listener.
 */
package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightListActionListener;
import com.zt.flight.model.FlightPriceTrendResponse;

/**
 * The price trend row on top of the one-way list: its title; a rising (0) or falling (1) trend
 * shows the arrow and opens the trend, other trends open nothing.
 */
public class FlightListPriceTrendViewHolder extends ParentViewHolder {

    protected final Context context;
    protected final FlightListActionListener listener;

    public FlightListPriceTrendViewHolder(Context context, View itemView, FlightListActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
    }

    public void bind(FlightPriceTrendResponse priceTrend, final int position) {
        // priceTrend must not be null, because its getters are called directly. An empty title
        // becomes empty text rather than null passed to fromHtml.
        AppViewUtil.setText(itemView, R.id.flight_list_price_trend_title_text,
                Html.fromHtml(StringUtil.strIsNotEmpty(priceTrend.getTitle()) ? priceTrend.getTitle() : ""));
        // For example, trend type 2 gives false: the arrow is gone and a tap does nothing.
        final boolean opens = priceTrend.getTrendType() == 0 || priceTrend.getTrendType() == 1;
        AppViewUtil.setVisibility(itemView, R.id.iv_arrow, opens ? View.VISIBLE : View.GONE);
        // The listener is set on every bind and checks opens inside, so a recycled row never keeps
        // an earlier row's click behavior.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opens && listener != null) {
                    listener.onPriceTrendClick(position);
                }
            }
        });
    }
}
