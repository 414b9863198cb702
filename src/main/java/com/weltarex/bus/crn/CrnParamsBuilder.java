/*
 * Builds the JSON object of search parameters for the bus list page from the two cities, the
 * travel and return dates and the source, with the filter lists empty.
 */
package com.weltarex.bus.crn;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltarex.bus.model.city.SearchCityInfo;

/**
 * The searchParams the bus list page is opened with (the same keys as the search form's own
 * buildSearchParams).
 */
public class CrnParamsBuilder {

    /**
     * from and to must not be null; each side's city name, station, id and tree are copied under
     * keys prefixed with from or to.
     */
    public static JSONObject build(SearchCityInfo from, SearchCityInfo to, String fromDate, String returnDate,
                                   String utmSource, String fromPage) {
        JSONObject pageParam = new JSONObject();
        pageParam.put("fromCity", from.cityName);
        pageParam.put("fromStation", from.station);
        pageParam.put("fromCityId", from.cityId);
        pageParam.put("fromCityTree", from.cityTree);
        // The extension is a JSON string parsed into a value, so it is nested as JSON instead of
        // as a quoted string.
        pageParam.put("fromExtension", JSON.parse(from.extension));
        pageParam.put("toCity", to.cityName);
        pageParam.put("toStation", to.station);
        pageParam.put("toCityId", to.cityId);
        pageParam.put("toCityTree", to.cityTree);
        pageParam.put("toExtension", JSON.parse(to.extension));
        pageParam.put("fromDate", fromDate);
        pageParam.put("returnDate", returnDate);
        pageParam.put("utmSource", utmSource);
        pageParam.put("fromPage", fromPage);
        pageParam.put("fromStationList", new JSONArray());
        pageParam.put("toStationList", new JSONArray());
        pageParam.put("fromTimeList", new JSONArray());
        pageParam.put("upgradeServiceList", new JSONArray());
        return pageParam;
    }
}
