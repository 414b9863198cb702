/*
 * Reads, saves and removes cached business responses through the CachePolicy given to the
 * constructor. getCache looks up the entry for a request's cache key and returns a clone marked as
 * coming from cache with its cached time. It also flags the task and can drop the entry after one
 * use, as the request's cache config asks. saveCache stamps the response with the current time and
 * leaves storage to the policy. Missing inputs give null or do nothing.
 */
package ctrip.business.cache;

import android.text.TextUtils;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.Task;

public class CacheHandler {

    private CachePolicy cachePolicy;

    public CacheHandler(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public BusinessResponseEntity getCache(Task task, BusinessRequestEntity requestEntity) {
        // Any missing piece, including the request bean, returns null just like a cache miss.
        if (null == cachePolicy || null == requestEntity || null == requestEntity.getRequestBean() || null == task || null == requestEntity.getCacheConfig() || null == requestEntity.getCacheConfig().cacheKey)
            return null;

        BusinessResponseEntity responseEntity = null;
        CachePolicy.CacheData cache = cachePolicy.getCache(requestEntity.getCacheConfig().cacheKey);
        if (null != cache) {
            // The from-cache flag and cached time are set on the value returned by clone(), not on
            // cache.responseEntity itself.
            responseEntity = cache.responseEntity.clone();
            responseEntity.setFromCache(true);
            responseEntity.setCachedTime(cache.cachedTime);
            task.setFromCache(true);

            // Removal happens after the clone is taken, so this call still returns the entry it
            // then deletes.
            if (requestEntity.getCacheConfig().removeCacheWhenUsedOnce)
                removeCache(requestEntity.getCacheConfig().cacheKey);
        }

        return responseEntity;
    }

    /**
     * Looks up by key alone, so the task is not flagged and nothing is removed after use.
     */
    public BusinessResponseEntity getCacheFromKey(String cacheKey) {
        CachePolicy.CacheData cache = cachePolicy.getCache(cacheKey);
        if (null != cache) {
            BusinessResponseEntity responseEntity = cache.responseEntity.clone();
            responseEntity.setFromCache(true);
            responseEntity.setCachedTime(cache.cachedTime);
            return responseEntity;
        } else
            return null;
    }

    public void removeCache(String cacheKey) {
        // A null or empty key is ignored.
        if (null != cachePolicy && !TextUtils.isEmpty(cacheKey)) {
            cachePolicy.removeCache(cacheKey);
        }
    }

    public void saveCache(Task task, BusinessRequestEntity requestEntity, BusinessResponseEntity responseEntity) {
        if (null == cachePolicy || null == requestEntity || null == responseEntity) return;

        // The timestamp is set before the policy stores the response, so the stored entity carries
        // its save time.
        responseEntity.setSaveCacheTimestamp(System.currentTimeMillis());

        cachePolicy.cacheResponse(task, requestEntity, responseEntity);
    }

}
