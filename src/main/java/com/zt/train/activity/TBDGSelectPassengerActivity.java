package com.zt.train.activity;

/**
 * TrainNavigator.openTbSelectPassenger* and the account dialog's agency-buy button pass the same
 * "PassengerList" and "orderType" extras as DGSelectPassengerActivity, so it hands on to it.
 */
public class TBDGSelectPassengerActivity extends DGSelectPassengerActivity {
}
