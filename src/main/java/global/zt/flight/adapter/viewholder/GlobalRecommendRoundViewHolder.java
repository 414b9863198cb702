/*
 * Shows the cheapest round-trip recommendation as a card with departure city, arrival city, a
 * date-description subtitle and a formatted price. bindRoundRoute reads only the first entry of
 * the response's round-trip list. A tap forwards that entry to the RoundListCallback and records
 * an analytics event.
 */
package global.zt.flight.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.model.NearbyAirportResponse;
import com.zt.flight.model.NearbyRoundFlightRoutes;

import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;

public class GlobalRecommendRoundViewHolder extends ParentViewHolder {
    private TextView departCityText;
    private TextView arriveCityText;
    private TextView subTitleText;
    private TextView priceText;
    private TextView tagText;

    private View rootView;
    private ImageView imageView;

    private ImageLoader imageLoader;
    private final RoundListCallback listener;

    public GlobalRecommendRoundViewHolder(View itemView, RoundListCallback listener) {
        super(itemView);
        rootView = itemView;
        imageLoader = ImageLoader.getInstance(rootView.getContext());
        rootView = itemView;

        departCityText = (TextView) rootView.findViewById(R.id.flight_round_recommend_depart_city_text);
        arriveCityText = (TextView) rootView.findViewById(R.id.flight_round_recommend_arrive_city_text);
        subTitleText = (TextView) rootView.findViewById(R.id.flight_round_recommend_sub_title_text);
        priceText = (TextView) rootView.findViewById(R.id.flight_round_recommend_price_text);
        tagText = (TextView) rootView.findViewById(R.id.flight_round_recommend_tag_text);
        imageView = (ImageView) rootView.findViewById(R.id.flight_round_recommend_image);
        this.listener = listener;
    }

    public void bindRoundRoute(NearbyAirportResponse response) {
        // Requires a non-null response with at least one round-trip entry; later entries are
        // ignored. The route's fields are read directly rather than through getters.
        final NearbyRoundFlightRoutes route = response.getLowestPriceRoundFlightRoutes().get(0);
        departCityText.setText(route.departureCityName);
        arriveCityText.setText(route.arrivalCityName);
        subTitleText.setText(route.dateDescription);
        // The price goes through FlightLog.formatPrice with the view's context, unlike the
        // "¥"-prefixed strings used by the smaller cards.
        priceText.setText(FlightLog.formatPrice(rootView.getContext(), route.lowestPrice));

        // Rebinding replaces the listener, so the click always carries the route from the latest
        // bind. The analytics event fires only when a listener exists.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRoundRouteClick(route);
                    UmengEventUtil.addUmentEventWatch("intl_rw_click");
                }
            }
        });
    }

}
