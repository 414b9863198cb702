/*
 * Builds a horizontal row of half-width cards from a NearbyAirportResponse: one card per nearby
 * one-way route, followed by one per round-trip route. bindResponse clears the container and
 * derives a card width from the window width. For each entry it inflates a layout, fills it, adds
 * it and wires its click to the RoundListCallback. One-way cards report onNearbyRouteClick, while
 * round-trip cards report onRoundRouteClick and also record an analytics event.
 */
package global.zt.flight.adapter.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.NearbyAirportResponse;
import com.zt.flight.model.NearbyRoundFlightRoutes;

import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;

import java.util.List;

public class GlobalRecommendDoubleViewHolder extends ParentViewHolder {
    private LinearLayout contentLayout;
    private View rootView;

    private LayoutInflater inflater;
    private final RoundListCallback listener;

    public GlobalRecommendDoubleViewHolder(View itemView, RoundListCallback listener) {
        super(itemView);
        rootView = itemView;
        contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
        inflater = LayoutInflater.from(contentLayout.getContext());
        this.listener = listener;
    }

    /**
     * The response itself must be non-null. Each of its two lists may be null and is then skipped,
     * and an empty list adds no cards.
     */
    public void bindResponse(NearbyAirportResponse response) {
        final List<FlightNearbyRoute> lowestPriceFlightRoutes = response.getLowestPriceFlightRoutes();
        final List<NearbyRoundFlightRoutes> lowestPriceRoundFlightRoutes = response.getLowestPriceRoundFlightRoutes();

        int windowWidth = AppUtil.getWindowWidth(rootView.getContext());
        // A non-positive window width gives no usable card width, so only the card container is
        // hidden and the holder's root stays as it was.
        if (windowWidth <= 0) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            // Removing the old cards first keeps a rebind of a recycled holder from stacking new
            // cards after the previous ones.
            contentLayout.removeAllViews();

            // Two cards share the window width less 10dp. For example, a 1080px window where
            // dp2px(10) gives 30 yields w = (1080 - 30) / 2 = 525px per card, with integer
            // division dropping any odd pixel.
            int w = (windowWidth - AppViewUtil.dp2px(10)) / 2;

            if (lowestPriceFlightRoutes != null) {
                for (final FlightNearbyRoute route : lowestPriceFlightRoutes) {
                    // Inflated without a parent, so the width w and the MATCH_PARENT
                    // height set below are the only layout params it gets.
                    View v = inflater.inflate(R.layout.view_nearby_route_middle, null);

                    // 宽度
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
                    // One-way cards get a 2dp left margin, while round-trip cards get 5dp.
                    layoutParams.leftMargin = AppViewUtil.dp2px(2);
                    layoutParams.gravity = Gravity.LEFT;
                    v.setLayoutParams(layoutParams);

                    TextView fromToText = (TextView) v.findViewById(R.id.tv_from_to);
                    TextView dateText = (TextView) v.findViewById(R.id.tv_date);
                    TextView priceText = (TextView) v.findViewById(R.id.tv_price);

                    fromToText.setText(route.getDepartureCityName() + "-" + route.getArrivalCityName());
                    dateText.setText(DateUtil.formatDate(route.getDepartureDate(), "MM-dd E"));
                    priceText.setText(PubFun.genPrefixPriceString("¥", route.getLowestPrice(), false));

                    contentLayout.addView(v);

                    // The route is final and captured per iteration, so each card reports its own
                    // entry.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onNearbyRouteClick(route);
                            }
                        }
                    });
                }
            }

            if (lowestPriceRoundFlightRoutes != null) {
                for (final NearbyRoundFlightRoutes routes : lowestPriceRoundFlightRoutes) {
                    View v = inflater.inflate(R.layout.view_round_route_middle, null);

                    // 宽度
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.leftMargin = AppViewUtil.dp2px(5);
                    layoutParams.gravity = Gravity.LEFT;
                    v.setLayoutParams(layoutParams);

                    TextView goDateText = (TextView) v.findViewById(R.id.tv_go_date);
                    TextView backDateText = (TextView) v.findViewById(R.id.tv_back_date);
                    TextView priceText = (TextView) v.findViewById(R.id.tv_price);

                    // Round-trip cards show only the outbound date, the return date (both as
                    // month-day) and a price, with no city names.
                    goDateText.setText(DateUtil.formatDate(routes.goTripDate, "MM-dd"));
                    backDateText.setText(DateUtil.formatDate(routes.backTripDate, "MM-dd"));
                    priceText.setText(PubFun.genPrefixPriceString("¥", routes.lowestPrice, false));

                    contentLayout.addView(v);

                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The analytics event is recorded only when a listener is present,
                            // right after the click callback.
                            if (listener != null) {
                                listener.onRoundRouteClick(routes);
                                UmengEventUtil.addUmentEventWatch("intl_rw_click");
                            }
                        }
                    });
                }
            }
        }
    }

}
