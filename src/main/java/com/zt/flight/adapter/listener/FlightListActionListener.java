package com.zt.flight.adapter.listener;

/**
 * What the rows of the domestic one-way list hand back to the list; positions are the adapter's.
 */
public interface FlightListActionListener {

    /** A flight row was tapped; isGrab: the row is a sold-out flight offered for a grab. */
    void onFlightItemClick(int position, boolean isGrab);

    /** A recommended flight (from a nearby airport or another date) was tapped. */
    void onRecommendFlightClick(int position);

    void onNearbyRouteClick(int position);

    void onPriceTrendClick(int position);

    /** A grab recommendation's flight was tapped. */
    void onGrabFlightClick(int position);

    /** The grab recommendation's add button. */
    void onAddGrabClick(int position);

    /** The grab recommendation's close button. */
    void onHideGrabClick(int position);

    void onRoundRecommendClick(int position);

    /** A departure time slot of the time filter row was chosen. */
    void onTimeFilterClick(int index);

    void onTimeFilterReset();

    /** A flight's tag was tapped (the list redraws its tags). */
    void onFlightTagClick();
}
