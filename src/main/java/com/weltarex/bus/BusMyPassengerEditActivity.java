package com.weltarex.bus;

import com.zt.train.activity.DGPassengerEditActivity;

/**
 * Editor of one of "my passengers" (BusNavigator.startMyPassengerEdit, extra "passengerModel";
 * null adds one): the agency passenger editor over the account's common passengers, returning
 * RESULT_OK under REQUEST_PASSENGER_EDIT.
 */
public class BusMyPassengerEditActivity extends DGPassengerEditActivity {
}
