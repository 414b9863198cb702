package com.zt.flight.adapter.viewholder;

import android.view.View;

/** The section title in the lists' new ("0926") look, on its own layout. */
public class FlightListHeaderViewHolder_0926 extends FlightListHeaderViewHolder {

    public FlightListHeaderViewHolder_0926(View itemView) {
        super(itemView);
    }
}
