/*
 * The form's state lives in the passengers list and in cabinList. The passengers list is shared by
 * reference with the row adapter. cabinList's first cabin sets the passenger limit, the child
 * options and the age limit. Every change to passengers goes through onPassengersChanged, which
 * rebuilds all rows and the total. A passenger choice returns through onActivityResult and
 * replaces the whole list, while a row's delete action removes one entry in place. submit
 * validates the input and builds SubmitFlightOrderModel from the query's segments and cabinList's
 * codes and tokens; on success it opens the new order and finishes.
 */
package com.zt.flight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.CabinDetailModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.RegularUtil;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.adapter.PassengerListAdapter;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.booking.PassengerValidator;
import com.zt.flight.model.SubResult;
import com.zt.flight.model.SubmitFlightOrderModel;
import com.zt.flight.widget.FlightDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * Domestic order form (FlightNavigator.openOrderInput / openOrderInputWithExtras from the flight detail and the
 * transfer plan: extras "flightQueryModel" (its flightSegments hold the chosen cabins), "cabinList" (the cabin
 * detail answer), "flightDetail", "userCouponInfo", "radarInfo"). Shows each leg (FlightDetailView), the remarks,
 * the passengers (FlightSelectPassengerActivity, rows of PassengerListAdapter: swipe to delete,
 * child as adult) and the contact phone, with the price of the chosen tickets; submitting checks the passengers
 * (PassengerValidator) and the phone and places the order through FlightJsApi.submitOrder (flight_createOrder),
 * then opens the new order's detail.
 */
public class FlightOrderInputActivity extends ZTBaseActivity implements PassengerListAdapter.PassengerActionListener {

    private FlightQueryModel queryModel;
    private CabinDetailListModel cabinList;
    private FlightUserCouponInfo userCouponInfo;
    /**
     * final so the adapter's mlist stays this same object; assigning a new list here would leave
     * the rows showing the old one.
     */
    private final ArrayList<PassengerModel> passengers = new ArrayList<PassengerModel>();
    private OrderPassengerAdapter passengerAdapter;
    private EditText phoneEdit;

    /** The adapter keeps its rows in mlist: this form's passenger list. */
    private static class OrderPassengerAdapter extends PassengerListAdapter {
        OrderPassengerAdapter(Activity activity, boolean showAdultUpgrade, boolean childTicketEnabled, List<PassengerModel> passengers) {
            super(activity, showAdultUpgrade, childTicketEnabled);
            // Assigned after super, so the adapter's rows are this form's list: adds, removes and
            // clears on passengers reach the adapter without copying.
            mlist = passengers;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_order_input);
        initTitle("填写订单");

        queryModel = (FlightQueryModel) getIntent().getSerializableExtra("flightQueryModel");
        cabinList = (CabinDetailListModel) getIntent().getSerializableExtra("cabinList");
        userCouponInfo = (FlightUserCouponInfo) getIntent().getSerializableExtra("userCouponInfo");
        // Empty models keep the getters below from throwing on a missing extra. With no cabin
        // list, no legs show, the passenger limit is 0 and the total stays 0.
        if (queryModel == null) {
            queryModel = new FlightQueryModel();
        }
        if (cabinList == null) {
            cabinList = new CabinDetailListModel();
        }

        CabinDetailModel firstCabin = firstCabin();
        // Only the first cabin decides the child-ticket and adult-upgrade flags, whatever the
        // later legs allow.
        boolean childTicket = firstCabin != null && firstCabin.getCabinOverview() != null && firstCabin.getCabinOverview().isHasChildTicket();
        passengerAdapter = new OrderPassengerAdapter(this, firstCabin != null && firstCabin.isSupportAdultChild(), childTicket, passengers);
        passengerAdapter.setActionListener(this);
        phoneEdit = (EditText) findViewById(R.id.flight_order_input_phone);

        bindFlights();
        AppViewUtil.setClickListener(this, R.id.flight_order_input_add_passenger, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPassengers();
            }
        });
        AppViewUtil.setClickListener(this, R.id.flight_order_input_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Draws the empty passenger list and a total of 0 before any passenger is chosen.
        onPassengersChanged();
    }

    private CabinDetailModel firstCabin() {
        List<CabinDetailModel> details = cabinList.getCabinDetailList();
        // Returns null when there are no cabin details; every caller checks for that.
        return PubFun.isEmpty(details) ? null : details.get(0);
    }

    private void bindFlights() {
        LinearLayout container = (LinearLayout) findViewById(R.id.flight_order_input_flights);
        List<CabinDetailModel> details = cabinList.getCabinDetailList();
        if (details != null) {
            for (CabinDetailModel detail : details) {
                FlightDetailView view = new FlightDetailView(this);
                // One FlightDetailView per cabin detail, in list order, each told whether the trip
                // is round.
                view.bind(detail, queryModel.getIsRoundTrip());
                container.addView(view);
            }
        }
        StringBuilder remark = new StringBuilder();
        if (StringUtil.strIsNotEmpty(cabinList.getNotifyMessage())) {
            remark.append(cabinList.getNotifyMessage());
        }
        if (StringUtil.strIsNotEmpty(cabinList.getOrderRemark())) {
            // The notify message and the order remark are joined by a newline only when both are
            // present; the view is hidden when both are empty.
            remark.append(remark.length() > 0 ? "\n" : "").append(cabinList.getOrderRemark());
        }
        AppViewUtil.setText(this, R.id.flight_order_input_remark, remark.toString());
        AppViewUtil.setVisibility(this, R.id.flight_order_input_remark, remark.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private int maxPassengers() {
        CabinDetailModel cabin = firstCabin();
        // 0 when there is no cabin. The selector and PassengerValidator both get this same limit.
        return cabin == null ? 0 : cabin.getMaxPassengerNum();
    }

    private void selectPassengers() {
        CabinDetailModel cabin = firstCabin();
        // The supported identities are copied into an ArrayList for the intent; a null list stays
        // null.
        ArrayList<Integer> identities = cabinList.getSupportIdentities() == null ? null : new ArrayList<Integer>(cabinList.getSupportIdentities());
        // The selector gets a copy of passengers, so its edits reach the form only through
        // onActivityResult. The last flag is true when the first cabin's child fare is 0 or below.
        FlightNavigator.openSelectPassenger(this, new ArrayList<PassengerModel>(passengers), maxPassengers(), queryModel.getDepartDate(),
                identities, cabin == null ? null : cabin.getPassengerAgeLimit(), cabin != null && cabin.getChildFarePrice() <= 0);
    }

    private void onPassengersChanged() {
        LinearLayout list = (LinearLayout) findViewById(R.id.flight_order_input_passengers);
        list.removeAllViews();
        // Rows come from getView with no recycled view and are added as plain children, so every
        // change rebuilds all of them.
        for (int i = 0; i < passengerAdapter.getCount(); i++) {
            list.addView(passengerAdapter.getView(i, null, list));
        }
        AppViewUtil.setText(this, R.id.flight_order_input_total, getString(R.string.rmb) + PubFun.subZeroAndDot(getTotalPrice()));
    }

    /**
     * Each passenger pays, on every leg, the fare, airport tax and fuel of its ticket type (a child booked as an
     * adult: the adult fare with the child-as-adult tax and fuel); a usable coupon comes off once.
     */
    double getTotalPrice() {
        double total = 0;
        List<CabinDetailModel> details = cabinList.getCabinDetailList();
        if (details == null) {
            return 0;
        }
        // Worked example: two legs, each with adult 500 fare, 50 tax and 20 fuel, and child 250
        // fare, 0 tax and 10 fuel. One adult and one child give 2 × (570 + 260) = 1660, and a
        // usable 30 coupon brings it to 1630.
        for (CabinDetailModel cabin : details) {
            for (PassengerModel passenger : passengers) {
                String type = passenger.getPassengerType();
                // The child-as-adult case must be tested before the plain child case, or such a
                // passenger would be priced at the child fare.
                if ("儿童票".equals(type) && "成人票".equals(passenger.getTicketType())) {
                    total += cabin.getAdultFarePrice() + cabin.getChildAsAdultAirportTaxPrice() + cabin.getChildAsAdultFuelPrice();
                } else if ("儿童票".equals(type)) {
                    total += cabin.getChildFarePrice() + cabin.getChildAirportTaxPrice() + cabin.getChildFuelPrice();
                } else if ("婴儿票".equals(type)) {
                    total += cabin.getBabyFarePrice() + cabin.getBabyAirportTaxPrice() + cabin.getBabyFuelPrice();
                } else {
                    total += cabin.getAdultFarePrice() + cabin.getAdultAirportTaxPrice() + cabin.getAdultFuelPrice();
                }
            }
        }
        // The coupon applies only when there is at least one passenger, so an empty form shows 0,
        // not a negative total.
        if (!passengers.isEmpty() && userCouponInfo != null && userCouponInfo.isUseableCoupon()) {
            total -= userCouponInfo.getCouponPrice();
        }
        return total;
    }

    private void submit() {
        // Passenger errors come first, and the phone is checked only when the passengers pass, so
        // one toast names one problem.
        String error = PassengerValidator.validatePassengers(passengers, maxPassengers());
        String phone = phoneEdit.getText().toString().trim();
        if (StringUtil.strIsEmpty(error) && !RegularUtil.isMobileNo(phone)) {
            error = "请填写正确的联系手机";
        }
        if (StringUtil.strIsNotEmpty(error)) {
            showToastMessage(error);
            return;
        }
        SubmitFlightOrderModel order = new SubmitFlightOrderModel();
        // The chosen cabins travel in the query's flight segments, not in cabinList.
        order.setFlightSegments(queryModel.getFlightSegments());
        order.setPassengers(passengers);
        order.setContactPhone(phone);
        order.setMainProductCode(cabinList.getMainProductCode());
        order.setProductType(cabinList.getProductType());
        order.setFavToken(cabinList.getFavToken());
        order.setPataToken(cabinList.getPataToken());
        showProgressDialog("正在提交订单...", FlightJsApi.getInstance().submitOrder(order, new ZTCallbackBase<ApiReturnValue<SubResult>>() {
            @Override
            public void onSuccess(ApiReturnValue<SubResult> result) {
                dissmissDialog();
                // Success needs both isOk and a return value. The form then finishes, leaving the
                // order detail in its place.
                if (result.isOk() && result.getReturnValue() != null) {
                    FlightNavigator.openOrderDetailOnlyFinish(FlightOrderInputActivity.this, result.getReturnValue().getOrderNumber(), true);
                    finish();
                } else {
                    // A rejected order shows the server's message in a warning dialog, or a
                    // generic one when that message is empty.
                    BaseBusinessUtil.showWaringDialog(FlightOrderInputActivity.this,
                            StringUtil.strIsEmpty(result.getMessage()) ? "下单失败，请稍后重试" : result.getMessage());
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
                showToastMessage(error == null || StringUtil.strIsEmpty(error.getMessage()) ? "下单失败，请稍后重试" : error.getMessage());
            }
        }));
    }

    @Override
    public void onPrimaryAction(int position) {
        // The position is valid in passengers because the adapter's rows are this very list.
        passengers.remove(position);
        onPassengersChanged();
    }

    @Override
    public void onSecondaryAction(int position) {
        // The list itself is not changed here; the rows and the total are rebuilt to show any edit
        // the adapter made to that passenger.
        onPassengersChanged();
    }

    @Override
    public void onTertiaryAction(int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled choice, another request code or a missing intent leaves the current
        // passengers unchanged; a returned list replaces them entirely.
        if (requestCode == FlightNavigator.REQUEST_CODE_SELECT_PASSENGER && resultCode == RESULT_OK && data != null) {
            ArrayList<PassengerModel> selected = (ArrayList<PassengerModel>) data.getSerializableExtra("PassengerList");
            if (selected != null) {
                passengers.clear();
                passengers.addAll(selected);
                onPassengersChanged();
            }
        }
    }
}
