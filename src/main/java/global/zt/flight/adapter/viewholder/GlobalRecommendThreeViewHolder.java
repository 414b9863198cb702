/*
 * Fills a horizontal row with third-width cards taken from a NearbyAirportResponse: first one per
 * nearby one-way route, then one per round-trip route. bindResponse hides the whole item when the
 * window width is not positive. Otherwise it clears the row, computes a shared card width, and
 * inflates, fills, adds and wires a small card per entry. One-way taps go to onNearbyRouteClick,
 * while round-trip taps go to onRoundRouteClick and record an analytics event.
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

public class GlobalRecommendThreeViewHolder extends ParentViewHolder {
    private LinearLayout contentLayout;
    private View rootView;

    private LayoutInflater inflater;
    private final RoundListCallback listener;

    public GlobalRecommendThreeViewHolder(View itemView, RoundListCallback listener) {
        super(itemView);
        rootView = itemView;
        contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
        inflater = LayoutInflater.from(contentLayout.getContext());
        this.listener = listener;
    }

    public void bindResponse(NearbyAirportResponse response) {
        // Both lists are iterated as given, so the response and each of its two lists must be
        // non-null. An empty list simply adds no cards.
        final List<FlightNearbyRoute> lowestPriceFlightRoutes = response.getLowestPriceFlightRoutes();
        final List<NearbyRoundFlightRoutes> lowestPriceRoundFlightRoutes = response.getLowestPriceRoundFlightRoutes();

        int windowWidth = AppUtil.getWindowWidth(rootView.getContext());
        // A non-positive width hides the holder's root view, not only the card container, so the
        // item takes no space in the list.
        if (windowWidth <= 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            // Clearing first keeps a recycled holder from accumulating cards across binds.
            contentLayout.removeAllViews();

            // Three cards share the window width less 37dp. With a 1080px window and dp2px(37)
            // returning 111, w = (1080 - 111) / 3 = 323px, with the integer division dropping the
            // remainder.
            int w = (windowWidth - AppViewUtil.dp2px(37)) / 3;
            for (final FlightNearbyRoute route : lowestPriceFlightRoutes) {
                // Inflated without a parent, so the width w and the MATCH_PARENT height
                // below are its only layout params.
                View v = inflater.inflate(R.layout.view_nearby_route_small, null);

                // 宽度
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
                // Both card kinds use the same 5dp left margin, so their spacing matches.
                layoutParams.leftMargin = AppViewUtil.dp2px(5);
                layoutParams.gravity = Gravity.LEFT;
                v.setLayoutParams(layoutParams);

                TextView cityText = (TextView) v.findViewById(R.id.tv_city);
                TextView priceText = (TextView) v.findViewById(R.id.tv_price);

                // Small one-way cards show only the city pair and the price, with no date.
                cityText.setText(route.getDepartureCityName() + "-" + route.getArrivalCityName());
                priceText.setText(PubFun.genPrefixPriceString("¥", route.getLowestPrice(), false));

                contentLayout.addView(v);

                // Capturing the final loop variable gives each card a listener bound to its own
                // route.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onNearbyRouteClick(route);
                        }
                    }
                });
            }

            for (final NearbyRoundFlightRoutes routes : lowestPriceRoundFlightRoutes) {
                View v = inflater.inflate(R.layout.view_round_route_small, null);

                // 宽度
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = AppViewUtil.dp2px(5);
                layoutParams.gravity = Gravity.LEFT;
                v.setLayoutParams(layoutParams);

                TextView goDateText = (TextView) v.findViewById(R.id.tv_go_date);
                TextView backDateText = (TextView) v.findViewById(R.id.tv_back_date);
                TextView priceText = (TextView) v.findViewById(R.id.tv_price);

                goDateText.setText(DateUtil.formatDate(routes.goTripDate, "MM-dd"));
                backDateText.setText(DateUtil.formatDate(routes.backTripDate, "MM-dd"));
                priceText.setText(PubFun.genPrefixPriceString("¥", routes.lowestPrice, false));

                contentLayout.addView(v);

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRoundRouteClick(routes);
                            // The analytics event is recorded only when a listener exists, after
                            // the callback.
                            UmengEventUtil.addUmentEventWatch("intl_rw_click");
                        }
                    }
                });
            }
        }
    }

}
