package com.weltarex.bus.widget;

/** The bus home's product tabs (bus, ship, scenic, airport): selects the tab of an index. */
public interface BusTabSwitcher {

    void switchTab(int index);
}
