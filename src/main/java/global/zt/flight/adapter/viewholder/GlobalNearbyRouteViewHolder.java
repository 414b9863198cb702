/*
 * Shows the cheapest nearby route from a NearbyAirportResponse as a single row, or collapses the
 * whole item when there is none. bindNearbyRoute reads only the first entry of the lowest-price
 * route list. It fills the city pair, the price and a time-or-distance line, and hands the route
 * back to the RoundListCallback when the row is tapped.
 */
package global.zt.flight.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.zt.base.utils.StringUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.NearbyAirportResponse;

import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;

public class GlobalNearbyRouteViewHolder extends ParentViewHolder {
    private TextView cityText;
    private TextView costTimeText;
    private TextView priceText;
    private RoundListCallback listener;
    private View rootView;

    public GlobalNearbyRouteViewHolder(View view, RoundListCallback listener) {
        super(view);
        this.listener = listener;
        rootView = view;

        cityText = ((TextView) view.findViewById(R.id.nearby_txt_city));
        costTimeText = ((TextView) view.findViewById(R.id.nearby_txt_cost_time));
        priceText = ((TextView) view.findViewById(R.id.nearby_txt_price));
    }

    public void bindNearbyRoute(NearbyAirportResponse response) {
        // A null response, a null list and an empty list all lead to GONE. The else branch also
        // hides a recycled row that was made visible by an earlier bind.
        if (response != null && response.getLowestPriceFlightRoutes() != null
                && response.getLowestPriceFlightRoutes().size() > 0) {
            rootView.setVisibility(View.VISIBLE);
            final FlightNearbyRoute route = response.getLowestPriceFlightRoutes().get(0);
            cityText.setText(route.getDepartureCityName() + " — " + route.getArrivalCityName());
            priceText.setText(FlightLog.formatPrice(priceText.getContext(), route.getLowestPrice()));
            // A non-empty distance description wins, and the cost time is only the fallback.
            if (StringUtil.strIsNotEmpty(route.getDistanceDescription())) {
                costTimeText.setText(route.getDistanceDescription());
            } else {
                costTimeText.setText(route.getCostTime());
            }

            // The listener is replaced on every bind, so a tap always reports the route from the
            // latest bind and not one captured by an earlier use of this holder.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNearbyRouteClick(route);
                    }
                }
            });
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
