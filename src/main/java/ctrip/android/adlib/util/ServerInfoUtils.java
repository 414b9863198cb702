/*
 * Builds the JSON pieces of an ad request, each method on its own, from the ADContextHolder
 * statics and the arguments. Without a context or config set, the fields that depend on them are
 * left out, not failed. The user, geo and extension parts return null when there is nothing to
 * send, while the imp array is then empty.
 */
package ctrip.android.adlib.util;

import android.os.Build;
import android.util.DisplayMetrics;

import java.util.List;

import ctrip.android.adlib.nativead.config.TripAdSdkConfig;
import ctrip.android.adlib.nativead.model.AdExtensionModel;
import ctrip.android.adlib.nativead.model.AdGeoModel;
import ctrip.android.adlib.nativead.model.AdUserInfoModel;
import ctrip.android.adlib.nativead.util.AdAppConfigUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The parts of an ad request (SDKDataFromServer): the ad position, the app, the device, and what the app's
 * TripSettingConfig tells of the user, the location and its extensions.
 */
public class ServerInfoUtils {

    /**
     * At most one imp, carrying the position's id; a null config gives an empty array, never null.
     */
    public JSONArray getImpsJSONArray(TripAdSdkConfig config) throws Exception {
        JSONArray imps = new JSONArray();
        if (config != null) {
            JSONObject imp = new JSONObject();
            imp.put("id", config.getImpId());
            imps.put(imp);
        }
        return imps;
    }

    public JSONObject getAppJSONObject() throws Exception {
        JSONObject app = new JSONObject();
        app.put("name", AdAppConfigUtil.getAppName());
        app.put("bundle", AdAppConfigUtil.getPackageName());
        // sourceId is left out until a config is set.
        if (ADContextHolder.config != null) {
            app.put("sourceId", ADContextHolder.config.getSourceId());
        }
        return app;
    }

    public JSONObject getDeviceJSONObject() throws Exception {
        JSONObject device = new JSONObject();
        device.put("ua", AdAppConfigUtil.getAppUserAgent());
        device.put("os", "Android");
        device.put("osv", Build.VERSION.RELEASE);
        device.put("make", Build.MANUFACTURER);
        device.put("model", Build.MODEL);
        // Screen size in pixels, for example w 1080 and h 2340 at density 3.0; without a context
        // these keys are absent.
        if (ADContextHolder.context != null) {
            DisplayMetrics metrics = ADContextHolder.context.getResources().getDisplayMetrics();
            device.put("w", metrics.widthPixels);
            device.put("h", metrics.heightPixels);
            device.put("density", metrics.density);
        }
        if (ADContextHolder.config != null) {
            // Android's JSONObject.put drops the key when the value is null, so a missing oaid
            // means no oaid key.
            device.put("oaid", ADContextHolder.config.getOaid());
        }
        return device;
    }

    /** The app's user, or null when it names none. */
    public JSONObject getUserJSONObject(TripAdSdkConfig config) throws Exception {
        // With no config or no user, the whole user part is null rather than an empty object.
        AdUserInfoModel user = ADContextHolder.config == null ? null : ADContextHolder.config.getUserInfo();
        if (user == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("gender", user.gender);
        json.put("uid", user.uid);
        json.put("cid", user.cid);
        json.put("vid", user.vid);
        return json;
    }

    /** The location, or null when there is none. */
    public JSONObject getGeoJSONObject(AdGeoModel geo) throws Exception {
        // A null location gives null, not an empty object.
        if (geo == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("lat", geo.latitude);
        json.put("lon", geo.longitude);
        json.put("type", geo.type);
        json.put("coordinateType", geo.coordinateType);
        json.put("city", geo.city);
        json.put("cityId", geo.cityId);
        return json;
    }

    /** The app's extensions as key/value objects, or null when it has none. */
    public JSONArray getExtensionJSONArray() throws Exception {
        // A missing config or list gives null, while an empty list gives an empty array.
        List<AdExtensionModel> extensions = ADContextHolder.config == null ? null : ADContextHolder.config.getExtensions();
        if (extensions == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (AdExtensionModel extension : extensions) {
            // Null entries are skipped, so three entries with one null give a two-element array.
            if (extension == null) {
                continue;
            }
            JSONObject json = new JSONObject();
            json.put("key", extension.key);
            json.put("value", extension.value);
            array.put(json);
        }
        return array;
    }
}
