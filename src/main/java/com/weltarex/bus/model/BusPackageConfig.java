package com.weltarex.bus.model;

import com.alibaba.fastjson.JSONObject;

/** The bus home's package (A/B test) setting from the server (code 1 = ok) with its values. */
public class BusPackageConfig {
    public int code;
    public JSONObject data;
}
