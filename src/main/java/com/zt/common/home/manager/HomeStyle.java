package com.zt.common.home.manager;

/**
 * How the home page shows its modules: as tabs (SwitchHomeQueryFragment) or as one page.
 */
public enum HomeStyle {
    TAB_STYLE,
    SINGLE_STYLE
}
