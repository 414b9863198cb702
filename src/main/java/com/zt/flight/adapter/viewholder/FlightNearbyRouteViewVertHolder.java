/*
 * Binds one nearby-route row: route cities, cost time and lowest price. A tap hands the row's
 * position to the list's listener, which looks up and searches the route.
 */
package com.zt.flight.adapter.viewholder;

import android.view.View;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightListActionListener;
import com.zt.flight.model.FlightNearbyRoute;

/** One cheaper route from or to a nearby airport in the one-way list; a tap searches it. */
public class FlightNearbyRouteViewVertHolder extends ParentViewHolder {

    protected final FlightListActionListener listener;

    public FlightNearbyRouteViewVertHolder(View itemView, FlightListActionListener listener) {
        super(itemView);
        this.listener = listener;
    }

    /**
     * route must not be null, because its getters are called directly.
     */
    public void bind(FlightNearbyRoute route, final int position) {
        AppViewUtil.setText(itemView, R.id.nearby_txt_city, route.getDepartureCityName() + " — " + route.getArrivalCityName());
        AppViewUtil.setText(itemView, R.id.nearby_txt_cost_time, route.getCostTime());
        // The price is shown in yuan after PubFun.subZeroAndDot trims its trailing zeros and dot.
        AppViewUtil.setText(itemView, R.id.nearby_txt_price, "¥" + PubFun.subZeroAndDot(route.getLowestPrice()));
        // Only the position is reported, not the route, so the listener must read its own data at
        // that position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNearbyRouteClick(position);
                }
            }
        });
    }
}
