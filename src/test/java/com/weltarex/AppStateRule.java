/*
 * A JUnit rule that snapshots the app's run-wide state in before() and puts it back in after().
 * The state covers both prefs stores, DbManage's handler map, the EventBus subscriber list, the
 * CtripEventCenter callbacks per tag, and the signed-in user. All of it is read through reflection
 * on private fields. Subscribers and callbacks added during a test are removed only when they are
 * activities, views, dialogs or fragments. Anything else added stays, which keeps hubs created
 * once for the run registered.
 */
package com.weltarex;

import android.content.SharedPreferences;

import com.zt.base.db.DbManage;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.helper.ZTSharePrefs;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/**
 * What the app keeps for the whole test run (the prefs that ZTSharePrefs and SharedPreferencesHelper hold, DbManage's
 * database handlers, the signed-in user) goes back after each test to what it was before it; the screens, views and
 * dialogs a test made leave the two event buses (the app's own hubs, made once for the run, keep their place).
 */
public class AppStateRule extends ExternalResource {
    /**
     * Copies of both prefs stores taken in before(), written back in after().
     */
    private Map<String, ?> prefs;
    private Map<String, ?> helperPrefs;
    /**
     * Copy of DbManage's handler map, so handlers opened during a test are dropped again.
     */
    private Map<Object, Object> databases;
    /**
     * The EventBus subscribers present before the test, which after() never removes.
     */
    private List<Object> subscribers;
    /**
     * For each event tag, the callback ids that existed before the test, copied so later changes
     * to the live maps don't alter them.
     */
    private final Map<String, Map<Object, Object>> events = new HashMap<>();
    private LoginUserInfoViewModel user;

    @Override
    protected void before() throws Throwable {
        prefs = new HashMap<>(prefs().getAll());
        helperPrefs = new HashMap<>(SharedPreferencesHelper.getSharedPreferences().getAll());
        databases = new HashMap<>(databases());
        subscribers = new ArrayList<>(subscribers());
        // Snapshot and cleanup both hold the event center's monitor while they touch its callback
        // maps.
        synchronized (CtripEventCenter.getInstance()) {
            for (Map.Entry<String, Map<Object, Object>> e : events().entrySet()) {
                events.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
            }
        }
        user = LoginManager.getUserModel();
    }

    @Override
    protected void after() {
        try {
            putBack(prefs(), prefs);
            putBack(SharedPreferencesHelper.getSharedPreferences(), helperPrefs);
            // Clears the live handler map and refills it from the copy, so it matches its state
            // before the test exactly.
            databases().clear();
            databases().putAll(databases);
            // A subscriber added during the test is removed only if it is an activity, view,
            // dialog or fragment, so other new subscribers stay registered.
            for (Object subscriber : subscribers()) {
                if (!subscribers.contains(subscriber) && madeByTheTest(subscriber)) {
                    subscribers().remove(subscriber);
                }
            }
            synchronized (CtripEventCenter.getInstance()) {
                for (Map.Entry<String, Map<Object, Object>> e : events().entrySet()) {
                    Map<Object, Object> before = events.get(e.getKey());
                    // Drops a tag's callback ids only if they were absent before the test and come
                    // from a UI object. A tag with no snapshot counts as wholly new.
                    e.getValue().keySet().removeIf(id -> (before == null || !before.containsKey(id)) && madeByTheTest(id));
                }
            }
            // Restores the user model read in before(), which may be null.
            LoginManager.setUserModel(user);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test instead of leaving the state half restored.
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void putBack(SharedPreferences store, Map<String, ?> before) {
        // Clears the store, then rewrites each saved value with the putter for its type. A value
        // of any other type is not written back.
        SharedPreferences.Editor edit = store.edit().clear();
        for (Map.Entry<String, ?> e : before.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) edit.putString(e.getKey(), (String) v);
            else if (v instanceof Boolean) edit.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Integer) edit.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) edit.putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) edit.putFloat(e.getKey(), (Float) v);
            else if (v instanceof Set) edit.putStringSet(e.getKey(), (Set<String>) v);
        }
        // commit writes synchronously, so the next test already reads the restored values.
        edit.commit();
    }

    /**
     * The kinds of objects a test creates on its own: activities, views, dialogs, and both
     * fragment classes.
     */
    private static boolean madeByTheTest(Object o) {
        return o instanceof android.app.Activity || o instanceof android.view.View || o instanceof android.app.Dialog
                || o instanceof androidx.fragment.app.Fragment || o instanceof android.app.Fragment;
    }

    private static SharedPreferences prefs() throws ReflectiveOperationException {
        return field(ZTSharePrefs.class, ZTSharePrefs.getInstance(), "sharePrefs");
    }

    private static Map<Object, Object> databases() throws ReflectiveOperationException {
        return field(DbManage.class, null, "dbHandlerMap");
    }

    private static List<Object> subscribers() throws ReflectiveOperationException {
        return field(org.simple.eventbus.EventBus.class, org.simple.eventbus.EventBus.getDefault(), "subscribers");
    }

    private static Map<String, Map<Object, Object>> events() throws ReflectiveOperationException {
        return field(CtripEventCenter.class, CtripEventCenter.getInstance(), "callbacks");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> owner, Object of, String name) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(of);
    }
}
