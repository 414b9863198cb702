/*
 * Wraps one private SharedPreferences file, named after the app package with a ".cache" suffix,
 * behind a lazily created singleton that opens it from the application held by ZTConfig. Typed
 * getters read keys directly. Each typed put opens an editor and commits at once, while commitData
 * picks the put method from the value's runtime type and writes Lists and other objects as JSON
 * strings. setEncodeString and getEncodeString pass values through Des3Util with a fixed key on
 * the way in and out. getObject turns a Base64 string back into a Java-serialized object, and the
 * string constants are the key names other code stores under.
 */
package com.zt.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zt.base.config.ZTConfig;
import com.zt.base.utils.Base64;
import com.zt.base.utils.Des3Util;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.List;

public class ZTSharePrefs {
    /**
     * Created lazily by getInstance and kept for the life of the process, so every caller shares
     * the one preferences file it opens.
     */
    private static ZTSharePrefs instance = null;
    /**
     * Stays null when ZTConfig has no application at the first getInstance call. Only getValue and
     * commitData check for that; every other accessor dereferences it directly.
     */
    private SharedPreferences sharePrefs = null;
    /**
     * Fixed key that both setEncodeString and getEncodeString pass to Des3Util, so a value written
     * with one can be read back with the other.
     */
    private final String ENCODEKEY = "encodekey";

    public static final String ZL_LAST_BOOK_PASSENGERS = "zl_last_book_passengers";// 上次预订成功的乘客
    public static final String PUBLIC_NOTICE_TITLE = "public_notice_title";
    public static final String VERIFY_DOMAIN = "https_verify_domain";
    public static final String IGNORE_DOMAIN = "https_ignore_domain";
    public static final String MONITOR_CLOCK_TIMES = "monitor_clock_times";
    public static final String MONITOR_CLOCK_TIMES_ADDED = "monitor_clock_times_added";
    public static final String MONITOR_PHONE_NUMBER = "monitor_phone_number";
    public static final String MONITOR_STATUS_CHANGE_COUNT = "monitor_status_change_count";
    public static final String LAST_APP_VERSION = "last_app_version";
    public static final String DEVICE_UUID = "key_device_client_id";
    public static final String UMENT_DEVICE_TOKEN = "key_Ument_device_token";
    public static final String BOTH_ENGINE_QUERY = "both_engine_query";
    public static final String ENVIRONMENT = "environment";
    public static final String IS_NEED_SHOW_MESSAGE_HINT = "is_need_show_message_hint";
    public static final String IS_NEED_SHOW_MONITOR_HINT = "is_need_show_monitor_hint";
    public static final String MONTOR_QUERY_TYPE = "monitor_query_type_v1"; // 监控查询机型
    public static final String SHOW_SPLASH_VERSION_CODE = "show_splash_version_code"; // 启动跳转版本判断
    public static final String LOCAL_SCRIPT_VERSION = "local_script_version";

    public static final String CONTACT_NUMBERS_INSERTED = "contact_numbers_inserted";
    public static final String TEST_TYPE_CODE = "test_type_code";

    public static final String IS_FIRST_TRAIN_BOOK_GUIDE = "is_first_train_book_guide";
    public static final String IS_FIRST_QUERY_RESULT_GUIDE = "is_first_query_result_guide";
    public static final String IS_FIRST_ROB_GUIDE = "is_first_rob_guide";
    public static final String IS_FIRST_PERSONAL_CENTER_GUIDE = "is_first_personal_center_guide";
    public static final String FLAG_ZT_OLD_USER = "key_i_am_old_user";
    public static final String FLAG_PERSONAL_TAILOR_TIP = "key_personal_tailor_tip";
    public static final String T6_USER_LIST = "t6_user_list";
    public static final String TRAIN_NUM_SEARCH_HISTORY = "train_num_search_history";
    public static final String MONITOR_WHITE_LIST_GUIDE = "monitor_white_list_guide";
    public static final String MONITOR_LIST = "monitor_list";  //本地监控车次 保存任务
    public static final String MONITOR_RESULT_LIST = "monitor_result_list";
    public static final String TRAIN_QUERY_NUMBER = "train_query_number";
    public static final String KEY_HIDE_AD_BY_CHANNEL = "channels_of_hide_ad";
    public static final String ZX_COMPAT_CLIENT_ID = "zx_key_compat_client_id";
    public static final String SCRIPT_TEST = "script_test";

    public static final String AB_CODE_CLIENT = "ab_code_client";
    // 最后一次支付方式
    public static final String LAST_PAY_TYPE = "last_pay_type";


    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private ZTSharePrefs() {
        Context instance = ZTConfig.getApplication();
        if (instance != null)
            sharePrefs = instance.getSharedPreferences(
                    instance.getPackageName() + ".cache", 0);
    }

    /**
     * Not synchronized. The first call must already see the application set in ZTConfig, because a
     * null application leaves sharePrefs null for the rest of the process.
     */
    public static ZTSharePrefs getInstance() {
        if (instance == null) {
            instance = new ZTSharePrefs();
        }
        return instance;
    }

    /**
     * An absent or empty entry gives null without decoding. Any failure in Base64 decoding, stream
     * reading or class lookup is printed and also gives null, so callers cannot tell absence from
     * a corrupt entry. The caller casts the result.
     */
    public Object getObject(String key) {
        Object object = null;
        ObjectInputStream ois = null;
        try {
            String base64 = sharePrefs.getString(key, "");
            if (!StringUtil.strIsEmpty(base64)) {
                byte[] base64Bytes = Base64.decode(base64);
                ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The encrypted result is stored through commitData, so it is committed synchronously like the
     * other writes.
     */
    public void setEncodeString(String key, String value) {

        commitData(key, Des3Util.getDes3Encode(ENCODEKEY, value));
    }


    /**
     * Reads the raw stored string, defaulting when absent, and decrypts it under the same
     * ENCODEKEY used for writing.
     */
    public String getEncodeString(String key) {
        return Des3Util.getDes3Decode(ENCODEKEY, sharePrefs.getString(key, ""));
    }

    public void remove(String key) {
        SharedPreferences.Editor sharedata = sharePrefs.edit();
        // commit() writes synchronously and returns a success flag that is ignored here.
        sharedata.remove(key).commit();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sharePrefs.getString(key, def);
    }

    /**
     * Each put opens its own editor and commits at once, so several puts in a row are several
     * separate writes.
     */
    public void putString(String key, String val) {
        SharedPreferences.Editor sharedata = sharePrefs.edit();
        sharedata.putString(key, val);
        sharedata.commit();
    }

    /**
     * Returns the value boxed. Reading a key stored as another type, such as a long read with
     * getInt, makes SharedPreferences throw ClassCastException.
     */
    public Integer getInt(String key, int val) {
        return sharePrefs.getInt(key, val);
    }

    public void putInt(String key, int val) {
        SharedPreferences.Editor sharedata = sharePrefs.edit();
        sharedata.putInt(key, val);
        sharedata.commit();
    }

    public Long getLong(String key, long val) {
        return sharePrefs.getLong(key, val);
    }


    public void putLong(String key, long val) {
        SharedPreferences.Editor sharedata = sharePrefs.edit();
        sharedata.putLong(key, val);
        sharedata.commit();
    }


    public boolean getBoolean(String key, boolean val) {
        return sharePrefs.getBoolean(key, val);
    }

    public void putBoolean(String key, boolean val) {
        SharedPreferences.Editor sharedata = sharePrefs.edit();
        sharedata.putBoolean(key, val);
        sharedata.commit();
    }

    public Float getFloat(String key, float val) {
        return sharePrefs.getFloat(key, val);
    }


    public void putFloat(String key, float val) {
        SharedPreferences.Editor sharedata = sharePrefs.edit();
        sharedata.putFloat(key, val);
        sharedata.commit();
    }


    public boolean contains(String key) {
        return sharePrefs.contains(key);
    }

    /** The value stored under key, whatever its type, or null when there is none. */
    public Object getValue(String key) {
        // Unlike the typed getters, this tolerates a null sharePrefs and cannot fail on a type
        // mismatch, because getAll returns the entries untyped.
        return sharePrefs == null ? null : sharePrefs.getAll().get(key);
    }


    /**
     * The instanceof tests run in the order shown. For example, 5 is stored as an int and 5L as a
     * long, so they must be read back with getInt and getLong respectively. A Double, a Map, any
     * other object, and null all fall through to the JSON string branch.
     */
    public void commitData(String key, Object value) {
        if (sharePrefs != null) {
            SharedPreferences.Editor editor = sharePrefs.edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if(value instanceof List){
                // Lists are tested before the catch-all, so they are written as a JSON array
                // string rather than through getJsonString.
                editor.putString(key, JsonTools.getJsonArrayString(value));
            }
            else {
                editor.putString(key, JsonTools.getJsonString(value));
            }
            // Nothing is written when sharePrefs is null. Otherwise this single commit stores the
            // value synchronously.
            editor.commit();
        }
    }
}
