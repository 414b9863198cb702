package com.zt.base.config;

import org.json.JSONObject;

/**
 * App-wide settings read once from the config store and kept for later reads.
 */
public class GlobalInfoManager {
    private static JSONObject bindCardConfig;

    /** The "bind_card_config" object (bank card binding texts and switches); null when absent. */
    public static JSONObject getBindCardConfig() {
        if (bindCardConfig == null) {
            bindCardConfig = ZTConfig.getJSONObject("bind_card_config");
        }
        return bindCardConfig;
    }
}
