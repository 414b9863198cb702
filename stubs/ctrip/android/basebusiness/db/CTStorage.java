// Stand-in for the Ctrip base-business SDK's CTStorage: the key-value store shared by native and CRN pages,
// each value kept per domain and key until it expires. Here it lives in the process's memory.
package ctrip.android.basebusiness.db;

import java.util.HashMap;
import java.util.Map;

public class CTStorage {

    private static final CTStorage INSTANCE = new CTStorage();

    private final Map<String, Object[]> values = new HashMap<String, Object[]>();

    public static CTStorage getInstance() {
        return INSTANCE;
    }

    /** Keeps value under domain and key for the given seconds. */
    public synchronized boolean set(String domain, String key, String value, long seconds) {
        if (domain == null || key == null) {
            return false;
        }
        values.put(domain + "/" + key, new Object[]{value, System.currentTimeMillis() + seconds * 1000L});
        return true;
    }
}
