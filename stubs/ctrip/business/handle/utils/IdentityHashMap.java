// Stand-in for Ctrip's framework identity map of parsers (keys compared by identity).
package ctrip.business.handle.utils;

public class IdentityHashMap<K, V> {
    private final java.util.IdentityHashMap<K, V> map = new java.util.IdentityHashMap<>();

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized boolean put(K key, V value) {
        return map.put(key, value) != null;
    }
}
