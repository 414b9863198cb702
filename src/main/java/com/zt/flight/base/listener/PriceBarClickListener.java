package com.zt.flight.base.listener;

import android.view.View;

import com.zt.flight.global.model.FlightPriceTrend;

/** Told which day bar of the price-trend chart was tapped, with that day's price trend. */
public interface PriceBarClickListener {
    void onItemClick(View view, int position, FlightPriceTrend trend);
}
