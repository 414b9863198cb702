// Stand-in for Ctrip's location SDK settings: keeps the environment and app id the city service would be called with.
package ctrip.android.location;

import android.content.Context;

public class CTLocationUtil {
    private static String env;
    private static String appId;
    private static Context context;

    public static void setCtripCityParams(String environment, String id, Object extra, Context c) {
        env = environment;
        appId = id;
        context = c == null ? null : c.getApplicationContext();
    }
}
