package ctrip.business.cache;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.Task;

/**
 * Where CacheHandler keeps responses: stores a response under the request's cache key, hands back what is stored
 * under a key (null if nothing), and drops a key.
 */
public interface CachePolicy {

    CacheData getCache(String cacheKey);

    void removeCache(String cacheKey);

    void cacheResponse(Task task, BusinessRequestEntity requestEntity, BusinessResponseEntity responseEntity);

    /** A stored response and the time it was stored. */
    class CacheData {
        public BusinessResponseEntity responseEntity;
        public long cachedTime;

        public CacheData(BusinessResponseEntity responseEntity, long cachedTime) {
            this.responseEntity = responseEntity;
            this.cachedTime = cachedTime;
        }
    }
}
