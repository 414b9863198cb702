package com.zt.common.home.util;

import com.zt.common.home.data.HomeModule;

import java.util.List;

/**
 * Finds the position of the tab with a given tag.
 */
public class HomeModuleIndexFinder {

    public static final HomeModuleIndexFinder INSTANCE = new HomeModuleIndexFinder();

    private HomeModuleIndexFinder() {
    }

    /** @return the index of the module whose tag is {@code tag}, or -1 */
    public int findIndex(List<HomeModule> modules, String tag) {
        if (modules == null || tag == null) {
            return -1;
        }
        for (int i = 0; i < modules.size(); i++) {
            if (tag.equals(modules.get(i).getTag())) {
                return i;
            }
        }
        return -1;
    }
}
