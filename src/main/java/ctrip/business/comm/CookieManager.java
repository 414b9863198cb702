/*
 * Process-wide singleton that holds cookies as string key/value pairs and keeps them in the config
 * source as a JSON array of key/value objects. The cookies are read once when the instance is
 * built. The whole map is written back after each change that stores or removes something.
 * Outgoing requests receive the cookies as a list of Extention headers, and incoming Extention
 * lists are merged into the map. The same instance also carries a TCP head flag, which starts from
 * the config source and can be switched at runtime.
 */
package ctrip.business.comm;

import android.util.Log;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.model.header.Extention;
import ctrip.foundation.util.EncodeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CookieManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile CookieManager cookieManager = null;
    private ConcurrentHashMap<String, String> cookieContainers;
    /**
     * Starts from the config source's isTcpHeadV6Enable. Volatile so a value set on one thread is
     * seen by readers on others.
     */
    private volatile boolean isEnable;

    /**
     * The flag is initialised before cookies are loaded, and both read the config source, so the
     * first getInstance call depends on CommConfig being ready.
     */
    private CookieManager() {
        this.cookieContainers = new ConcurrentHashMap();
        this.isEnable = false;
        initTcpHeadEnable();
        load();
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    /**
     * Checked once without the lock for speed and again inside it, so only the first caller ever
     * constructs the instance.
     */
    public static CookieManager getInstance() {
        if (cookieManager == null) {
            synchronized (CookieManager.class) {
                if (cookieManager == null) {
                    cookieManager = new CookieManager();
                }
            }
        }
        return cookieManager;
    }

    /**
     * The null check is needed because ConcurrentHashMap.get throws on a null key.
     */
    public String getCookieValue(String key) {
        if (key != null) {
            return this.cookieContainers.get(key);
        }
        return null;
    }

    /**
     * A null key or value is ignored because ConcurrentHashMap rejects nulls. Each stored value
     * triggers a full save of every cookie.
     */
    public void setCookie(String key, String value) {
        if (!(key == null || value == null)) {
            String oldValue = this.cookieContainers.get(key);
            if (value == null || value != oldValue) {
                this.cookieContainers.put(key, value);
                save();
            }
        }
    }

    /**
     * Saves only when the key was actually present, so removing an unknown key causes no write.
     */
    public void removeCookie(String key) {
        if (key != null && this.cookieContainers.get(key) != null) {
            this.cookieContainers.remove(key);
            save();
        }
    }

    /**
     * Builds a fresh list from a weakly consistent view of the map, so concurrent updates cannot
     * break the iteration.
     */
    public ArrayList<Extention> getCookieToExtentions() {
        ArrayList<Extention> extentions = new ArrayList();
        for (Map.Entry<String, String> entry : this.cookieContainers.entrySet()) {
            Extention extention = new Extention();
            extention.Key = entry.getKey();
            extention.Value = entry.getValue();
            extentions.add(extention);
        }
        return extentions;
    }

    /**
     * Merges server-sent entries and saves at most once, after the loop, and only if at least one
     * entry was written. A null list is ignored. Every entry needs a non-null Key and Value, since
     * the map rejects nulls.
     */
    public void UpdateCookiesOrNot(ArrayList<Extention> extentions) {
        if (extentions != null) {
            Iterator it = extentions.iterator();
            int changed = 0;
            while (true) {
                int changedSoFar = changed;
                if (!it.hasNext()) {
                    if (changedSoFar != 0) {
                        save();
                        return;
                    }
                    return;
                }
                Extention extention = (Extention) it.next();
                String value = this.cookieContainers.get(extention.Key);
                if (value == null || value != extention.Value) {
                    changed = 1;
                    this.cookieContainers.put(extention.Key, extention.Value);
                } else {
                    changed = changedSoFar;
                }
            }
        }
    }

    public void setTcpHeadEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean getTcpHeadEnable() {
        return this.isEnable;
    }

    private void initTcpHeadEnable() {
        this.isEnable = CommConfig.getInstance().getCommConfigSource().isTcpHeadV6Enable();
    }

    /**
     * Entries with an empty key or value are skipped. A malformed string or a missing field throws
     * from the JSON parser; the error is logged and entries read before it are kept.
     */
    private void load() {
        try {
            String loadCookie = CommConfig.getInstance().getCommConfigSource().loadCookie();
            if (loadCookie != null && loadCookie.length() > 0) {
                JSONArray jSONArray = new JSONArray(loadCookie);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String key = jSONObject.getString("key");
                    String value = jSONObject.getString("value");
                    if (key.length() > 0 && value.length() > 0) {
                        this.cookieContainers.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CookieManager-Load", e.toString());
        }
    }

    /**
     * Synchronized so that concurrent saves write complete snapshots one after another. A map
     * holding a -> 1 is saved as [{"key":"a","value":"1"}]. Failures are logged and not thrown.
     */
    private synchronized void save() {
        try {
            JSONArray jSONArray = new JSONArray();
            for (Map.Entry<String, String> entry : this.cookieContainers.entrySet()) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("key", entry.getKey());
                jSONObject.put("value", entry.getValue());
                jSONArray.put(jSONObject);
            }
            CommConfig.getInstance().getCommConfigSource().saveCookie(jSONArray.toString());
        } catch (Exception e) {
            Log.e("CookieManager-Save", e.toString());
        }
    }
}
