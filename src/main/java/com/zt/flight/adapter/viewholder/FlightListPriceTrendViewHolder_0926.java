package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.zt.flight.adapter.listener.FlightListActionListener;

/** The price trend row in the lists' new ("0926") look, on its own layout. */
public class FlightListPriceTrendViewHolder_0926 extends FlightListPriceTrendViewHolder {

    public FlightListPriceTrendViewHolder_0926(Context context, View itemView, FlightListActionListener listener) {
        super(context, itemView, listener);
    }
}
