/*
 * Reads the user's saved travel-line searches from ZTSharePrefs under one fixed key and turns the
 * stored JSON array into TravelHistoryModel objects, all through a single shared instance.
 */
package com.weltarex.bus.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.weltarex.bus.model.TravelHistoryModel;
import com.zt.base.helper.ZTSharePrefs;

import java.util.ArrayList;
import java.util.List;

/** The user's travel-line searches, kept in the app's preferences (oldest first). */
public class TravelHistoryManager {
    /**
     * Preference key of the stored JSON array; renaming it leaves lists saved under the old key
     * unread.
     */
    private static final String KEY = "bus_travel_line_history";
    private static final TravelHistoryManager INSTANCE = new TravelHistoryManager();

    public static TravelHistoryManager getInstance() {
        return INSTANCE;
    }

    public List<TravelHistoryModel> getHistoryList() {
        String stored = ZTSharePrefs.getInstance().getString(KEY);
        if (TextUtils.isEmpty(stored)) {
            return new ArrayList<>();
        }
        // Malformed stored text makes fastjson throw a RuntimeException, which is answered with an
        // empty list instead of reaching the caller.
        try {
            return JSON.parseArray(stored, TravelHistoryModel.class);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
