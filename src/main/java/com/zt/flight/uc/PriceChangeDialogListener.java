package com.zt.flight.uc;

/**
 * The answer to the price change dialog of the flight detail (FlightPriceChangeHelper): look at the prices again,
 * or keep the changed price and go on.
 */
public class PriceChangeDialogListener {

    public interface Listener {
        /** Look at the prices again: the page loads them anew. */
        void onConfirm();

        /** Keep the changed price and go on (to the booking). */
        void onCancel();
    }
}
