package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.view.View;

/** The traffic suggestion row in the lists' new ("0926") look, on its own layout. */
public class FlightListTrafficSuggestionViewHolder_0926 extends FlightListTrafficSuggestionViewHolder {

    public FlightListTrafficSuggestionViewHolder_0926(Context context, View itemView) {
        super(context, itemView);
    }
}
