package ctrip.business.cache;

/** How a request's response is cached: the key it is stored under, and whether the first hit removes it. */
public class CacheConfig {
    public String cacheKey;
    public boolean removeCacheWhenUsedOnce;

    public CacheConfig(String cacheKey, boolean removeCacheWhenUsedOnce) {
        this.cacheKey = cacheKey;
        this.removeCacheWhenUsedOnce = removeCacheWhenUsedOnce;
    }
}
