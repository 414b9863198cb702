package com.zt.train.activity;

/**
 * The monitor input screen that TrainNavigator opens outside the "B" version: the same screen as
 * MonitorInputActivityV2 (same "Monitor", "type" and transfer extras), so it hands on to it.
 */
public class MonitorInputActivity extends MonitorInputActivityV2 {
}
