package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.zt.flight.adapter.listener.FlightListActionListener;

/** The round-trip offer in the lists' new ("0926") look, on its own layout. */
public class FlightRoundRecommendViewHolder_0926 extends FlightRoundRecommendViewHolder {

    public FlightRoundRecommendViewHolder_0926(Context context, View itemView, FlightListActionListener listener) {
        super(context, itemView, listener);
    }
}
