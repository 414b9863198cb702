package com.zt.flight.data.global.model;

import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.LowestPriceInfo;
import com.zt.flight.global.model.FlightIntlLowestPriceQuery;

import java.util.List;

import global.zt.flight.model.GlobalFlightMonitorListBean;
import global.zt.flight.model.GlobalFlightQuery;

/** The international lists' data: the user's watched international routes and the calendar's lowest prices. */
public interface GlobalFlightModel {

    void queryMonitorList(GlobalFlightQuery query, ZTCallbackBase<GlobalFlightMonitorListBean> callback);

    void fetchLowestPrices(FlightIntlLowestPriceQuery query, ZTCallbackBase<List<LowestPriceInfo>> callback);
}
