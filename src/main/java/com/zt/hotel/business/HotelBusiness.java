package com.zt.hotel.business;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.utils.JsonTools;
import com.zt.hotel.model.HotelMarketModel;

/**
 * Hotel calls that go through the business rules (the script engine), beside HotelJsRule:
 * the hotel home's marketing activities.
 */
public class HotelBusiness extends BaseRuleMethod {

    private static HotelBusiness instance;

    public static HotelBusiness getInstance() {
        if (instance == null) {
            instance = new HotelBusiness();
        }
        return instance;
    }

    private HotelBusiness() {
        jsContext = JsFactory.jsContext();
    }

    /** The marketing activities of the hotel home for the city and stay given. */
    public long getHomeMarketInfo(int cityId, String cityName, String checkInDate, String checkOutDate,
                                  int hotelType, ZTCallbackBase<HotelMarketModel> callback) {
        return callJsMethod("hotel_getHomeMarketInfo",
                packMulParms("cityId", cityId, "cityName", cityName, "checkInDate", checkInDate,
                        "checkOutDate", checkOutDate, "hotelType", hotelType),
                new BaseJSCallBack<HotelMarketModel>(callback) {
                    @Override
                    public void onSuccess(Object result) {
                        cb.onSuccess(JsonTools.getBean(result.toString(), HotelMarketModel.class));
                    }
                });
    }
}
