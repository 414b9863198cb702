// Stand-in for the car SDK's query place (not shipped here): one end of a car ride (departure or arrival) as the
// price and order requests take it.
package app.car.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryParams {
    public String address;
    public String stationName;
    public double longitude;
    public double latitude;
    public String cityName;
    public int cityId;
    public int cityType;
    public String extraInfo;

    /** The place as the car SDK's requests send it. */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("address", address);
            object.put("stationName", stationName);
            object.put("longitude", longitude);
            object.put("latitude", latitude);
            object.put("cityName", cityName);
            object.put("cityId", cityId);
            object.put("cityType", cityType);
            object.put("extraInfo", extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
