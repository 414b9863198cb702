package com.zt.flight.adapter.viewholder;

import android.view.View;

/** The promotion header in the lists' new ("0926") look, on its own layout. */
public class FlightPromotionHeaderViewHolder_0926 extends FlightPromotionHeaderViewHolder {

    public FlightPromotionHeaderViewHolder_0926(View itemView) {
        super(itemView);
    }
}
