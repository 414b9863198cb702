/*
 * Fills in and places a bus order. onCreate reads the bus and options from the extras, draws the
 * bus and its notes (bindBus), wires the buttons (initActions) and restores the last booking, then
 * onPassengersChanged redraws the passenger rows, the collector, the child count, the service and
 * the prices. Each picker answers through onActivityResult, which updates one field and calls
 * onPassengersChanged again. The passengers list is shared by reference with the adapter, so it is
 * changed only in place. submit runs validate, sends the model from buildOrder, and on success
 * saves the booking and opens the order detail.
 */
package com.weltarex.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.adapter.PassengerListAdapter;
import com.weltarex.bus.api2.BusOrderApi;
import com.weltarex.bus.helper.BusOrderUtils;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.model.BusOrderModel;
import com.weltarex.bus.model.BusSubmitOrderModel;
import com.weltarex.bus.model.ProductPackageModel;
import com.weltarex.bus.model.ServiceModel;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bus order form (BusNavigator.startOrderInput from the bus list and the transfer plan; extras
 * "BusModel", "fromCalendar", "isReturnTicket", "isFromTrainList", "isFromBusUnion", "packageType" =
 * the chosen product package, -1 none). Shows the bus (BusOrderUtils.TicketInfoBinder), its notes,
 * the passengers (picked in BusSelectPassengerActivity, last booking restored through
 * LastBookingCache), the ticket collector (first adult unless one is picked), phone, carried children
 * and service, the price lines (PriceBinder); submitting checks the form (OrderValidator) and places
 * the order through BusOrderApi.submitOrder, then opens its detail.
 */
public class BusOrderInputActivity extends BaseActivity {

    /** The document types the passenger editor offers; a passenger holding one can travel with children. */
    protected static final ArrayList<String> ID_TYPES = new ArrayList<>(Arrays.asList("身份证", "护照", "台湾通行证", "港澳通行证"));

    /**
     * Required: onCreate and the handlers read it without a null check.
     */
    protected BusModel busModel;
    protected Calendar fromCalendar;
    /**
     * -1 means no package; in this class an index is stored only when it lies inside the bus's
     * package list, together with that package in checkProductPackage.
     */
    protected int checkedPackageIndex = -1;
    protected ProductPackageModel checkProductPackage;
    /**
     * The same list object is the adapter's mlist, so it is changed only with add, remove or
     * clear; assigning a new list would leave the rows showing the old one.
     */
    protected ArrayList<PassengerModel> passengers = new ArrayList<>();
    /**
     * onPassengersChanged may replace it through pickAdultPassenger, and buildOrder reads its name
     * and papers.
     */
    protected PassengerModel pickPassenger;
    /**
     * Unlike passengers, this list is replaced whole by the child picker's result; only its size
     * and contents are read.
     */
    protected ArrayList<PassengerModel> takeChildren = new ArrayList<>();
    /**
     * null means no service was chosen; the order then sends an empty service ID.
     */
    protected ServiceModel insureModel;
    /** REQUEST_SELECT_PASSENGER serves both the passengers and the collector; this tells them apart. */
    private boolean pickingCollector;
    private OrderPassengerAdapter passengerAdapter;
    private EditText mobileEdit;

    /** PassengerListAdapter rows over this form's passenger list (the adapter keeps its rows in mlist). */
    private static class OrderPassengerAdapter extends PassengerListAdapter {
        /**
         * Hands the form's own list to the adapter instead of a copy, which keeps the rows and the
         * data in step.
         */
        OrderPassengerAdapter(Activity activity, List<PassengerModel> passengers) {
            super(activity);
            mlist = passengers;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_order_input);
        initTitle("填写订单");
        Bundle extras = getIntent().getExtras();
        busModel = (BusModel) extras.getSerializable("BusModel");
        fromCalendar = (Calendar) extras.getSerializable("fromCalendar");
        if (fromCalendar == null) {
            fromCalendar = Calendar.getInstance();
        }
        int packageType = extras.getInt("packageType", -1);
        // The package is taken only when the index lies inside the list: with two packages,
        // packageType 2 fails the bound and leaves none chosen, as does any value below 0.
        if (packageType > -1 && busModel.getProductPackage() != null && packageType < busModel.getProductPackage().size()) {
            checkedPackageIndex = packageType;
            checkProductPackage = busModel.getProductPackage().get(packageType);
        }
        mobileEdit = (EditText) findViewById(R.id.et_bus_order_mobile);
        passengerAdapter = new OrderPassengerAdapter(this, passengers);
        passengerAdapter.setOnDeleteListener(new PassengerListAdapter.OnPassengerDeleteListener() {
            @Override
            public void onDeleted(int position) {
                // The row's position indexes the shared list directly; everything that depends on
                // the passengers is then redrawn.
                passengers.remove(position);
                onPassengersChanged();
            }
        });

        // bindBus needs busModel and the package fields set above; the restore below adds to the
        // shared list rather than replacing it, and the final onPassengersChanged draws the
        // result.
        bindBus();
        initActions();
        BusOrderUtils.LastBookingCache.restoreLastBooking(busModel, new BusOrderUtils.LastBookingCache.LastBookingCallback() {
            @Override
            public void onLastBookingRestored(ArrayList<PassengerModel> loadedPassengers, String loadedMobile, PassengerModel loadedPickPerson) {
                if (loadedPassengers != null) {
                    passengers.addAll(loadedPassengers);
                }
                // The restored phone and collector overwrite the fields outright, null values
                // included.
                mobileEdit.setText(loadedMobile);
                pickPassenger = loadedPickPerson;
            }
        });
        onPassengersChanged();
    }

    private void bindBus() {
        Map<String, View> viewMap = new HashMap<>();
        viewMap.put("tvBusNewTitle", findViewById(R.id.tvBusNewTitle));
        viewMap.put("txtDate", findViewById(R.id.txtDate));
        viewMap.put("txtFromTimeNew", findViewById(R.id.txtFromTimeNew));
        viewMap.put("txtToTimeNew", findViewById(R.id.txtToTimeNew));
        viewMap.put("txtFromCity", findViewById(R.id.txtFromCity));
        viewMap.put("txtToCity", findViewById(R.id.txtToCity));
        viewMap.put("txtFromStation", findViewById(R.id.txtFromStation));
        viewMap.put("txtToStation", findViewById(R.id.txtToStation));
        viewMap.put("txtType", findViewById(R.id.txtType));
        viewMap.put("txtBusType", findViewById(R.id.txtBusType));
        viewMap.put("ivLiuShui", findViewById(R.id.ivLiuShui));
        viewMap.put("txtTicketPrice", findViewById(R.id.txtBusTicketPrice));
        // The map keys must match the names TicketInfoBinder looks up; each maps to the view of
        // the same id, except the price key, which maps to txtBusTicketPrice.
        BusOrderUtils.TicketInfoBinder.bindTicketInfo(viewMap, fromCalendar, checkedPackageIndex, busModel, checkProductPackage);

        // Notes are built only when the bus has a new service description; otherwise the notice
        // keeps its layout state.
        if (busModel.getServiceDescNew() != null) {
            BusOrderUtils.NotesBuilder.buildNotes(busModel, new BusOrderUtils.NotesBuilder.NotesCallback() {
                @Override
                public void onNotesBuilt(String noticeStr, String fromStationNoteStr, String serviceDescStr) {
                    TextView notice = (TextView) findViewById(R.id.txt_bus_order_notice);
                    // The station note goes on its own line only when it is non-empty: for notice
                    // "A" and station note "" the text is "A", and when both trim to empty the
                    // notice is hidden.
                    String text = noticeStr + (fromStationNoteStr.isEmpty() ? "" : "\n" + fromStationNoteStr);
                    notice.setText(text.trim());
                    notice.setVisibility(text.trim().isEmpty() ? View.GONE : View.VISIBLE);
                }
            });
        }
        // Child carrying shows only when getTicketTakeChild is positive, and the service row only
        // when the bus offers a service package.
        findViewById(R.id.lay_bus_order_take_child).setVisibility(busModel.getTicketTakeChild() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.lay_bus_order_insure).setVisibility(PubFun.isEmpty(busModel.getServicePackage()) ? View.GONE : View.VISIBLE);
    }

    private void initActions() {
        findViewById(R.id.txt_bus_order_add_passenger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before each launch, because both choices return under
                // REQUEST_SELECT_PASSENGER and onActivityResult routes by this flag.
                pickingCollector = false;
                selectPassengers(passengers, false, busModel.getOrderTicketCount());
            }
        });
        findViewById(R.id.lay_bus_order_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingCollector = true;
                // The collector choice starts from the current collector alone and is limited to
                // one pick by the ticket count "1".
                ArrayList<PassengerModel> current = new ArrayList<>();
                if (pickPassenger != null) {
                    current.add(pickPassenger);
                }
                selectPassengers(current, true, "1");
            }
        });
        findViewById(R.id.lay_bus_order_take_child).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adults are counted from the passengers as they are at tap time; the bus's carry
                // limit and the children already chosen go to the child form with that count.
                int adultCount = BusOrderUtils.PassengerCounter.countPassengers(passengers)
                        .get(BusOrderUtils.PassengerCounter.ADULT_COUNT_KEY);
                BusNavigator.startTakeChild(BusOrderInputActivity.this, busModel.getTakeChildNum(), adultCount,
                        takeChildren.size(), takeChildren);
            }
        });
        findViewById(R.id.lay_bus_order_insure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusNavigator.startSelectInsure(BusOrderInputActivity.this, busModel.getServicePackage(), insureModel);
            }
        });
        findViewById(R.id.btn_bus_order_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Opens the passenger choice; the child-ticket form when the bus sells child tickets (not for the collector). */
    protected void selectPassengers(ArrayList<PassengerModel> selected, boolean isPicker, String ticketCount) {
        // Child tickets change the form only for choosing passengers; the collector always uses
        // the plain form.
        if (busModel.getTicketChild() == 1 && !isPicker) {
            BusNavigator.startSelectPassengerChild(this, selected, isPicker, ticketCount, ID_TYPES, busModel.getTicketChild());
        } else {
            BusNavigator.startSelectPassenger(this, selected, isPicker, ticketCount, ID_TYPES);
        }
    }

    protected void onPassengersChanged() {
        LinearLayout list = (LinearLayout) findViewById(R.id.lay_bus_order_passengers);
        list.removeAllViews();
        // Rows are rebuilt from scratch each time, each made by the adapter with no view to reuse.
        for (int i = 0; i < passengerAdapter.getCount(); i++) {
            list.addView(passengerAdapter.getView(i, null, list));
        }
        // Runs after every change, since deleting or replacing passengers can leave the earlier
        // collector out of date; the returned value is kept even when null, which blanks the
        // label.
        pickPassenger = BusOrderUtils.LastBookingCache.pickAdultPassenger(pickPassenger, passengers);
        ((TextView) findViewById(R.id.txt_bus_order_picker)).setText(pickPassenger == null ? "" : pickPassenger.getPassengerName());
        ((TextView) findViewById(R.id.txt_bus_order_take_child)).setText(String.valueOf(takeChildren.size()));
        ((TextView) findViewById(R.id.txt_bus_order_insure)).setText(insureModel == null ? "" : insureModel.getName());
        bindPrices();
    }

    protected void bindPrices() {
        Map<String, Integer> counts = BusOrderUtils.PassengerCounter.countPassengers(passengers);
        // A service fee that is missing or not a whole number, such as "5.5", counts as 0; "5"
        // gives 5.
        int serviceFee = 0;
        try {
            serviceFee = Integer.parseInt(busModel.getServiceFee());
        } catch (Exception e) {
        }
        BusOrderUtils.PriceBinder.bindPricesWithServiceFee(findViewById(R.id.lay_bus_order_price), busModel, insureModel,
                checkProductPackage, checkedPackageIndex, counts.get(BusOrderUtils.PassengerCounter.ADULT_COUNT_KEY),
                counts.get(BusOrderUtils.PassengerCounter.CHILD_COUNT_KEY), false, 0d, 0, null, this, serviceFee);
    }

    /** Checks the form; an empty answer means it may be submitted. */
    protected String validate() {
        // The validator gets the trimmed phone and the carried-child count as they stand; its
        // "msg" entry must be present, since submit calls isEmpty on it.
        Map<String, String> result = BusOrderUtils.OrderValidator.validateTicketOrder(busModel, passengers, pickPassenger,
                ID_TYPES, mobileEdit.getText().toString().trim(), takeChildren.size());
        return result.get("msg");
    }

    protected void submit() {
        String msg = validate();
        if (!msg.isEmpty()) {
            showToastMessage(msg);
            return;
        }
        // Read once, so the order and the saved booking use the same phone even if the field
        // changes while the request runs.
        final String mobile = mobileEdit.getText().toString().trim();
        showProgressDialog("正在提交订单...");
        new BusOrderApi().submitOrder(buildOrder(mobile), new BaseApiImpl.IPostListener<ApiReturnValue<BusOrderModel>>() {
            @Override
            public void post(ApiReturnValue<BusOrderModel> result) {
                dissmissDialog();
                if (result != null && result.isOk() && result.getReturnValue() != null) {
                    // The booking is saved only after a successful order, so a failed submit keeps
                    // the booking saved before.
                    BusOrderUtils.LastBookingCache.saveLastBooking(passengers, pickPassenger, mobile);
                    BusNavigator.openOrderDetail(BusOrderInputActivity.this, result.getReturnValue().getOrderNumber(), true);
                    // The form closes once the detail opens, so going back skips it; on failure it
                    // stays open with the server message.
                    finish();
                } else if (result != null) {
                    showToastMessage(result.getMessage());
                }
            }
        });
    }

    protected BusSubmitOrderModel buildOrder(String mobile) {
        // Expects pickPassenger to be non-null, as its name, paper type and paper number become
        // the contact.
        BusSubmitOrderModel order = new BusSubmitOrderModel();
        order.setUtmSource("");
        order.setCouponCode("");
        order.setTakeChildCnt(takeChildren.size());
        order.setFromCityName(busModel.getFromCityName());
        order.setToCityName(busModel.getToCityName());
        order.setFromStationName(busModel.getFromStationName());
        order.setToStationName(busModel.getToStationName());
        // The ticket date is the calendar from the extras, or the current day, formatted as
        // yyyy-MM-dd.
        order.setTicketDate(DateUtil.formatDate(fromCalendar, "yyyy-MM-dd"));
        order.setTicketTime(busModel.getFromTime());
        order.setBusNumber(busModel.getBusNumber());
        order.setContactName(pickPassenger.getPassengerName());
        order.setContactMobile(mobile);
        order.setContactPaperType(pickPassenger.getPassportType());
        order.setContactPaperNum(pickPassenger.getPassportCode());
        // Each passenger is sent as its own JSON string in list order, and the count is the
        // array's length, so the two always agree.
        String[] identities = new String[passengers.size()];
        for (int i = 0; i < identities.length; i++) {
            identities[i] = JsonTools.getJsonString(passengers.get(i));
        }
        order.setIdentityInfo(identities);
        order.setIdentityInfoCount(identities.length);
        order.setBusType(busModel.getBusType());
        order.setToTime(busModel.getToTime());
        order.setToDays(busModel.getToDays());
        order.setSelectServicePackage(insureModel == null ? "" : insureModel.getServiceID());
        return order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one with no data, changes nothing and skips the redraw.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == BusNavigator.REQUEST_SELECT_PASSENGER) {
            // A result without the extra is ignored, leaving both the passengers and the collector
            // as they were.
            ArrayList<PassengerModel> selected = (ArrayList<PassengerModel>) data.getSerializableExtra("selectedPassengers");
            if (selected == null) {
                return;
            }
            if (pickingCollector) {
                // The collector becomes the first selection, or none when the selection is empty;
                // the passenger list is left untouched.
                pickPassenger = selected.isEmpty() ? null : selected.get(0);
            } else {
                passengers.clear();
                passengers.addAll(selected);
            }
        } else if (requestCode == BusNavigator.REQUEST_TAKE_CHILD) {
            ArrayList<PassengerModel> children = (ArrayList<PassengerModel>) data.getSerializableExtra("childMessage");
            // A missing extra resets the carried children to none.
            takeChildren = children == null ? new ArrayList<PassengerModel>() : children;
        } else if (requestCode == BusNavigator.REQUEST_SELECT_INSURE) {
            // A missing extra clears the chosen service.
            insureModel = (ServiceModel) data.getSerializableExtra("selectedService");
        }
        // Every accepted result ends here, so the collector, the counts and the prices are
        // recomputed together.
        onPassengersChanged();
    }
}
