package com.weltarex.bus.zl.activity;

import com.weltarex.bus.BusSelectPassengerActivity;

/**
 * Passenger choice for a partner-booked bus (BusNavigator.startZlSelectPassenger /
 * startZlSelectPassengerChild): the same extras as the bus passenger choice ("selectedPassengers",
 * "supportPassengerTypes", "orderTicketCount", "isPicker", "ticketChild") plus the partner's
 * "zlBaseInfo", "initialBusInfo", "curBus", "accountModel", "frontFlag", "hasFail", so it is that
 * screen, handing the checked passengers back as "selectedPassengers" under REQUEST_SELECT_PASSENGER.
 */
public class BusZLSelectPassengerActivity extends BusSelectPassengerActivity {
}
