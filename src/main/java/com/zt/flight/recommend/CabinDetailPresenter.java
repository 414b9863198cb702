/*
 * Drives the flight detail screen and reports each stage to the FlightDetailView held as mView. It
 * first fetches detail and price-radar data for a chosen flight, then turns the user's cabin pick
 * into either the next leg of a round trip or a cabin and price query. queryCabinDetail runs first
 * and delivers a FlightDetailModel. queryWithinSelection or dispatchCabinQuery then picks a cabin
 * and branches on trip type: type 1 clones the query for the next route and hands it back to the
 * view, while other types append the chosen segment and call loadCabinList. When cabin loading
 * fails, submitSearch resets the query so the view can search again.
 */
package com.zt.flight.recommend;

import android.view.View;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.booking.FlightExperimentHelper;
import com.zt.flight.detail.FlightDetailView;

import java.util.ArrayList;
import java.util.List;

public class CabinDetailPresenter extends FlightSegmentPresenter {

    public CabinDetailPresenter(FlightDetailView mView) {
        super(mView);
    }

    /**
     * 查询雷达价和舱位
     */
    public void queryCabinDetail(final FlightQueryModel queryModel, FlightModel flight, final FlightRadarVendorInfo vendorInfo) {
        // Under the cabin-transfer experiment, the flight's adult price is stored as the list
        // price before anything else happens.
        if (FlightExperimentHelper.isCabinTransferExperimentEnabled(flight)) {
            queryModel.setListPrice(flight.getAdultPrice());
        }
        // Transfer flights make no request and show no progress dialog: their overview and cabin
        // list are wrapped in a new detail model and given straight to the view.
        if (flight.isTransferFlight()) {
            FlightDetailModel detailModel = new FlightDetailModel();
            detailModel.setFlightOverview(flight);
            detailModel.setCabinList(flight.getCabinList());
            ((FlightDetailView) mView).onRadarLoaded(detailModel, vendorInfo);
        } else {
            // Only trip type 0 gives cache type 1; trip types 1, 2 and any other value give 2. For
            // example, tripType 0 gives 1 and tripType 1 gives 2.
            int cacheType = 2 == queryModel.getTripType() ? 2 : (1 == queryModel.getTripType() ? 2 : (queryModel.getTripType() == 0 ? 1 : 2));
            // For vendor type 2, the flight's radar special price info is copied onto the vendor
            // info, so the view receives it with the vendor.
            if (null != vendorInfo && vendorInfo.getVendorType() == 2 && flight.getRadarResult() != null && flight.getRadarResult().getSpecialPriceInfo() != null) {
                vendorInfo.setSpecialPriceInfo(flight.getRadarResult().getSpecialPriceInfo());
            }

            // The segment list is the query's existing segments plus one built from this flight
            // with no cabin, so the new segment's cabin fields stay unset.
            showProgressDialog("加载中...", FlightJsApi.getInstance().queryFlightDetail(1, cacheType, queryModel.isHasChild(), buildSegmentList(queryModel, flight, null), new ZTCallbackBase<FlightDetailModel>() {
                @Override
                public void onSuccess(FlightDetailModel o) {
                    handleDetail(o);
                }

                public void handleDetail(FlightDetailModel detailModel) {
                    ((FlightDetailView) mView).onRadarLoaded(detailModel, vendorInfo);
                }

                @Override
                public void onError(TZError error) {
                    // Base error handling runs first, then the same error is forwarded to the
                    // view.
                    super.onError(error);
                    ((FlightDetailView) mView).onError(error);
                }
            }));
        }
    }

    /**
     * 按供应商类型取出舱位后分发查询
     */
    public void queryWithinSelection(FlightQueryModel queryModel, FlightDetailModel detailModel, FlightRadarVendorInfo radarVendorInfo) {
        if (detailModel != null) {
            // A null detail model does nothing; null vendor info is treated as vendor type 2 when
            // picking the cabin.
            dispatchCabinQuery(queryModel, detailModel.getCabinByVendorType(resolveVendorType(radarVendorInfo)), detailModel, radarVendorInfo);
        }
    }

    /**
     * 按行程类型查询下一航段或舱位详情
     */
    public void dispatchCabinQuery(FlightQueryModel queryModel, CabinSimpleModel cabinSimple, FlightDetailModel detailModel, FlightRadarVendorInfo radarVendorInfo) {
        // When no cabin exists for the vendor type, no query is made; trip type 1 moves on to the
        // next route, and other types query cabins for the collected segments.
        if (cabinSimple != null) {
            if (1 == queryModel.getTripType()) {
                queryNextRouteSegment(queryModel, detailModel.getFlightOverview(), cabinSimple);
            } else {
                queryWithCabinSegments(queryModel, detailModel.getFlightOverview(), cabinSimple, detailModel, radarVendorInfo);
            }
        }
    }

    /**
     * 新增主产品到当前查询参数，开始查询回程
     *
     * @param queryModel  查询模型
     * @param flight      主产品信息
     * @param cabinSimple 舱位信息
     */
    private void queryNextRouteSegment(FlightQueryModel queryModel, FlightModel flight, CabinSimpleModel cabinSimple) {
        // The next route is built on a clone with the route index raised by one, for example 0 to
        // 1; the original query is only read from here on.
        FlightQueryModel next = queryModel.deepClone();
        next.setRouteIndex(queryModel.getRouteIndex() + 1);
        // Outside the experiment, the clone is reversed for the return leg: cities, stations and
        // airport names swap, and the next depart date becomes the depart date.
        if (!FlightExperimentHelper.isCabinTransferExperimentEnabled(flight)) {
            next.setArriveCityCode(queryModel.getDepartCityCode());
            next.setDepartCityCode(queryModel.getArriveCityCode());
            next.setFromStation(queryModel.getToStation());
            next.setToStation(queryModel.getFromStation());
            next.setFromAirportName(queryModel.getToAirportName());
            next.setToAirportName(queryModel.getFromAirportName());
            next.setDepartDate(queryModel.getNextDepartDate());
        }

        // The segment is built from the original query, so it carries the current route's cities
        // and index rather than the reversed ones.
        QueryFlightSegmentModel segment = buildSegment(queryModel, flight, cabinSimple);
        List<QueryFlightSegmentModel> segmentModelList = next.getFlightSegments();
        // The clone may have no segment list yet; in that case a new list sized for two legs is
        // created and attached before the add.
        if (next.getFlightSegments() == null) {
            segmentModelList = new ArrayList<>(2);
            next.setFlightSegments(segmentModelList);
        }
        segmentModelList.add(segment);

        ((FlightDetailView) mView).onFlightSelected(next, flight);
    }

    /**
     * 构建舱位和航段信息，开始查询价格详情
     *
     * @param queryModel  查询模型
     * @param flight      主产品信息
     * @param cabinSimple 当前选中舱位
     * @param detailModel 已查到的舱位信息
     */
    private void queryWithCabinSegments(FlightQueryModel queryModel, FlightModel flight, CabinSimpleModel cabinSimple, FlightDetailModel detailModel, FlightRadarVendorInfo radarVendorInfo) {
        FlightQueryModel next;
        next = queryModel.deepClone();
        // The clone receives the previous segments plus the chosen one, and the picked cabin is
        // stored as its from cabin.
        List<QueryFlightSegmentModel> segmentList = buildSegmentList(queryModel, flight, cabinSimple);
        next.setFlightSegments(segmentList);
        next.setFromCabin(cabinSimple);
        // Without a flight overview no request is made; stop type 2 is passed as the transfer
        // flag.
        if (flight != null)
            this.loadCabinList(next, 2 == flight.getStopType(), detailModel, radarVendorInfo);
    }

    /**
     * 往返查询舱位
     *
     * @param queryModel 当前查询模型
     */
    public void queryFlightSegments(FlightQueryModel queryModel) {
        // Replaces any existing segments with the outbound and return pair built from the query's
        // from and round flights and cabins, then loads with no detail model or vendor info.
        queryModel.setFlightSegments(buildRoundTripSegments(queryModel));
        loadCabinList(queryModel, false, null, null);
    }

    /**
     * 开始查询舱位和价格
     *
     * @param queryModel  查询模型
     * @param hasTransfer 是否有中转
     */
    private void loadCabinList(final FlightQueryModel queryModel, boolean hasTransfer, final FlightDetailModel detailModel, final FlightRadarVendorInfo radarVendorInfo) {
        showProgressDialog("加载中...", FlightJsApi.getInstance().queryCabinDetails(1,
                hasTransfer, queryModel.getFlightSegments(),
                new ZTCallbackBase<ApiReturnValue<CabinDetailListModel>>() {

                    @Override
                    public void onSuccess(ApiReturnValue<CabinDetailListModel> o) {
                        handleCabinResult(o);
                    }

                    public void handleCabinResult(ApiReturnValue<CabinDetailListModel> v) {
                        dissmissDialog();
                        // Returns without action when the presenter has no activity, which the
                        // warning dialog needs.
                        if (getActivity() == null) return;
                        int stat = v.getCode();
                        String msg = v.getMessage();
                        CabinDetailListModel detailListModel = v.getReturnValue();
                        // Success needs code 1 and a non-null return value; the view then gets the
                        // query, the loaded list, and the earlier detail model and vendor info.
                        if (stat == 1 && detailListModel != null) {
                            ((FlightDetailView) mView).onAllDetailLoaded(queryModel, detailListModel, detailModel, radarVendorInfo);
                        } else {
                            msg = StringUtil.strIsEmpty(msg) ? "舱位已售完，请重新查询" : msg;
                            BaseBusinessUtil.showWaringDialog(getActivity(), "温馨提示", msg, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismissing the sold-out warning restarts the search from a
                                    // reset query with cache usage 2.
                                    submitSearch(queryModel, 2);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(TZError error) {
                        super.onError(error);
                        // The generic toast appears only when the error has no message of its own,
                        // after the base handler has run.
                        if (StringUtil.strIsEmpty(error.getMessage())) {
                            showToastMessage("查询失败，请稍后重试");
                        }
                    }
                })
        );
    }

    /**
     * Changes the given query in place into a fresh search and hands it to the view through
     * onQueryLoaded.
     */
    private void submitSearch(FlightQueryModel queryModel, int cacheType) {
        // 多航段时以第一段还原查询条件，并交换出发/到达站
        if ((queryModel.getFlightSegments() != null && queryModel.getFlightSegments().size() > 1) &&
                !FlightExperimentHelper.isCabinTransferExperimentEnabled(null)) {
            // With more than one segment and the experiment off, cities and date are restored from
            // the first segment and the station names swap back. For example, a query showing
            // stations B to A with segments A→B and B→A becomes stations A to B with the first
            // segment's cities and date.
            QueryFlightSegmentModel segmentModel = queryModel.getFlightSegments().get(0);
            queryModel.setArriveCityCode(segmentModel.getArriveCityCode());
            queryModel.setDepartCityCode(segmentModel.getDepartCityCode());
            queryModel.setDepartDate(segmentModel.getDepartDate());
            String from = queryModel.getFromStation();
            queryModel.setFromStation(queryModel.getToStation());
            queryModel.setToStation(from);
        }
        // Chosen flights, segments and route index are cleared, so the search starts again at
        // route 0.
        queryModel.setFrom(null);
        queryModel.setRound(null);
        queryModel.setFlightSegments(null);
        queryModel.setCacheUsage(cacheType);
        queryModel.setRouteIndex(0);
        ((FlightDetailView) mView).onQueryLoaded(queryModel);
    }

    /**
     * 组合航段信息
     */
    private List<QueryFlightSegmentModel> buildSegmentList(FlightQueryModel queryModel, FlightModel flight, CabinSimpleModel cabinSimple) {
        List<QueryFlightSegmentModel> modelsList = null;
        // A null query gives null rather than a list; otherwise the existing segments are copied
        // into a new list, leaving the query's own list unchanged, and the new segment goes last.
        if (queryModel == null) return null;
        modelsList = new ArrayList<>();
        List<QueryFlightSegmentModel> segs = queryModel.getFlightSegments();
        if (segs != null) modelsList.addAll(segs);
        modelsList.add(buildSegment(queryModel, flight, cabinSimple));
        return modelsList;
    }

    /**
     * The flight number falls back to the query's when the flight gives none; cities, route index
     * and the final depart date come from the query. Cabin fields are copied only when a cabin is
     * given.
     */
    public QueryFlightSegmentModel buildSegment(FlightQueryModel queryModel, FlightModel flight,
                                                CabinSimpleModel cabinSimple) {
        QueryFlightSegmentModel segment = new QueryFlightSegmentModel();
        if (flight != null) {
            segment.setFlightNumber(flight.getFlightNumber());
            segment.setAirlineCode(flight.getAirlineCode());
            segment.setDepartDate(flight.getDepartTime());
        }
        if (StringUtil.strIsEmpty(segment.getFlightNumber()))
            segment.setFlightNumber(queryModel.getFlightNumber());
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
        return segment;
    }

    private int resolveVendorType(final FlightRadarVendorInfo vendorInfo) {
        // Null vendor info maps to vendor type 2.
        return vendorInfo == null ? 2 : vendorInfo.getVendorType();
    }


}
