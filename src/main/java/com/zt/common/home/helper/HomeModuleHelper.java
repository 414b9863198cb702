package com.zt.common.home.helper;

import com.zt.common.home.data.HomeModule;

import java.util.List;

/**
 * The tabs of the home page: the basic version and the smart version, and the names of the switch between them.
 */
public class HomeModuleHelper {

    public static List<HomeModule> getModules() {
        return HomeModule.getTopHomeSwitchAModule();
    }

    public static List<HomeModule> getSmartModules() {
        return HomeModule.getTopHomeSwitchBModule();
    }

    /** Text of the switch while the basic version shows: it leads to the smart version. */
    public static String getSwitchName() {
        return "智能版";
    }

    /** Text of the switch while the smart version shows: it leads back to the basic version. */
    public static String getSmartSwitchName() {
        return "基础版";
    }
}
