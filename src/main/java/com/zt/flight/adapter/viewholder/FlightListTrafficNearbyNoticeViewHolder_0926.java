package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.view.View;

/** The nearby-airport notice in the lists' new ("0926") look, on its own layout. */
public class FlightListTrafficNearbyNoticeViewHolder_0926 extends FlightListTrafficNearbyNoticeViewHolder {

    public FlightListTrafficNearbyNoticeViewHolder_0926(Context context, View itemView) {
        super(context, itemView);
    }
}
