/*
 * Drives CacheHandler with a map-backed CachePolicy so the test can inspect exactly what gets
 * stored. saveCache stamps the response with a save time and passes it to the policy under the
 * request's cache key. getCache looks up that key, returns a copy marked as from cache with the
 * saved time, and marks the task as well. A one-shot entry is removed after its first hit. A
 * request without a CacheConfig, or an unknown key, gives null.
 */
package ctrip.business.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.Task;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Response cache: hits come back as marked copies, one-shot entries go after the first hit, misses give null. */
@RunWith(RobolectricTestRunner.class)
public class CacheHandlerTest {

    /** Keeps responses in a map, stamped with the time saveCache set. */
    private static class MapPolicy implements CachePolicy {
        /**
         * Keyed by the request's cacheKey; package-visible so tests can check what is stored or
         * removed.
         */
        final Map<String, CacheData> store = new HashMap<>();

        @Override
        public CacheData getCache(String cacheKey) {
            return store.get(cacheKey);
        }

        @Override
        public void removeCache(String cacheKey) {
            store.remove(cacheKey);
        }

        @Override
        public void cacheResponse(Task task, BusinessRequestEntity requestEntity, BusinessResponseEntity responseEntity) {
            // Stores the response entity itself, not a copy, which lets the test assert the stored
            // entity is the very object it saved.
            store.put(requestEntity.getCacheConfig().cacheKey,
                    new CacheData(responseEntity, responseEntity.getSaveCacheTimestamp()));
        }
    }

    /**
     * A null key leaves the request without a CacheConfig, the case in which the handler must not
     * use the cache.
     */
    private static BusinessRequestEntity request(String key, boolean once) {
        CtripBusinessBean bean = new CtripBusinessBean();
        bean.setRealServiceCode("95001101");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(bean);
        if (key != null) {
            entity.setCacheConfig(new CacheConfig(key, once));
        }
        return entity;
    }

    @Test
    public void savedResponseComesBackAsMarkedCopy() {
        MapPolicy policy = new MapPolicy();
        CacheHandler handler = new CacheHandler(policy);
        BusinessRequestEntity req = request("list", false);
        BusinessResponseEntity saved = BusinessResponseEntity.getInstance();
        saved.setErrorInfo("ok");
        handler.saveCache(new Task(req), req, saved);
        // saveCache writes the timestamp onto the caller's own response object, and the policy
        // reads it from there.
        assertTrue(saved.getSaveCacheTimestamp() > 0);

        Task task = new Task(req);
        BusinessResponseEntity hit = handler.getCache(task, req);
        // The hit is a different object with the saved fields; it alone is marked as from cache,
        // while the stored entry stays the original, unmarked instance.
        assertNotSame(saved, hit);
        assertEquals("ok", hit.getErrorInfo());
        assertTrue(hit.isFromCache());
        assertEquals(saved.getSaveCacheTimestamp(), hit.getCachedTime());
        assertFalse(saved.isFromCache());
        // The handler also marks the task that asked, not only the returned response.
        assertTrue(task.isFromCache());
        assertSame(saved, policy.store.get("list").responseEntity);
    }

    @Test
    public void oneShotEntryGoesAfterFirstHitAndMissesGiveNull() {
        MapPolicy policy = new MapPolicy();
        CacheHandler handler = new CacheHandler(policy);
        BusinessRequestEntity once = request("once", true);
        handler.saveCache(new Task(once), once, BusinessResponseEntity.getInstance());
        // A one-shot entry (once = true) is returned on the first get, and the store no longer has
        // its key afterwards, so the second get misses.
        assertTrue(handler.getCache(new Task(once), once).isFromCache());
        assertNull(handler.getCache(new Task(once), once));
        assertFalse(policy.store.containsKey("once"));

        BusinessRequestEntity noConfig = request(null, false);
        Task task = new Task(noConfig);
        // With no cache config the lookup gives null and leaves the task unmarked.
        assertNull(handler.getCache(task, noConfig));
        assertFalse(task.isFromCache());
        assertNull(handler.getCacheFromKey("absent"));
    }
}
