package com.zt.train.activity;

/**
 * The "B" version's order detail: TrainNavigator.openOrderDetailByOrder passes it the same
 * "Order" extras as OrderDetailActivity, so it hands on to that screen.
 */
public class OrderDetailV1Activity extends OrderDetailActivity {
}
