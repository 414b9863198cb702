package com.weltarex.bus.listener;

/**
 * What the bus home's CRN modules report to the native home (through CityChangeDispatcher): the
 * cities picked for a product (bus, ship ...), the home shown for the first time / again, the tab
 * switched, the height of the CRN container, the student ticket box ticked.
 */
public interface SearchCityListener {

    void onArrCityChanged(String bizType, String cityName, String cityNameEn, String headCityName,
                          String depStationId, String depStationName);

    void onDepartCityChanged(String bizType, String cityName, String cityNameEn, String headCityName,
                             String depStationId, String depStationName);

    void onFirstShow(String bizType);

    void onShow(String bizType);

    void onCitySelected(String tabType);

    void onSwitchTab(String tabType);

    void onContainerHeightChanged(int height);

    void onTabSelected(String tabType, String switchType, String extraParam, String status);

    void onTabUnselected(String tabType, String switchType, String extraParam, String status);

    void onStudentChecked();

    void onHeightChanged(int height);
}
