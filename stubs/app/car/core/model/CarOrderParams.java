// Stand-in for the car SDK's order page parameters (not shipped here): what the car search form hands to the SDK's
// order page (use time, channel, both places, the station/terminal, the trip), as one JSON object.
package app.car.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CarOrderParams {
    private final String useTime;
    private final int bigChannel;
    private final String severFrom;
    private QueryParams depParams;
    private QueryParams arrParams;
    private String orderNumber;
    private String searchId;
    private String pageId;
    private JSONObject recordInfo;
    private final JSONObject stationInfo = new JSONObject();
    private final JSONObject trafficInfo = new JSONObject();

    public CarOrderParams(String useTime, int bigChannel, String severFrom) {
        this.useTime = useTime;
        this.bigChannel = bigChannel;
        this.severFrom = severFrom;
    }

    public void setDepParams(QueryParams depParams) {
        this.depParams = depParams;
    }

    public void setArrParams(QueryParams arrParams) {
        this.arrParams = arrParams;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setRecordInfo(JSONObject recordInfo) {
        this.recordInfo = recordInfo;
    }

    public void setStationInfo(int terminalId, String terminalName, int businessType, String stationCode,
                               String cityName, String address) {
        try {
            stationInfo.put("terminalId", terminalId);
            stationInfo.put("terminalName", terminalName);
            stationInfo.put("businessType", businessType);
            stationInfo.put("stationCode", stationCode);
            stationInfo.put("cityName", cityName);
            stationInfo.put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTrafficInfo(String trafficNo, String trafficType, String departTime, String arrivalTime,
                               String departCity, String arriveCity, String orderNumber) {
        try {
            trafficInfo.put("trafficNo", trafficNo);
            trafficInfo.put("trafficType", trafficType);
            trafficInfo.put("departTime", departTime);
            trafficInfo.put("arrivalTime", arrivalTime);
            trafficInfo.put("departCity", departCity);
            trafficInfo.put("arriveCity", arriveCity);
            trafficInfo.put("orderNumber", orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("useTime", useTime);
            object.put("bigChannel", bigChannel);
            object.put("severFrom", severFrom);
            object.put("depParams", depParams == null ? null : depParams.toJson());
            object.put("arrParams", arrParams == null ? null : arrParams.toJson());
            object.put("orderNumber", orderNumber);
            object.put("searchId", searchId);
            object.put("pageId", pageId);
            object.put("recordInfo", recordInfo);
            object.put("stationInfo", stationInfo);
            object.put("trafficInfo", trafficInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
