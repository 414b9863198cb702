/*
 * Loads cabin options for a cabin-detail screen through the flight JS API and reports results to
 * the CabinDetailView held as mView. queryCabins runs a flight search with a query first reshaped
 * by prepareRoundTripQuery, and passes any returned cabin combinations to the view.
 * queryFromFlightCabins and queryRoundTripCabins first fill the query's flight segments, one-way
 * or outbound plus return. Both then use loadCabinDetails, which shows a progress dialog during
 * the request and either hands the detail list to the view or shows a warning dialog.
 */
package com.zt.flight.recommend;

import android.view.View;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.flight.CabinCombination;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.detail.CabinDetailView;
import com.zt.flight.model.FlightListResponse;

import java.util.List;

public class CabinCombinationPresenter extends FlightSegmentPresenter {

    public CabinCombinationPresenter(CabinDetailView mView) {
        super(mView);
    }

    public void queryCabins(FlightQueryModel queryModel) {
        // Reassigned because prepareRoundTripQuery returns the same model, with route index,
        // search type and two placeholder segments replaced when the round-trip experiment
        // applies.
        queryModel = prepareRoundTripQuery(queryModel);
        showProgressDialog("正在获取舱位", FlightJsApi.getInstance().searchFlights(queryModel, new ZTCallbackBase<FlightListResponse>() {
            @Override
            public void onSuccess(FlightListResponse o) {
                handleCabinCombinations(o);
            }

            public void handleCabinCombinations(FlightListResponse response) {
                dissmissDialog();
                List<CabinCombination> cabinCombinations = response.getCabinCombinations();
                // A null list ends in the same no-more-prices toast as a request error; an empty
                // but non-null list still goes to the view.
                if (cabinCombinations != null)
                    ((CabinDetailView) mView).onCabinsLoaded(cabinCombinations);
                else
                    showToastMessage("没有更多价格了");
            }

            @Override
            public void onError(TZError tzError) {
                dissmissDialog();
                showToastMessage("没有更多价格了");
            }

        }));
    }


    /**
     * 单程查询所有舱位
     */
    public void queryFromFlightCabins(FlightQueryModel queryModel) {
        FlightModel flight = queryModel.getFromFlight();
        queryModel.setFlightSegments(buildOneWaySegments(queryModel));
        // Nothing is requested when no outbound flight is set, although the segments are already
        // written to the query; stop type 2 is sent as the transfer flag.
        if (flight != null)
            this.loadCabinDetails(queryModel, 2 == flight.getStopType());
    }

    /**
     * 往返查询舱位
     */
    public void queryRoundTripCabins(FlightQueryModel queryModel) {
        queryModel.setFlightSegments(buildRoundTripSegments(queryModel));
        // Round trips send hasTransfer as false whatever the stop types of the two flights.
        loadCabinDetails(queryModel, false);
    }

    private void loadCabinDetails(final FlightQueryModel queryModel, final boolean hasTransfer) {
        showProgressDialog("正在加载中...", FlightJsApi.getInstance().queryCabinDetails(1,
                hasTransfer, queryModel.getFlightSegments(),
                new ZTCallbackBase<ApiReturnValue<CabinDetailListModel>>() {

                    @Override
                    public void onSuccess(ApiReturnValue<CabinDetailListModel> o) {
                        handleCabinResult(o);
                    }

                    public void handleCabinResult(ApiReturnValue<CabinDetailListModel> v) {
                        dissmissDialog();
                        // Stops here when the presenter no longer has an activity, since the
                        // warning dialog needs one.
                        if (getActivity() == null) return;
                        int stat = v.getCode();
                        String msg = v.getMessage();
                        CabinDetailListModel detailListModel = v.getReturnValue();
                        // Only code 1 with a non-null return value counts as success; any other
                        // result falls through to the dialog, which uses the server message when
                        // it is not empty.
                        if (stat == 1 && detailListModel != null) {
                            ((CabinDetailView) mView).onCabinDetailLoaded(queryModel, detailListModel);
                        } else {
                            msg = StringUtil.strIsEmpty(msg) ? "舱位已售完，请重新查询" : msg;
                            BaseBusinessUtil.showWaringDialog(getActivity(), "温馨提示", msg, new View.OnClickListener() {
                                // Closing the warning only hides the view's progress; no new
                                // search is started.
                                @Override
                                public void onClick(View v) {
                                    ((CabinDetailView) mView).hideProgress();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(TZError error) {
                        // The base handler runs first; the generic toast is added only when the
                        // error carries no message of its own.
                        super.onError(error);
                        if (StringUtil.strIsEmpty(error.getMessage())) {
                            showToastMessage("查询失败，请稍后重试");
                        }
                    }
                })
        );
    }
}
