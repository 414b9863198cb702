/*
 * Draws the cheapest nearby route as three city labels joined by two connector icons; one
 * connector carries the route's distance text and the other does not. bindResponse picks one of
 * two mirrored layouts from the route's sequence and sets texts, icons, text colors and tints. It
 * then shows the price and wires a tap on the whole item to the RoundListCallback.
 */
package global.zt.flight.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.NearbyAirportResponse;

import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;

public class GlobalRecommendNearbyViewHolder extends ParentViewHolder {
    private View rootView;

    private TextView fromText;
    private ImageView airline1Icon;
    private TextView distance1Text;
    private TextView midText;
    private ImageView airline2Icon;
    private TextView distance2Text;
    private TextView toText;
    private TextView priceText;

    private final int gray9Color;
    private final int gray2Color;
    private RoundListCallback listener;

    public GlobalRecommendNearbyViewHolder(View view, RoundListCallback listener) {
        super(view);
        rootView = view;

        fromText = (TextView) view.findViewById(R.id.tv_location_from);
        airline1Icon = (ImageView) view.findViewById(R.id.iv_airline_1);
        distance1Text = (TextView) view.findViewById(R.id.tv_distance_1);
        midText = (TextView) view.findViewById(R.id.tv_location_mid);
        airline2Icon = (ImageView) view.findViewById(R.id.iv_airline_2);
        distance2Text = (TextView) view.findViewById(R.id.tv_distance_2);
        toText = (TextView) view.findViewById(R.id.tv_location_to);
        priceText = (TextView) view.findViewById(R.id.tv_price);

        // The two gray shades are resolved once per holder and reused on every bind to color the
        // end labels and tint the connector icons.
        gray9Color = rootView.getContext().getResources().getColor(R.color.gray_9);
        gray2Color = rootView.getContext().getResources().getColor(R.color.gray_2);

        this.listener = listener;

    }

    public void bindResponse(NearbyAirportResponse response) {
        // Expects a non-null response whose one-way list has at least one entry; only the first
        // entry is used.
        final FlightNearbyRoute route = response.getLowestPriceFlightRoutes().get(0);
        // Sequence 0 lays out the route's city first, then departure and arrival, with the
        // distance on the first connector. Any other value lays out departure, arrival and then
        // the city, with the distance on the second connector.
        if (route.getSequence() == 0) {
            distance1Text.setText(route.getDistance());
            // The other distance slot is blanked because a recycled holder may still show text
            // from the opposite layout.
            distance2Text.setText("");

            airline1Icon.setImageResource(R.drawable.ic_airline_to_with_distance);
            airline2Icon.setImageResource(R.drawable.ic_airline_to_with_flight);

            fromText.setTextColor(gray9Color);
            toText.setTextColor(gray2Color);

            fromText.setText(route.getCityName());
            midText.setText(route.getDepartureCityName());
            toText.setText(route.getArrivalCityName());

            airline2Icon.setColorFilter(gray9Color);
            // Clearing the filter on the other icon removes a tint left by a previous bind with
            // the opposite sequence. Each branch sets both icons, text colors and labels for the
            // same reason.
            airline1Icon.setColorFilter(null);
        } else {
            distance1Text.setText("");
            distance2Text.setText(route.getDistance());

            airline1Icon.setImageResource(R.drawable.ic_airline_to_with_flight);
            airline2Icon.setImageResource(R.drawable.ic_airline_to_with_distance);

            fromText.setTextColor(gray2Color);
            toText.setTextColor(gray9Color);

            fromText.setText(route.getDepartureCityName());
            midText.setText(route.getArrivalCityName());
            toText.setText(route.getCityName());

            airline1Icon.setColorFilter(gray9Color);
            airline2Icon.setColorFilter(null);
        }
        priceText.setText(FlightLog.formatPrice(rootView.getContext(), route.getLowestPrice()));


        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNearbyRouteClick(route);
                }
            }
        });
    }

}
