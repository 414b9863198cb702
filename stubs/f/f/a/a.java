// Stand-in for the shrunk start-up call of the ThreeTen Android backport (f.f.a.a.a(Context) = its init): the served
// threetenbp jar carries its own time-zone rules, so init here just loads them once, before the first date is read.
package f.f.a;

import android.content.Context;

import org.threeten.bp.zone.ZoneRulesProvider;

public final class a {
    private static boolean initialized;

    private a() {
    }

    public static synchronized void a(Context context) {
        if (!initialized) {
            ZoneRulesProvider.getAvailableZoneIds();
            initialized = true;
        }
    }
}
