/*
 * Shows one flight's header and its cabins. onCreate reads the intent extras and falls back to
 * empty models, so later calls never meet a null query or flight. It binds the header from the
 * passed flight and then asks CabinDetailPresenter for the cabins. The presenter answers through
 * the FlightDetailView callbacks: onRadarLoaded fills the list and may redraw the header, onError
 * puts a message in the empty view, and the navigation callbacks move on. detailModel, set by
 * onRadarLoaded, is handed back to the presenter on each cabin submit.
 */
package com.zt.flight.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zt.base.ZTMVPBaseActivity;
import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.business.TZError;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.adapter.CabinSimpleAdapter;
import com.zt.flight.adapter.viewholder.SingleCabinViewHolder;
import com.zt.flight.booking.FlightExperimentHelper;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.detail.FlightDetailView;
import com.zt.flight.recommend.CabinDetailPresenter;

/**
 * Flight detail with its cabins (FlightNavigator.openFlightDetail: extras "queryModel", "flightModel",
 * "userCouponInfo", "radarInfo"). The cabins come through CabinDetailPresenter (script flight_getFlightDetail) and
 * are listed by CabinSimpleAdapter; "选择" on a cabin goes on through the presenter: the return leg of a round trip
 * (onFlightSelected, query result of the next leg) or the cabin's price detail (onAllDetailLoaded, order input).
 * TransferNavigator opens it with no flight: the query's flight number stands for the flight.
 */
public class FlightDetailActivity extends ZTMVPBaseActivity implements FlightDetailView, ZTBaseAdapter.OnZTItemClickListener {

    private FlightQueryModel queryModel;
    private FlightModel flightModel;
    private FlightUserCouponInfo userCouponInfo;
    private FlightRadarVendorInfo radarInfo;
    private FlightDetailModel detailModel;
    private CabinDetailPresenter presenter;
    private CabinSimpleAdapter cabinAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_cabin_detail);
        initTitle("航班详情");

        queryModel = (FlightQueryModel) getIntent().getSerializableExtra("queryModel");
        flightModel = (FlightModel) getIntent().getSerializableExtra("flightModel");
        userCouponInfo = (FlightUserCouponInfo) getIntent().getSerializableExtra("userCouponInfo");
        radarInfo = (FlightRadarVendorInfo) getIntent().getSerializableExtra("radarInfo");
        // Without this, the isHasChild and getFromCabin calls below would throw on a missing
        // extra; an empty query gives FlightQueryModel's default values instead.
        if (queryModel == null) {
            queryModel = new FlightQueryModel();
        }
        // When the screen is opened without a flight, the header and the presenter still get a
        // flight that carries the query's flight number.
        if (flightModel == null) {
            flightModel = new FlightModel();
            flightModel.setFlightNumber(queryModel.getFlightNumber());
        }

        CouponModelV2 coupon = null;
        // The adapter gets a coupon only when the user has a usable one, and that coupon carries
        // just the price. For example, a usable 30 becomes a CouponModelV2 with couponPrice 30;
        // otherwise the adapter gets null.
        if (userCouponInfo != null && userCouponInfo.isUseableCoupon()) {
            coupon = new CouponModelV2();
            coupon.setCouponPrice(userCouponInfo.getCouponPrice());
        }
        cabinAdapter = new CabinSimpleAdapter(this, coupon, queryModel.isHasChild(), queryModel.getFromCabin());
        cabinAdapter.setOnZTItemClickListener(this);
        ((ListView) findViewById(R.id.flight_detail_cabin_list)).setAdapter(cabinAdapter);

        // The header is drawn from the intent's flight before the query starts, so it shows while
        // loading; onRadarLoaded redraws it when the answer has an overview.
        bindFlight(flightModel);
        presenter = new CabinDetailPresenter(this);
        presenter.queryCabinDetail(queryModel, flightModel, radarInfo);
    }

    private void bindFlight(FlightModel flight) {
        if (flight == null) {
            return;
        }
        // City names fall back to the query's stations, so a flight built only from a flight
        // number still shows a route.
        String from = StringUtil.strIsNotEmpty(flight.getDepartCityName()) ? flight.getDepartCityName() : queryModel.getFromStation();
        String to = StringUtil.strIsNotEmpty(flight.getArriveCityName()) ? flight.getArriveCityName() : queryModel.getToStation();
        AppViewUtil.setText(this, R.id.flight_detail_route, from + " — " + to);
        // Without a depart time, the line shows only the query's depart date. With one, both
        // timestamps are parsed as yyyy-MM-dd HH:mm:ss; the departure keeps month, day and time,
        // the arrival only its time, and each is followed by its airport and terminal.
        if (StringUtil.strIsNotEmpty(flight.getDepartTime())) {
            AppViewUtil.setText(this, R.id.flight_detail_time,
                    DateUtil.formatDate(flight.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm") + " "
                            + nn(flight.getDepartAirportName()) + nn(flight.getDepartTerminal()) + " — "
                            + DateUtil.formatDate(flight.getArriveTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm") + " "
                            + nn(flight.getArriveAirportName()) + nn(flight.getArriveTerminal()));
        } else {
            AppViewUtil.setText(this, R.id.flight_detail_time, nn(queryModel.getDepartDate()));
        }
        AppViewUtil.setText(this, R.id.flight_detail_airline,
                nn(flight.getAirlineFullName()) + " " + nn(flight.getFlightNumber()));
    }

    @Override
    public void onRadarLoaded(FlightDetailModel flightDetail, FlightRadarVendorInfo radarVendorInfo) {
        dissmissDialog();
        detailModel = flightDetail;
        // A null detail, a null cabin list and an empty cabin list all end in the same empty
        // message. detailModel is replaced first, so in the first case it becomes null.
        if (flightDetail == null || flightDetail.getCabinList() == null || flightDetail.getCabinList().isEmpty()) {
            showEmpty("暂无可预订的舱位");
            return;
        }
        if (flightDetail.getFlightOverview() != null) {
            bindFlight(flightDetail.getFlightOverview());
        }
        AppViewUtil.setVisibility(this, R.id.flight_detail_empty, View.GONE);
        // The empty view is hidden again here, so a later successful load clears an earlier error
        // message.
        cabinAdapter.setData(flightDetail.getCabinList());
    }

    @Override
    public void onZTItemClick(View view, int position, Object obj, String index) {
        CabinSimpleModel cabin = (CabinSimpleModel) obj;
        // index names the button tapped in the row. The refund tag opens the cabin's reschedule
        // and refund remark, the submit tag hands the cabin to the presenter, and any other tag is
        // ignored.
        if (SingleCabinViewHolder.REFUND_TAG.equals(index)) {
            FlightExperimentHelper.openCabinTipPanel(this, cabin.getRescheduleRefundRemark());
        } else if (SingleCabinViewHolder.SUBMIT_TAG.equals(index)) {
            presenter.dispatchCabinQuery(queryModel, cabin, detailModel, radarInfo);
        }
    }

    @Override
    public void onAllDetailLoaded(FlightQueryModel query, CabinDetailListModel cabinDetail, FlightDetailModel detailModel, FlightRadarVendorInfo radarVendorInfo) {
        FlightNavigator.openOrderInputWithExtras(this, query, cabinDetail, detailModel, userCouponInfo, radarVendorInfo);
    }

    @Override
    public void onFlightSelected(FlightQueryModel query, FlightModel flight) {
        FlightNavigator.openQueryResult(this, query, flight);
    }

    @Override
    public void onQueryLoaded(FlightQueryModel query) {
        // Unlike onFlightSelected, this opens the query result without a flight and finishes, so
        // the result replaces this screen instead of stacking on it.
        FlightNavigator.openQueryResult(this, query, null);
        finish();
    }

    @Override
    public void onError(TZError error) {
        dissmissDialog();
        // The server's message is shown when present; a null error or an empty message falls back
        // to the generic retry text.
        showEmpty(error != null && StringUtil.strIsNotEmpty(error.getMessage()) ? error.getMessage() : "查询失败，请稍后重试");
    }

    /**
     * Turns null into an empty string, so the concatenations above print nothing for missing
     * parts.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }

    /**
     * The empty view doubles as the message view for both "no cabins" and errors.
     */
    private void showEmpty(String message) {
        AppViewUtil.setVisibility(this, R.id.flight_detail_empty, View.VISIBLE);
        AppViewUtil.setText(this, R.id.flight_detail_empty, message);
    }
}
