/*
 * Flattens a promotion and a recommendation response into two parallel lists, types and items,
 * which are rebuilt whenever either input is set. Each position's view type and bound object come
 * from the same index. Promotion rows use one of two header holders chosen by useNewLayout. Every
 * other type shares one simple row with a title, a subtitle and a price.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.NearbyRecommendListener;
import com.zt.flight.adapter.viewholder.FlightPromotionHeaderViewHolder;
import com.zt.flight.adapter.viewholder.FlightPromotionHeaderViewHolder_0926;
import com.zt.flight.model.FlightNearbyRecommendTrainBus;
import com.zt.flight.model.FlightNearbyRecommendationResponse;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.FlightPromotionResponse;
import com.zt.flight.model.FlightRoundRecommend;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommendations the one-way list shows when its route has no flights: the route's promotion
 * (if any), then each recommended route (its title row, its flights, its "more" row), the route's
 * trains and buses, and round trips. Rows hand their taps to the {@link NearbyRecommendListener};
 * flight rows pass their position, which {@link #getItemAt(int)} resolves to the FlightModel.
 */
public class FlightNearbyRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds stored in types; onCreateViewHolder gives every kind except TYPE_PROMOTION the
     * same row layout.
     */
    private static final int TYPE_PROMOTION = 0;
    private static final int TYPE_PRODUCT_TITLE = 1;
    private static final int TYPE_FLIGHT = 2;
    private static final int TYPE_PRODUCT_TAIL = 3;
    private static final int TYPE_TRAIN = 4;
    private static final int TYPE_BUS = 5;
    private static final int TYPE_ROUND_TRIP = 6;

    private final Context context;
    private final LayoutInflater inflater;
    private final NearbyRecommendListener listener;
    private final boolean useNewLayout;

    /**
     * Parallel to items: index i of each describes row i, and add is the only method that grows
     * them, so they stay the same length.
     */
    private final List<Integer> types = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private FlightPromotionResponse promotion;
    private FlightNearbyRecommendationResponse data;
    /**
     * Read at bind time only.
     */
    private boolean compact;
    private FlightQueryModel queryModel;

    public FlightNearbyRecommendationAdapter(Context context, NearbyRecommendListener listener, boolean useNewLayout) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.useNewLayout = useNewLayout;
    }

    /** compact: the list's price compare (radar) switch is on, rows leave out their second line. */
    public void setQueryInfo(boolean compact, FlightQueryModel queryModel) {
        this.compact = compact;
        this.queryModel = queryModel;
    }

    public void setPromotion(FlightPromotionResponse promotion) {
        this.promotion = promotion;
        rebuild();
    }

    public void setData(FlightNearbyRecommendationResponse data) {
        this.data = data;
        rebuild();
    }

    /**
     * Positions count the promotion row, so with a promotion present the first route title is at
     * 1; callers cast the result to the type of that row.
     */
    public Object getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Rows go in a fixed order. For example, a promotion plus one route with 2 flights plus 1
     * train gives types [0,1,2,2,3,4], six rows. Products that are null or have no route are
     * skipped together with their flights.
     */
    private void rebuild() {
        types.clear();
        items.clear();
        if (promotion != null) {
            add(TYPE_PROMOTION, promotion);
        }
        if (data != null) {
            if (!PubFun.isEmpty(data.getProducts())) {
                for (FlightNearbyRecommendationResponse.Product product : data.getProducts()) {
                    if (product == null || product.getRoute() == null) {
                        continue;
                    }
                    add(TYPE_PRODUCT_TITLE, product.getRoute());
                    if (!PubFun.isEmpty(product.getFlights())) {
                        for (FlightModel flight : product.getFlights()) {
                            add(TYPE_FLIGHT, flight);
                        }
                    }
                    // The tail row is added even with no flights, so the title and more rows then
                    // sit next to each other.
                    add(TYPE_PRODUCT_TAIL, product.getRoute());
                }
            }
            if (!PubFun.isEmpty(data.getTrains())) {
                for (FlightNearbyRecommendTrainBus train : data.getTrains()) {
                    add(TYPE_TRAIN, train);
                }
            }
            if (!PubFun.isEmpty(data.getBuses())) {
                for (FlightNearbyRecommendTrainBus bus : data.getBuses()) {
                    add(TYPE_BUS, bus);
                }
            }
            if (!PubFun.isEmpty(data.getRoundTrips())) {
                for (FlightRoundRecommend roundTrip : data.getRoundTrips()) {
                    add(TYPE_ROUND_TRIP, roundTrip);
                }
            }
        }
        // The whole list may change shape, so every row is redrawn.
        notifyDataSetChanged();
    }

    private void add(int type, Object item) {
        types.add(type);
        items.add(item);
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROMOTION) {
            if (useNewLayout) {
                return new FlightPromotionHeaderViewHolder_0926(inflater.inflate(R.layout.list_item_flight_query_promotion_header_0926, parent, false));
            }
            return new FlightPromotionHeaderViewHolder(inflater.inflate(R.layout.list_item_flight_query_promotion_header, parent, false));
        }
        return new RowHolder(inflater.inflate(R.layout.layout_flight_nearby_recommendation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_PROMOTION) {
            ((FlightPromotionHeaderViewHolder) holder).bind((FlightPromotionResponse) items.get(position), position);
            return;
        }
        View row = holder.itemView;
        // Start empty so that a recycled row shows no text left over from its earlier binding; the
        // tail, train and bus rows set no price.
        String title = "";
        String sub = "";
        String price = "";
        View.OnClickListener click = null;
        switch (type) {
            case TYPE_PRODUCT_TITLE: {
                final FlightNearbyRoute route = (FlightNearbyRoute) items.get(position);
                title = route.getDepartureCityName() + " — " + route.getArrivalCityName();
                // Falls back to the departure date when the route has no distance text.
                sub = StringUtil.strIsNotEmpty(route.getDistanceDescription()) ? route.getDistanceDescription() : route.getDepartureDate();
                price = "¥" + PubFun.subZeroAndDot(route.getLowestPrice());
                click = v -> listener.onProductTitleClick(route);
                break;
            }
            case TYPE_FLIGHT: {
                final FlightModel flight = (FlightModel) items.get(position);
                title = flight.getDepartTime() + " — " + flight.getArriveTime();
                sub = flight.getAirlineName() + " " + flight.getFlightNumber();
                // A flight without a fare left is offered for a grab.
                final boolean soldOut = flight.getAdultPrice() <= 0;
                // A flight with time-limited grab cabins opens with its first one.
                final boolean timeLimitGrab = !PubFun.isEmpty(flight.getGrabCabinList());
                // A price of 0 or less shows 可抢票 instead of an amount.
                price = soldOut ? "可抢票" : "¥" + PubFun.subZeroAndDot(flight.getAdultPrice());
                // Grab cabins take priority, so a sold-out flight with grab cabins goes to
                // onTimeLimitGrabClick. Only a flight with neither condition reaches
                // onFlightClick, and always with isGrab false.
                click = v -> {
                    if (timeLimitGrab) {
                        listener.onTimeLimitGrabClick(position);
                    } else if (soldOut) {
                        listener.onGrabClick(position);
                    } else {
                        listener.onFlightClick(position, false);
                    }
                };
                break;
            }
            case TYPE_PRODUCT_TAIL: {
                final FlightNearbyRoute route = (FlightNearbyRoute) items.get(position);
                title = "查看更多 " + route.getDepartureCityName() + " — " + route.getArrivalCityName() + " 航班";
                click = v -> listener.onProductTailClick(route);
                break;
            }
            case TYPE_TRAIN:
            case TYPE_BUS: {
                final FlightNearbyRecommendTrainBus trainBus = (FlightNearbyRecommendTrainBus) items.get(position);
                // Trains and buses share one layout; this flag sets the prefix and which callback
                // the tap uses.
                final boolean train = type == TYPE_TRAIN;
                title = (train ? "火车 " : "汽车 ") + trainBus.getDepartureCityName() + " — " + trainBus.getArrivalCityName();
                sub = trainBus.getDepartureDate();
                click = v -> {
                    if (train) {
                        listener.onTrainClick(trainBus);
                    } else {
                        listener.onBusClick(trainBus);
                    }
                };
                break;
            }
            case TYPE_ROUND_TRIP: {
                final FlightRoundRecommend roundTrip = (FlightRoundRecommend) items.get(position);
                title = "往返 " + roundTrip.getDepartureCityName() + " — " + roundTrip.getArrivalCityName();
                sub = roundTrip.getDepartureDate() + " / " + roundTrip.getReturnDate();
                price = "¥" + PubFun.subZeroAndDot(roundTrip.getPrice());
                click = v -> listener.onRoundTripClick(roundTrip);
                break;
            }
            default:
                break;
        }
        AppViewUtil.setText(row, R.id.txt_nearby_rec_title, title);
        AppViewUtil.setText(row, R.id.txt_nearby_rec_sub, sub);
        // The subtitle is hidden in compact mode or when it is empty.
        AppViewUtil.setVisibility(row, R.id.txt_nearby_rec_sub, compact || StringUtil.strIsEmpty(sub) ? View.GONE : View.VISIBLE);
        AppViewUtil.setText(row, R.id.txt_nearby_rec_price, price);
        // Without a listener no row is clickable; a default-type row also gets a null listener.
        row.setOnClickListener(listener == null ? null : click);
    }

    /**
     * A plain holder; each bind finds its views by id on itemView.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
