package com.zt.flight.adapter.listener;

import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.FlightNearbyRecommendTrainBus;
import com.zt.flight.model.FlightRoundRecommend;

/**
 * What the recommendations shown when a one-way route has no flights hand back to the list
 * (other flights, trains, buses, round trips); positions are the recommendation adapter's.
 */
public interface NearbyRecommendListener {

    /** A recommended flight route's title row: search that route (the same model as a nearby route). */
    void onProductTitleClick(FlightNearbyRoute product);

    /** A recommended product's "more" row. */
    void onProductTailClick(FlightNearbyRoute product);

    void onTrainClick(FlightNearbyRecommendTrainBus trainBus);

    void onBusClick(FlightNearbyRecommendTrainBus trainBus);

    void onRoundTripClick(FlightRoundRecommend roundTrip);

    /** A sold-out recommended flight's grab button. */
    void onGrabClick(int position);

    void onFlightClick(int position, boolean isGrab);

    void onTimeLimitGrabClick(int position);
}
