package com.weltarex.bus;

import com.zt.train.activity.DGPassengerEditActivity;

/**
 * The bus's passenger editor (BusNavigator.startPassengerEdit, extra "passengerModel"; null adds
 * one) is the agency passenger editor: it edits the account's common passenger the bus order
 * lists (UserApiImpl.saveCommonPassenger) and returns RESULT_OK (a new one's id as
 * "passengerId") under REQUEST_PASSENGER_EDIT.
 */
public class BusPassengerEditActivity extends DGPassengerEditActivity {
}
