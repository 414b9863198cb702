package com.zt.base.crn.lego.manager;

import com.zt.base.crn.lego.model.LegoViewState;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the state that CRN pages set for the native lego views, by view id (setLegoViewState).
 */
public class LegoViewManagerCenter {
    public static final LegoViewManagerCenter INSTANCE = new LegoViewManagerCenter();
    private final Map<String, LegoViewState> states = new HashMap<>();

    private LegoViewManagerCenter() {
    }

    public void changeViewState(String viewId, LegoViewState state) {
        if (viewId != null) {
            states.put(viewId, state);
        }
    }
}
