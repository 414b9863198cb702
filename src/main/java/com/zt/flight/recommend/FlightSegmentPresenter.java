/*
 * Shared segment building for the flight presenters: it turns the selections stored on a
 * FlightQueryModel into QueryFlightSegmentModel lists sent with cabin and detail requests.
 * buildOneWaySegments yields one segment from the query's outbound flight and cabin.
 * buildRoundTripSegments yields two segments through createSegment. prepareRoundTripQuery rewrites
 * a round-trip query's segments in place under the cabin-transfer experiment. The class keeps no
 * state of its own beyond the base presenter.
 */
package com.zt.flight.recommend;

import com.zt.base.IBaseView;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.base.presenter.BasePresenter;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.StringUtil;
import com.zt.flight.booking.FlightExperimentHelper;

import java.util.ArrayList;
import java.util.List;

public class FlightSegmentPresenter extends BasePresenter {

    public FlightSegmentPresenter(IBaseView mView) {
        super(mView);
    }

    /**
     * 构建单程模式下的航段信息
     */
    protected List<QueryFlightSegmentModel> buildOneWaySegments(FlightQueryModel queryModel) {
        // Either the flight or the cabin may be null; the segment is still built, and the returned
        // list always has exactly one element.
        FlightModel flight = queryModel.getFromFlight();
        CabinSimpleModel cabinSimple = queryModel.getFromCabin();
        QueryFlightSegmentModel segment = new QueryFlightSegmentModel();
        if (flight != null) {
            segment.setFlightNumber(flight.getFlightNumber());
            segment.setAirlineCode(flight.getAirlineCode());
            segment.setDepartDate(flight.getDepartTime());
        }
        // The query's flight number fills in when the flight is missing or has an empty number.
        if (StringUtil.strIsEmpty(segment.getFlightNumber())) {
            segment.setFlightNumber(queryModel.getFlightNumber());
        }
        // Cities, date and route index come from the query, so the depart date ends up as the
        // query's.
        segment.setDepartDate(queryModel.getDepartDate());
        segment.setDepartCityCode(queryModel.getDepartCityCode());
        segment.setArriveCityCode(queryModel.getArriveCityCode());
        segment.setRouteIndex(queryModel.getRouteIndex());
        if (cabinSimple != null) {
            segment.setProductCode(cabinSimple.getProductCode());
            segment.setProductType(cabinSimple.getProductType());
            segment.setCabinCode(cabinSimple.getCabinCode());
            segment.setPrice(cabinSimple.getPrice());
            segment.setVendorName(cabinSimple.getVendorName());
            segment.setQunarBookingInfo(cabinSimple.getQunarBookingInfo());
        }
        List<QueryFlightSegmentModel> segmentList = new ArrayList<>();
        segmentList.add(segment);
        return segmentList;
    }


    /**
     * 构建往返模式下的航段信息
     */
    protected List<QueryFlightSegmentModel> buildRoundTripSegments(FlightQueryModel queryModel) {
        List<QueryFlightSegmentModel> segmentModelList = new ArrayList<>();
        // Route indexes are fixed at 0 for the outbound leg and 1 for the return leg, whatever the
        // query's own route index is.
        QueryFlightSegmentModel segment1 = createSegment(queryModel, queryModel.getFromFlight(), queryModel.getFromCabin(), 0);
        QueryFlightSegmentModel segmentround = createSegment(queryModel, queryModel.getRoundFlight(), queryModel.getRoundCabin(), 1);
        segmentModelList.add(segment1);
        segmentModelList.add(segmentround);
        return segmentModelList;
    }


    /**
     * Unlike buildOneWaySegments, cities and date come from the flight; with no flight, only the
     * query's flight number is set, and cities and date stay unset.
     */
    protected QueryFlightSegmentModel createSegment(FlightQueryModel queryModel, FlightModel flight, CabinSimpleModel cabinModel,
                                                    int routeIndex) {
        QueryFlightSegmentModel segment = new QueryFlightSegmentModel();
        if (flight != null) {
            segment.setFlightNumber(flight.getFlightNumber());
            segment.setAirlineCode(flight.getAirlineCode());
            segment.setDepartDate(flight.getDepartTime());
            // The depart date that remains is the flight's depart time formatted as yyyy-MM-dd.
            segment.setDepartDate(DateUtil.formatDate(flight.getDepartTime(), "yyyy-MM-dd"));
            segment.setDepartCityCode(flight.getDepartCityCode());
            segment.setArriveCityCode(flight.getArriveCityCode());
        } else {
            segment.setFlightNumber(queryModel.getFlightNumber());
        }
        if (cabinModel != null) {
            segment.setProductCode(cabinModel.getProductCode());
            segment.setProductType(cabinModel.getProductType());
            segment.setCabinCode(cabinModel.getCabinCode());
            segment.setPrice(cabinModel.getPrice());
            segment.setVendorName(cabinModel.getVendorName());
            segment.setQunarBookingInfo(cabinModel.getQunarBookingInfo());
        }
        segment.setRouteIndex(routeIndex);
        return segment;
    }

    /**
     * 往返预处理查询条件
     */
    public static FlightQueryModel prepareRoundTripQuery(FlightQueryModel queryModel) {
        // Only round trips under the experiment are changed; any other query is returned as it
        // came in.
        if (queryModel.getIsRoundTrip() && FlightExperimentHelper.isCabinTransferExperimentEnabled(null)) {
            FlightModel fromFlight = queryModel.getFromFlight();
            FlightModel roundFlight = queryModel.getRoundFlight();
            // Route index is set to 1 when an outbound flight is already chosen, and to 0
            // otherwise.
            if (fromFlight != null) {
                queryModel.setRouteIndex(1);
            } else {
                queryModel.setRouteIndex(0);
            }
            // Search type 3 is set together with two skeleton segments that carry only dates and
            // flight numbers, using empty strings where no flight is chosen; they replace any
            // existing segments.
            queryModel.setSearchType(3);
            List<QueryFlightSegmentModel> list = new ArrayList<>();
            QueryFlightSegmentModel flightSegmentModel1 = new QueryFlightSegmentModel();
            flightSegmentModel1.setDepartDate(queryModel.getDepartDate());
            flightSegmentModel1.setFlightNumber((fromFlight == null ? "" : fromFlight.getFlightNumber()));
            list.add(flightSegmentModel1);

            QueryFlightSegmentModel flightSegmentModel2 = new QueryFlightSegmentModel();
            flightSegmentModel2.setDepartDate(queryModel.getNextDepartDate());
            flightSegmentModel2.setFlightNumber((roundFlight == null ? "" : roundFlight.getFlightNumber()));
            list.add(flightSegmentModel2);
            queryModel.setFlightSegments(list);
        }
        return queryModel;
    }

}
