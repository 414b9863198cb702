package com.galmera.flight.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.zt.flight.adapter.listener.FlightListActionListener;

/**
 * The flight row in the lists' new ("0926") look: the same content and taps as
 * FlightListViewHolder_Radar_B_Price_B, on its own layout.
 */
public class FlightListViewHolder_Radar_B_Price_B_0926 extends FlightListViewHolder_Radar_B_Price_B {

    public FlightListViewHolder_Radar_B_Price_B_0926(Context context, View itemView, FlightListActionListener listener) {
        super(context, itemView, listener);
    }
}
