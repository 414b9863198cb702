// Stand-in for the car SDK's JSON helper (not shipped here): reads a value of an event's JSON, a default (0, null,
// "") when missing.
package app.car.core.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key);
    }

    public static String getString(JSONObject object, String key) {
        return object == null ? "" : object.optString(key);
    }

    public static JSONArray getJSONArray(JSONObject object, String key) {
        JSONArray array = object == null ? null : object.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }
}
