/*
 * Module types that HomeModuleFactory turns into tabs. Several share one module: HOME_TRAIN,
 * TRAFFIC_TRAIN and TOP_TRAFFIC_TRAIN all give the train tab.
 */
package com.zt.common.home.data;

/**
 * The home modules (tabs) that HomeModuleFactory can create.
 */
public enum HomeModuleType {
    HOME_TRAIN,
    HOME_FLIGHT,
    HOME_HOTEL,
    HOME_HOTEL_2,
    HOME_HOTEL_3,
    HOME_TRAFFIC,
    HOME_TRAFFIC_2,
    HOME_ROUTE,
    HOME_SWITCH_ROUTE,
    HOME_SWITCH_HOTEL,
    HOME_TAB_VERSION_TRAFFIC,
    HOME_TOP_SMART,
    TRAFFIC_TRAIN,
    TRAFFIC_FLIGHT,
    TRAFFIC_BUS,
    TRAFFIC_SMART,
    TOP_TRAFFIC_TRAIN,
    TOP_TRAFFIC_FLIGHT,
    TOP_TRAFFIC_HOTEL,
    TOP_TRAFFIC_BUS
}
