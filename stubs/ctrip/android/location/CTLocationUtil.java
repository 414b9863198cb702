// Stand-in for Ctrip's location SDK settings: keeps the environment and app id the city service would be called with.
package ctrip.android.location;

import android.content.Context;
import android.location.LocationManager;

import ctrip.foundation.FoundationContextHolder;

public class CTLocationUtil {
    private static String env;
    private static String appId;
    private static Context context;

    public static void setCtripCityParams(String environment, String id, Object extra, Context c) {
        env = environment;
        appId = id;
        context = c == null ? null : c.getApplicationContext();
    }

    private static CTCtripCity lastCity;

    /** The city of the last location (the city service's answer); null while none is known. */
    /** The city found for the last fix, as kept by the city service. */
    public static CTCtripCity getCachedCtripCity() {
        return lastCity;
    }

    /** The last device fix kept by the location SDK; this stand-in locates nothing, so there is none. */
    public static CTCoordinate2D getCachedCoordinate() {
        return null;
    }

    /** The address resolved for the last fix; this stand-in locates nothing, so there is none. */
    public static CTGeoAddress getCachedGeoAddress() {
        return null;
    }

    public static CTCtripCity getLastCity() {
        return lastCity;
    }

    public static void setLastCity(CTCtripCity city) {
        lastCity = city;
    }

    /**
     * Whether the coordinate lies abroad: its country type when the location service set one, else whether it falls
     * outside the box that holds mainland China.
     */
    public static boolean isOverseaLocation(CTCoordinate2D coordinate) {
        if (coordinate == null) return false;
        if (coordinate.countryType == CTCountryType.OVERSEA) return true;
        if (coordinate.countryType == CTCountryType.DOMESTIC) return false;
        return ctrip.android.map.util.GeoUtils.outOfChina(coordinate.latitude, coordinate.longitude);
    }

    /** Whether the system's GPS or network location is switched on. */
    public static boolean isLocationServiceAvailable() {
        Context c = context != null ? context : FoundationContextHolder.getContext();
        LocationManager manager = c == null ? null : (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
