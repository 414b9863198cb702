/*
 * Callback contract a flight-detail screen implements: loading code reports the query, then all
 * results together (cabin details, flight detail and radar vendor info), a chosen flight, radar
 * data on its own, or a TZError.
 */
package com.zt.flight.detail;

import com.zt.base.IBaseView;
import com.zt.base.business.TZError;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarVendorInfo;

public interface FlightDetailView extends IBaseView {

    void onQueryLoaded(FlightQueryModel query);

    void onAllDetailLoaded(FlightQueryModel query, CabinDetailListModel cabinDetail, FlightDetailModel detailModel, FlightRadarVendorInfo radarVendorInfo);

    void onFlightSelected(FlightQueryModel query, FlightModel flight);
    
    public void onRadarLoaded(FlightDetailModel flightDetail, FlightRadarVendorInfo radarVendorInfo);

    void onError(TZError error);

}
