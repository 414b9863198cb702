package com.zt.flight.adapter.viewholder;

import android.view.View;

import com.zt.flight.adapter.listener.FlightListActionListener;

/** The nearby route row in the lists' new ("0926") look, on its own layout. */
public class FlightNearbyRouteViewVertHolder_0926 extends FlightNearbyRouteViewVertHolder {

    public FlightNearbyRouteViewVertHolder_0926(View itemView, FlightListActionListener listener) {
        super(itemView, listener);
    }
}
