package com.zt.base.config;

import android.app.Application;
import android.text.TextUtils;

import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.Note;
import com.zt.base.model.NoteList;
import com.zt.base.utils.AppFileUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * App-wide settings: file and database paths, debug switches, and the server-sent values kept in
 * the zt_config table of the config database.
 */
public class ZTConfig extends Config {
    public static final String CONFIG_DATABASE_FILENAME = "ztconfig.db";
    public static final String STATION_DATABASE_FILENAME = "trainstation.db";
    public static final String BUS_CITY_DATABASE_FILENAME = "buscity.db";
    public static final String USERINFO_DATABASE_FILENAME = "userinfo.db";
    public static final String FILE_ZT_OLD_USER = "zt_old_user";
    public static final String FILE_ZT_OLD_USER_NEW = "zt_old_user_new";

    public static String DATABASE_PATH = "";
    public static String CONFIG_DATABASE_FILEPATH = "";
    public static String STATION_DATABASE_FILEPATH = "";
    public static String BUS_CITY_DATABASE_FILEPATH = "";
    public static String SCRIPT_PATH = "";
    public static String MEMORY_FILE_PATH = "";
    public static String LOCAL_SCRIPT_VERSION_VALUE = "";
    public static String locationCityName = "";

    public static boolean isDebug = false;
    public static boolean isSaveLog = false;
    public static boolean useHttps = true;
    public static int vipGrade = 0;
    public static long scriptVersion = 0;
    /** The hot-fix version applied over the app's own version (0: no patch installed). */
    public static int correctVersion = 0;
    public static JSONObject commonContentConfig;

    public static void init(Application app) {
        application = app;
        DATABASE_PATH = app.getFilesDir().getParent() + File.separator + "databases" + File.separator;
        CONFIG_DATABASE_FILEPATH = DATABASE_PATH + CONFIG_DATABASE_FILENAME;
        STATION_DATABASE_FILEPATH = DATABASE_PATH + STATION_DATABASE_FILENAME;
        BUS_CITY_DATABASE_FILEPATH = DATABASE_PATH + BUS_CITY_DATABASE_FILENAME;
        SCRIPT_PATH = app.getFilesDir().getParent() + File.separator + "data" + File.separator + "script" + File.separator;
        MEMORY_FILE_PATH = app.getFilesDir().getPath() + File.separator + "memory" + File.separator;
        if (TextUtils.isEmpty(FILE_PATH)) {
            FILE_PATH = app.getFilesDir().getPath();
        }
        try {
            scriptVersion = Long.parseLong(ZTSharePrefs.getInstance().getString(ZTSharePrefs.LOCAL_SCRIPT_VERSION, "0"));
        } catch (NumberFormatException e) {
            scriptVersion = 0;
        }
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    /**
     * A value stored locally in ZTSharePrefs under the same key (the debug settings write them)
     * wins over the server-sent zt_config row.
     */
    public static String getString(String key, String def) {
        String value = null;
        try {
            Object local = ZTSharePrefs.getInstance().getValue(key);
            value = local != null ? String.valueOf(local) : TrainDBUtil.getInstance().getZTConfig(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(value) ? def : value;
    }

    /** The entry key of the JSON config object category, as text. */
    public static String getString(String category, String key, String def) {
        return ZTConfigManager.getConfig(category, key, String.class, def);
    }

    /** The entry key of the JSON config object category, as a JSON object; null when absent or not an object. */
    public static JSONObject getJSONObject(String category, String key) {
        String value = getString(category, key, "");
        try {
            return TextUtils.isEmpty(value) ? null : new JSONObject(value);
        } catch (Exception e) {
            return null;
        }
    }

    /** The entry key of the JSON config object category, as a boolean. */
    public static boolean getBoolean(String category, String key, boolean def) {
        Boolean value = ZTConfigManager.getConfig(category, key, Boolean.class, def);
        return value == null ? def : value;
    }

    /** The entry key of the JSON config object category, as an int. */
    public static int getInt(String category, String key, int def) {
        Integer value = ZTConfigManager.getConfig(category, key, Integer.class, def);
        return value == null ? def : value;
    }

    /** Most passengers on one 12306 order (config "t6_order_max_passenger_count", 5 by default). */
    public static int getT6OrderMaxPassengerCount() {
        return getInt("t6_order_max_passenger_count", 5);
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(getString(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long getLong(String key, long def) {
        try {
            return Long.parseLong(getString(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static float getFloat(String key, float def) {
        try {
            return Float.parseFloat(getString(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        String value = getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        return "true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim());
    }

    public static JSONObject getJSONObject(String key) {
        try {
            String value = getString(key, "");
            return TextUtils.isEmpty(value) ? null : new JSONObject(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getJSONArray(String key) {
        try {
            String value = getString(key, "");
            return TextUtils.isEmpty(value) ? null : new JSONArray(value);
        } catch (Exception e) {
            return null;
        }
    }

    /** The config value of key is a JSON array of {code, name, filter, hint, englishEnable} objects. */
    public static NoteList getNoteList(String key) {
        NoteList list = new NoteList();
        JSONArray array = getJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(new Note(item.optString("code"), item.optString("name"), item.optString("filter"),
                            item.optString("hint"), item.optBoolean("englishEnable")));
                }
            }
        }
        return list;
    }

    /** Seat code to seat name from the "seat_map" config; withNoSeat adds the standing ticket. */
    public static Map<String, String> getSeatMap(boolean withNoSeat) {
        HashMap<String, String> seats = new HashMap<String, String>();
        JSONObject json = getJSONObject("seat_map");
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String code = keys.next();
                seats.put(code, json.optString(code));
            }
        }
        if (!withNoSeat) {
            seats.remove("WZ");
        } else if (!seats.containsKey("WZ")) {
            seats.put("WZ", "无座");
        }
        return seats;
    }

    public static String readUUID() {
        return ZTSharePrefs.getInstance().getString(ZTSharePrefs.DEVICE_UUID, "");
    }

    public static String getDeviceUUID() {
        String uuid = readUUID();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            ZTSharePrefs.getInstance().putString(ZTSharePrefs.DEVICE_UUID, uuid);
        }
        return uuid;
    }

    public static String getZXClientId() {
        return ZTSharePrefs.getInstance().getString(ZTSharePrefs.ZX_COMPAT_CLIENT_ID, "");
    }

    /** Whether the member benefits of the new version (B) are in force: the "isMembershipVersionB" config switch. */
    public static boolean isMembershipVersionB() {
        return getBoolean("isMembershipVersionB", false);
    }

    public static boolean isOldZTUser() {
        return new File(FILE_PATH + File.separator + FILE_ZT_OLD_USER).exists();
    }

    public static void markAsOldUser() {
        AppFileUtil.saveFile(ZTSharePrefs.FLAG_ZT_OLD_USER.getBytes(), FILE_PATH, FILE_ZT_OLD_USER);
    }
}
