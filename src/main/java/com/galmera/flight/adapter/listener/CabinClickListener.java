package com.galmera.flight.adapter.listener;

import com.galmera.flight.model.FlightSimpleCabin;

/**
 * Taps in the cabin list of the flight detail (FlightOtaActivity): the cabin rows, the
 * compensate rows and the "more cabins" tail row.
 */
public interface CabinClickListener {

    /** Show the cabin's rules (refund, change, baggage). */
    void onInfoClick(FlightSimpleCabin cabin);

    /** Book this cabin. */
    void onSelect(FlightSimpleCabin cabin);

    /** Show the hidden cabins too. */
    void onExpandMore();

    /** Explain the cabin tags in the bottom dialog. */
    void onShowBottomDialog();
}
