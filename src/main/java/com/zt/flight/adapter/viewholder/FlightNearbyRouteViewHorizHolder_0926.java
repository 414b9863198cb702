package com.zt.flight.adapter.viewholder;

import android.view.View;

import com.zt.flight.adapter.listener.FlightListActionListener;

/** The nearby routes card in the lists' new ("0926") look, on its own layout. */
public class FlightNearbyRouteViewHorizHolder_0926 extends FlightNearbyRouteViewHorizHolder {

    public FlightNearbyRouteViewHorizHolder_0926(View itemView, FlightListActionListener listener) {
        super(itemView, listener);
    }
}
