package com.zt.flight.adapter.listener;

import com.zt.flight.model.FlightNearbyRecommendProduct;
import com.zt.flight.model.FlightNearbyRecommendRoundTrip;
import com.zt.flight.model.FlightNearbyRecommendTrainBus;

/**
 * What the recommendations shown when a one-way route has no flights hand back to the list
 * (other flights, trains, buses, round trips); positions are the recommendation adapter's.
 */
public interface NearbyRecommendListener {

    /** A recommended product's title row: search that route. */
    void onProductTitleClick(FlightNearbyRecommendProduct product);

    /** A recommended product's "more" row. */
    void onProductTailClick(FlightNearbyRecommendProduct product);

    void onTrainClick(FlightNearbyRecommendTrainBus trainBus);

    void onBusClick(FlightNearbyRecommendTrainBus trainBus);

    void onRoundTripClick(FlightNearbyRecommendRoundTrip roundTrip);

    /** A sold-out recommended flight's grab button. */
    void onGrabClick(int position);

    void onFlightClick(int position, boolean isGrab);

    void onTimeLimitGrabClick(int position);
}
