/*
 * Builds the horizontal nearby-routes card. It shows the response's place as the title and adds
 * one text cell for each cheapest route, rebuilding all cells on every bind. A tap on a cell
 * builds a fresh flight query from that route alone and opens a new flight list through the
 * navigator.
 */
package com.zt.flight.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmera.flight.model.FlightQuery;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightListActionListener;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.NearbyAirportResponse;

/**
 * Several cheaper nearby routes side by side in one card of the one-way list. The row holds the
 * whole response, so a route's tap searches that route here (as the list does for a single route row).
 */
public class FlightNearbyRouteViewHorizHolder extends ParentViewHolder {

    protected final FlightListActionListener listener;

    public FlightNearbyRouteViewHorizHolder(View itemView, FlightListActionListener listener) {
        super(itemView);
        this.listener = listener;
    }

    public void bind(NearbyAirportResponse response, int position) {
        AppViewUtil.setText(itemView, R.id.txt_nearby_horiz_title, response == null ? "" : response.getShowPlace());
        LinearLayout routes = (LinearLayout) AppViewUtil.findViewById(itemView, R.id.lay_nearby_horiz_routes);
        // Cells are added in code, so old ones are cleared first; otherwise a recycled card would
        // pile the new routes on top of the previous ones.
        routes.removeAllViews();
        // With a null response or no routes, the card keeps only its title, which is empty for a
        // null response.
        if (response == null || PubFun.isEmpty(response.getLowestPriceFlightRoutes())) {
            return;
        }
        Context context = itemView.getContext();
        // Converts 8 dp to pixels, truncated toward zero: at density 1.5 this gives 12 px, and at
        // density 2.75 it gives 22 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (final FlightNearbyRoute route : response.getLowestPriceFlightRoutes()) {
            TextView cell = new TextView(context);
            cell.setPadding(padding, padding, padding, padding);
            // Each cell shows two lines: the route, and then the price in yuan with trailing zeros
            // and dot removed by PubFun.subZeroAndDot.
            cell.setText(route.getDepartureCityName() + " — " + route.getArrivalCityName() + "\n¥" + PubFun.subZeroAndDot(route.getLowestPrice()));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's own context is used, because navigation needs an Activity and
                    // openRoute checks for one.
                    openRoute(v.getContext(), route);
                }
            });
            routes.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void openRoute(Context context, FlightNearbyRoute route) {
        // A context that is not an Activity, such as a wrapper context, makes the tap do nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        // Only the cities and date come from the route; nothing else of the current search is
        // carried into the new list.
        FlightQuery query = new FlightQuery();
        query.setDepartCityCode(route.getDepartureCityCode());
        query.setDepartCityName(route.getDepartureCityName());
        query.setArriveCityCode(route.getArrivalCityCode());
        query.setArriveCityName(route.getArrivalCityName());
        query.setDepartDate(route.getDepartureDate());
        query.setFromPage("linjin");
        FlightNavigator.openFlightList((Activity) context, query, -1);
    }
}
