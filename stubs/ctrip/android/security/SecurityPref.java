// Stand-in for Ctrip's security event counters: per-event counts kept in the app's preferences;
// readEvent returns a count and clears it, readEventNoClear only returns it.
package ctrip.android.security;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.foundation.FoundationContextHolder;

public class SecurityPref {
    private static final SecurityPref INSTANCE = new SecurityPref();

    public static SecurityPref getInstance(Object application) {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = FoundationContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences("security_event", Context.MODE_PRIVATE);
    }

    public synchronized int readEvent(String event) {
        SharedPreferences p = prefs();
        if (p == null) {
            return 0;
        }
        int count = p.getInt(event, 0);
        p.edit().remove(event).apply();
        return count;
    }

    public synchronized int readEventNoClear(String event) {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getInt(event, 0);
    }

    public synchronized void writeEvent(String event) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(event, p.getInt(event, 0) + 1).apply();
        }
    }
}
