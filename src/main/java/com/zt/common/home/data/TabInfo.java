package com.zt.common.home.data;

/**
 * What a home tab shows: its name, tag, hint and icons.
 */
public interface TabInfo {

    String getTabName();

    String getTabTag();

    String getTabHint();

    String getTabIcon();

    String getTabSelectIcon();

    String getTabSmallIcon();
}
