package com.zt.flight.adapter.listener;

/** Told which row of the round-trip list was tapped. */
public interface FlightRoundListActionListener {
    void onItemClick(int position);
}
