/*
 * Binds a nearby-route row. It shows the departure and arrival cities, travel time and lowest
 * price of a FlightNearbyRoute, and passes taps to the OnCabinSubmitListener with the bound
 * position.
 */
package com.zt.flight.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.OnCabinSubmitListener;
import com.zt.flight.model.FlightNearbyRoute;

public class NearbyRouteViewHolder extends ParentViewHolder {

    private OnCabinSubmitListener listener;

    private View itemView;
    private TextView cityText;
    private TextView costTimeText;
    private TextView priceText;

    public NearbyRouteViewHolder(View view, OnCabinSubmitListener listener) {
        super(view);
        this.listener = listener;

        this.itemView = view;
        cityText = (TextView) view.findViewById(R.id.nearby_txt_city);
        costTimeText = (TextView) view.findViewById(R.id.nearby_txt_cost_time);
        priceText = (TextView) view.findViewById(R.id.nearby_txt_price);
    }

    /**
     * The FlightModel passed in must be a FlightNearbyRoute, or the cast throws
     * ClassCastException. The price is formatted by PubFun.subZeroAndDot after a yen sign.
     */
    public void bindData(final FlightModel flightModel, final int position) {
        FlightNearbyRoute route = (FlightNearbyRoute) flightModel;
        cityText.setText(route.getDepartureCityName() + " — " + route.getArrivalCityName());
        costTimeText.setText(route.getCostTime());
        priceText.setText("¥" + PubFun.subZeroAndDot(route.getLowestPrice()));

        // Each bind replaces the click listener, so the position reported is the one from the
        // latest bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNearbyRouteClick(position);
            }
        });
    }
}
