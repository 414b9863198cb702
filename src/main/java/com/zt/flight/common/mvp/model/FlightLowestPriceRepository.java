/*
 * Fetches lowest fares for the date pickers through one scripted call,
 * FlightJsApi.queryLowestPrice, and reshapes the reply for each caller: passed through as a list,
 * wrapped in a FlightDomesticLowPrice, or rolled up into one price tag per month. Each async
 * method hands its answer to the caller's callback, and errors from the call reach that callback's
 * onError unchanged. toDatePriceMap is synchronous and works on a list already received, indexing
 * it by day.
 */
package com.zt.flight.common.mvp.model;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.FlightDomesticLowPrice;
import com.zt.base.model.LowestPriceInfo;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.global.model.FlightIntlLowestPriceQuery;
import com.zt.flight.main.model.FlightDateMonthModel;
import com.zt.flight.main.model.FlightIntlLowestPrice;
import com.zt.flight.model.FlightLowestPriceQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lowest prices of the date picker, all through the flight script's lowest-price call
 * (FlightJsApi.queryLowestPrice, "flight_getFlightLowestPrice"), shaped as each caller wants them.
 */
public class FlightLowestPriceRepository {

    public void getLowestPriceList(FlightLowestPriceQuery query, ZTCallbackBase<List<LowestPriceInfo>> callback) {
        FlightJsApi.getInstance().queryLowestPrice(query, callback);
    }

    public void getDomesticLowestPrice(FlightLowestPriceQuery query, final ZTCallbackBase<FlightDomesticLowPrice> callback) {
        // On success the list is wrapped even when it is null; the wrapper is then passed on
        // without results set, so the caller still gets onSuccess rather than an error.
        FlightJsApi.getInstance().queryLowestPrice(query, new ZTCallbackBase<List<LowestPriceInfo>>() {
            @Override
            public void onSuccess(List<LowestPriceInfo> data) {
                FlightDomesticLowPrice price = new FlightDomesticLowPrice();
                if (data != null) {
                    price.setResults(data);
                }
                callback.onSuccess(price);
            }

            @Override
            public void onError(TZError error) {
                callback.onError(error);
            }
        });
    }

    public void getIntlLowestPriceList(FlightIntlLowestPriceQuery query, ZTCallbackBase<List<LowestPriceInfo>> callback) {
        // Only the two city codes of the international query are carried over; the new query is
        // then marked global so the same call serves international routes.
        FlightLowestPriceQuery priceQuery = new FlightLowestPriceQuery(query.getDepartCityCode(), query.getArriveCityCode());
        priceQuery.setIsDomestic(FlightLowestPriceQuery.QUERY_TYPE_GLOBAL);
        FlightJsApi.getInstance().queryLowestPrice(priceQuery, callback);
    }

    /** The route's prices as one tag per month: the month key ("yyyy-MM") with the month's lowest price. */
    public void getIntlTripLowestPrice(FlightLowestPriceQuery query, final ZTCallbackBase<FlightIntlLowestPrice> callback) {
        FlightJsApi.getInstance().queryLowestPrice(query, new ZTCallbackBase<List<LowestPriceInfo>>() {
            @Override
            public void onSuccess(List<LowestPriceInfo> data) {
                // LinkedHashMap keeps the months in the order their first entry appears in the
                // reply, which becomes the order of the tags.
                Map<String, FlightDateMonthModel> months = new LinkedHashMap<>();
                if (data != null) {
                    for (LowestPriceInfo info : data) {
                        // An entry needs at least seven characters of date to cut a "yyyy-MM" key,
                        // and a positive price; other entries are dropped, so a month with no
                        // priced day gets no tag.
                        if (info.getFlightDate() == null || info.getFlightDate().length() < 7 || info.getPriceToDouble() <= 0) {
                            continue;
                        }
                        String month = info.getFlightDate().substring(0, 7);
                        FlightDateMonthModel model = months.get(month);
                        if (model == null) {
                            model = new FlightDateMonthModel(month);
                            model.setInfoStatus(2);
                            months.put(month, model);
                        }
                        // Keeps the lowest price seen per month: two days of one month priced 800
                        // and then 650 leave the tag at 650, and a later 700 does not replace it.
                        if (model.getPrice() == null || info.getPriceToDouble() < Double.parseDouble(model.getPrice())) {
                            model.setPrice(info.getPrice());
                        }
                    }
                }
                FlightIntlLowestPrice price = new FlightIntlLowestPrice();
                // An empty or null reply still succeeds, with an empty tag list.
                price.setPriceTagList(new ArrayList<>(months.values()));
                callback.onSuccess(price);
            }

            @Override
            public void onError(TZError error) {
                callback.onError(error);
            }
        });
    }

    /** Prices by day, keyed as the calendar's day cells are ("yyyyMMdd"). */
    public HashMap<String, LowestPriceInfo> toDatePriceMap(List<LowestPriceInfo> priceList) {
        HashMap<String, LowestPriceInfo> map = new HashMap<>();
        if (priceList != null) {
            for (LowestPriceInfo info : priceList) {
                if (info.getFlightDate() != null) {
                    // Dashes are dropped, so "yyyy-MM-dd" becomes "yyyyMMdd"; for two entries of
                    // the same day the last one wins, and entries without a date are left out.
                    map.put(info.getFlightDate().replace("-", ""), info);
                }
            }
        }
        return map;
    }
}
