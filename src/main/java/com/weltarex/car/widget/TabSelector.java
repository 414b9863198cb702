package com.weltarex.car.widget;

/** The car home's product tabs (bus, airport, station): selects the tab of an index. */
public interface TabSelector {

    void selectTab(int index);
}
