/*
 * Fills a container with one row for each lowest-price nearby route, and turns a tap on a row into
 * a new flight search. bindNearbyRoutes builds a NearbyRouteAdapter over the response's route
 * list. It then lets ListLinearLayoutAdapter.bindLayout place the rows into the container. Each
 * row view carries its FlightNearbyRoute as its tag. NearbyRouteClickListener reads that tag back
 * to build a FlightQueryModel, open the query result screen and log an analytics event.
 */
package com.zt.flight.booking;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.adapter.ListLinearLayoutAdapter;
import com.zt.flight.R;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.NearbyAirportResponse;

import java.util.List;

public class NearbyAirportRecommend {

    public static void bindNearbyRoutes(ViewGroup container, NearbyAirportResponse nearby, View.OnClickListener clickListener) {
        NearbyRouteAdapter adapter = new NearbyRouteAdapter(container.getContext(),
                nearby.getLowestPriceFlightRoutes(), R.layout.layout_flight_nearby_airport_recommend);
        // The listener is handed to the adapter before bindLayout, so rows built during binding
        // can pick it up.
        adapter.setClickListener(clickListener);
        NearbyRouteAdapter.bindLayout(container, adapter);
    }

    public static class NearbyRouteAdapter extends ListLinearLayoutAdapter {
        private View.OnClickListener clickListener;

        public NearbyRouteAdapter(Context context, List dataList, int layoutRes) {
            super(context, dataList, layoutRes);
        }

        private View.OnClickListener getClickListener() {
            return clickListener;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public View getView(Object data, ViewGroup container, int position) {
            return buildRouteView((FlightNearbyRoute) data, container, position);
        }

        /**
         * Inflates a fresh row for each route with attachToRoot false, so the row is returned
         * unattached and the caller decides where it is added.
         */
        public View buildRouteView(FlightNearbyRoute route, ViewGroup container, int position) {
            View routeView = mLayoutInflater.inflate(getLayoutResId(), container, false);
            TextView txtCity = (TextView) routeView.findViewById(R.id.nearby_txt_city);
            TextView txtCostTime = (TextView) routeView.findViewById(R.id.nearby_txt_cost_time);
            TextView txtPrice = (TextView) routeView.findViewById(R.id.nearby_txt_price);

            txtCity.setText(route.getDepartureCityName() + " — " + route.getArrivalCityName());
            txtCostTime.setText(route.getCostTime());
            // The price is the currency string resource followed by the lowest price after
            // PubFun.subZeroAndDot.
            txtPrice.setText(mContext.getResources().getString(R.string.rmb) + PubFun.subZeroAndDot(route.getLowestPrice()));

            // A row gets a click handler only when a listener was set before it was built;
            // otherwise the row is not clickable through this adapter.
            if (getClickListener() != null) {
                routeView.setOnClickListener(getClickListener());
            }
            // NearbyRouteClickListener casts this tag back, so that listener should only be
            // attached to views tagged here.
            routeView.setTag(route);
            return routeView;
        }
    }

    public static class NearbyRouteClickListener implements View.OnClickListener {
        private Activity activity;

        public NearbyRouteClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The tag is cast to FlightNearbyRoute as set by buildRouteView. Any other tag type
            // throws ClassCastException, and a missing tag fails on the first getter call.
            FlightNearbyRoute route = (FlightNearbyRoute) v.getTag();
            FlightQueryModel query = new FlightQueryModel();
            query.setDepartCityCode(route.getDepartureCityCode());
            query.setFromStation(route.getDepartureCityName());
            query.setArriveCityCode(route.getArrivalCityCode());
            query.setToStation(route.getArrivalCityName());
            query.setDepartDate(route.getDepartureDate());
            // The fixed from-page marker "linjin" labels every search started from this list.
            query.setFromPage("linjin");

            FlightNavigator.openQueryResult(activity, query, null);
            MobclickAgent.onEvent(activity, "Flist_nearby");
        }
    }
}
