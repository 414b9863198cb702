package com.zt.train.activity;

/**
 * TrainNavigator.openTbSelectablePassengers* passes the same "selected" passengers and expects
 * the same REQUEST_SELECT_PASSENGER result as SelectablePassengerListActivity, so it hands on to it.
 */
public class TBSelectablePassengerListActivity extends SelectablePassengerListActivity {
}
