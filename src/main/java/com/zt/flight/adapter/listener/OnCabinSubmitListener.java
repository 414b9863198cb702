package com.zt.flight.adapter.listener;

/**
 * A submit listener also receives the selection callbacks it inherits.
 */
public interface OnCabinSubmitListener extends OnCabinSelectListener {

    void onCabinSubmit(int position);

    /** A nearby-airport route row was tapped. */
    void onNearbyRouteClick(int position);
}
