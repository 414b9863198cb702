// Stand-in for the car SDK's price request (not shipped here): the station or terminal side of a ride to price.
package app.car.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRequest {
    public int businessType;
    public String stationCode;
    public String address;
    public int terminalId;
    public String terminalName;
    public String cityName;

    public PriceRequest(int businessType, String stationCode, String address, int terminalId, String terminalName,
                        String cityName) {
        this.businessType = businessType;
        this.stationCode = stationCode;
        this.address = address;
        this.terminalId = terminalId;
        this.terminalName = terminalName;
        this.cityName = cityName;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("businessType", businessType);
            object.put("stationCode", stationCode);
            object.put("address", address);
            object.put("terminalId", terminalId);
            object.put("terminalName", terminalName);
            object.put("cityName", cityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
