/*
 * Loads and books the flight legs of a transfer trip shown in a list view. Selecting a leg first
 * fetches its order detail if it has a booked order, then its flight detail. It trims the cabins
 * to a configured count and sets a seat status that the view reads after notifyDataSetChanged.
 * Choosing a cabin writes it into the leg's query segment and fetches cabin details before opening
 * order input; when signed out, it stores the cabin and leg and replays the choice after login.
 * Replacing a leg's flight goes through a list screen whose result updates the data source, so
 * setDataSource must be called first.
 */
package com.zt.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zt.base.IBaseView;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.datasource.TransferDataSource;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.presenter.BasePresenter;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.booking.FlightNavigator;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.List;

public class FlightTransferPresenter extends BasePresenter {
    public static final int REQUEST_LOGIN_TRANSFER = 0x1009;
    /**
     * Read once, when the class loads, from the transfer_cabin_size setting, with a default of 2.
     */
    private static final int MAX_CABIN_COUNT = ZTConfig.getInt("transfer_cabin_size", 2);
    private FlightJsApi flightApi = FlightJsApi.getInstance();
    /**
     * selectedCabin and pendingTraffic hold a choice made while signed out, replayed when the
     * login screen returns.
     */
    private CabinSimpleModel selectedCabin;
    private TrafficModel pendingTraffic;
    TransferDataSource dataSource;

    public FlightTransferPresenter(IBaseView mView) {
        super(mView);
    }

    public void setDataSource(TransferDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void onTrafficSelected(TrafficModel traffic) {
        String orderNO = traffic.getOrderNo();
        // A leg with an order number but no loaded order detail fetches the order first. A
        // bookable leg is marked status 1 without a request. Any other leg loads its flight detail
        // directly.
        if (!StringUtil.strIsEmpty(orderNO) && traffic.getFlightOrderDetailModel() == null) {
            //已预订的单程航班
            loadFlightOrderDetail(traffic, orderNO);
        } else if (traffic.isOrderEnable()) {
            traffic.setSeatStatus(1);
            mView.notifyDataSetChanged();
        } else {
            loadFlightDetail(traffic);
        }
    }

    public void loadFlightOrderDetail(final TrafficModel traffic, String orderNO) {
        FlightJsApi.getInstance().queryOrderDetail(orderNO, new ZTCallbackBase<FlightOrderDetailModel>() {
            @Override
            public void onSuccess(FlightOrderDetailModel flightOrderDetailModel) {
                handleOrderDetail(flightOrderDetailModel);
            }

            public void handleOrderDetail(FlightOrderDetailModel orderDetail) {
                // Both branches, and onError, continue to loadFlightDetail, so the flight detail
                // loads whether or not the order lookup works; only a non-null detail is stored.
                if (orderDetail != null) {
                    traffic.setFlightOrderDetailModel(orderDetail);
                    loadFlightDetail(traffic);
                } else {
                    loadFlightDetail(traffic);
                }
            }

            @Override
            public void onError(TZError tzError) {
                loadFlightDetail(traffic);
            }
        });
    }

    public void loadFlightDetail(final TrafficModel traffic) {

        flightApi.queryFlightDetail(1, 1, false, traffic.getFlightDetailRequest(), new ZTCallbackBase<FlightDetailModel>() {
            @Override
            public void onSuccess(FlightDetailModel flightDetailModel) {
                handleFlightDetail(flightDetailModel);
            }

            public void handleFlightDetail(FlightDetailModel flightDetailModel) {
                if (flightDetailModel != null && flightDetailModel.getCabinList() != null) {
                    // 只保留配置数量的舱位
                    List<CabinSimpleModel> cabinList = flightDetailModel.getCabinList();
                    // With 5 cabins and a limit of 2, only the first two are kept. They are copied
                    // out of the subList view into a new list, so the leg does not hold a view
                    // backed by the full response list.
                    if (cabinList.size() > MAX_CABIN_COUNT) {
                        List<CabinSimpleModel> tempList = new ArrayList<>();
                        List<CabinSimpleModel> subList = cabinList.subList(0, MAX_CABIN_COUNT);
                        tempList.addAll(subList);
                        traffic.setCabinList(tempList);
                    } else {
                        traffic.setCabinList(cabinList);
                    }
                    traffic.setFlightDetailModel(flightDetailModel);
                    traffic.setSeatStatus(1);
                } else {
                    traffic.setSeatStatus(2);
                }
                mView.notifyDataSetChanged();
            }

            @Override
            public void onError(TZError tzError) {
                // An error never overwrites a status of 1 or 2. Otherwise code 0 gives status 2
                // and any other code gives -1, and only in that case is the view refreshed.
                if (traffic.getSeatStatus() != 1
                        && traffic.getSeatStatus() != 2) {
                    if (tzError.getCode() == 0) {
                        traffic.setSeatStatus(2);
                    } else {
                        traffic.setSeatStatus(-1);
                    }
                    mView.notifyDataSetChanged();
                }
            }
        });


    }

    private List<QueryFlightSegmentModel> buildSegmentList(TrafficModel traffic, CabinSimpleModel cabin) {
        List<QueryFlightSegmentModel> segmentModels = new ArrayList<>();
        QueryFlightSegmentModel transSegment = applyCabinToSegment(traffic, cabin);
        segmentModels.add(transSegment);
        return segmentModels;
    }

    /**
     * With a null cabin, the leg's segment is returned unchanged.
     */
    private QueryFlightSegmentModel applyCabinToSegment(TrafficModel traffic, CabinSimpleModel cabin) {
        QueryFlightSegmentModel transSegment = traffic.getFlightSegment();
        if (cabin != null) {
            transSegment.setProductCode(cabin.getProductCode());
            transSegment.setProductType(cabin.getProductType());
            transSegment.setCabinCode(cabin.getCabinCode());
            transSegment.setPrice(cabin.getPrice());
        }

        return transSegment;
    }

    public void onCabinSelected(TrafficModel traffic, CabinSimpleModel cabin) {
        addUmentEventWatch("ZZD_jp_0415");
        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
            selectedCabin = cabin;
            pendingTraffic = traffic;
            // The REQUEST_LOGIN_TRANSFER result calls this method again with the stored leg and
            // cabin.
            BaseActivityHelper.switchToLoginTyActivity(getActivity(), false, REQUEST_LOGIN_TRANSFER);
        } else {
            final FlightQueryModel query = traffic.getQueryModel();
            List<QueryFlightSegmentModel> segmentModels = buildSegmentList(traffic, cabin);
            // The query's segments are replaced by a single segment carrying this cabin, and
            // queryCabinDetails sends them.
            query.setFlightSegments(segmentModels);
            queryCabinDetails(query);
        }
    }

    private void queryCabinDetails(final FlightQueryModel query) {
        // The progress dialog is given the value returned by the request call and is dismissed
        // when the response is handled.
        showProgressDialog("正在加载中...", FlightJsApi.getInstance().queryCabinDetails(1, false, query.getFlightSegments(), new ZTCallbackBase<ApiReturnValue<CabinDetailListModel>>() {
            @Override
            public void onSuccess(ApiReturnValue<CabinDetailListModel> cabinDetailListModelApiReturnValue) {
                handleCabinDetail(cabinDetailListModelApiReturnValue);
            }

            public void handleCabinDetail(ApiReturnValue<CabinDetailListModel> cabinDetailList) {

                dissmissDialog();
                int status = cabinDetailList.getCode();
                String errorMsg = cabinDetailList.getMessage();
                CabinDetailListModel cabins = cabinDetailList.getReturnValue();
                // Order input opens only for code 1 with cabin details. Any other result shows a
                // warning, using a fixed fallback text when the response has no message, and
                // tapping it refreshes the view.
                if (status == 1 && cabins != null) {
                    FlightNavigator.openOrderInput(getActivity(), query, cabins, null);
                } else {
                    String msg = StringUtil.strIsEmpty(errorMsg) ? "舱位已售完，请重新查询" : errorMsg;
                    BaseBusinessUtil.showWaringDialog(getActivity(), "温馨提示", msg, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mView.refresh();
                        }
                    });
                }
            }

            @Override
            public void onError(TZError tzError) {
                super.onError(tzError);
                // A generic toast is shown only when the error carries no message of its own.
                if (StringUtil.strIsEmpty(tzError.getMessage())) {
                    showToastMessage("查询失败，请稍后重试");
                }
            }
        }));

    }


    public void openTransferFlightList(TrafficModel traffic, int position) {
        FlightQueryModel query = traffic.getQueryModel();
        // Forces a one-way query with no next departure date. The list is bounded by the previous
        // leg's arrival time and the next leg's departure time at this position.
        query.setRoundTrip(false);
        query.setNextDepartDate(null);
        // 4101 is the request code that onActivityResult matches to receive the chosen flight.
        FlightNavigator.openQueryResultForResult(getActivity(), query, 4101
                , dataSource.getPreArriveTime(position), dataSource.getNextDepartureTime(position));
    }

    public void openTransferDetail(TrafficModel traffic) {
        FlightNavigator.openOrderDetailFrom(getActivity(), traffic.getOrderNo(), true, "transferDetail");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN_TRANSFER) {
            // Replays the cabin choice only on success and only when both stored values are
            // present.
            if (resultCode == Activity.RESULT_OK && pendingTraffic != null && selectedCabin != null) {
                onCabinSelected(pendingTraffic, selectedCabin);
            }
        } else if (requestCode == 4101) {
            if (resultCode == Activity.RESULT_OK) {
                FlightModel flightModel = ((FlightModel) data.getSerializableExtra("flight"));
                FlightQueryModel queryModel = (FlightQueryModel) data.getSerializableExtra("query");
                if (flightModel != null && queryModel != null) {
                    // The query index picks which leg the data source replaces. Status is reset to
                    // 0 and the view refreshed before the new flight's detail loads.
                    TrafficModel traffic = dataSource.updateFlight(flightModel, queryModel.getIndex());
                    if (traffic != null) {
                        traffic.setSeatStatus(0);
                        mView.notifyDataSetChanged();
                        loadFlightDetail(traffic);
                    }
                }
            }
        }
    }
}
