package com.common.flight.contract.monitor;

/**
 * What the flight monitor lists hand to their owner.
 */
public interface FlightMonitorContract {

    /**
     * Taps on a monitor card: the adapter position and the order the card shows.
     */
    interface ItemActionListener {
        void onItemClick(int position, Object order);

        void onItemLongClick(int position, Object order);
    }
}
