package com.zt.base.crn.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Data that CRN pages share while the app runs (addSessionData / getSessionData): kept in memory under a key; data
 * added without a key gets a new one.
 */
public class CRNSessionCacheManager {
    private static final CRNSessionCacheManager INSTANCE = new CRNSessionCacheManager();
    private final Map<String, Object> cache = new HashMap<>();

    public static CRNSessionCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addSessionCache(String key, Object data) {
        cache.put(key, data);
    }

    /** Keeps the data under a new key and returns the key. */
    public synchronized String addSessionCache(Object data) {
        String key = UUID.randomUUID().toString();
        cache.put(key, data);
        return key;
    }

    public synchronized Object getSessionCache(String key) {
        return key == null ? null : cache.get(key);
    }
}
