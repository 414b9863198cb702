/*
 * Reads the booking extras, builds one radio button per service package, and recomputes the
 * summary line, passenger button text and total price whenever the package or the passengers
 * change. The passenger choice comes back through onActivityResult, which replaces the list.
 * Submitting requires at least one passenger and builds a SubmitWeltarexOrderModel from the fields
 * and the mobile input. On an ok reply it opens the order detail with the returned orderNumber and
 * the opener's type, then closes.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.ServiceItemModel;
import com.zt.base.model.ServicePackageModel;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.async.OrderAsyncApi;
import com.zt.train.model.SubmitWeltarexOrderModel;
import com.zt.train.navigation.TrainNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The agency order form (TrainNavigator.openOrderInput*, TicketBookPresenter's order type "E" and
 * the cloud-rob guide): the chosen train and seat, the packages of the "serviceModel" that
 * queryServicePackage returned, the agency passengers (DGSelectPassengerActivity, result "DG") and
 * the contact mobile. Submit sends the order through OrderAsyncApi.submitWeltarexOrder
 * (TrainTicketApi.createOrder) and opens the new order's detail as its first success.
 */
public class DGOrderInputActivity extends BaseActivity {
    protected TrainQuery trainQuery;
    protected Train trainModel;
    protected Seat seat;
    protected ServicePackageModel serviceModel;
    /**
     * Read from the extra spelled "formActivityType" and passed on to the order detail after a
     * successful submit.
     */
    protected int fromActivityType;
    /**
     * Replaced as a whole by each passenger selection result. Its size is the ticket count and the
     * price multiplier.
     */
    protected ArrayList<PassengerModel> passengers = new ArrayList<PassengerModel>();
    /**
     * Supplies the package price and id. It stays null when the service model has no packages.
     */
    protected ServiceItemModel selectedPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_dg_order_input);
        // The extras must be read before showPackages, which needs serviceModel.
        readExtras(getIntent());
        showPackages();
        findViewById(R.id.train_btn_passengers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainNavigator.openSelectPassenger(DGOrderInputActivity.this, passengers, "DG");
            }
        });
        findViewById(R.id.train_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        // First fill of the summary, once the preset package is known.
        refresh();
    }

    /**
     * The keys of TrainNavigator.openOrderInputWithType.
     */
    protected void readExtras(Intent intent) {
        trainQuery = (TrainQuery) intent.getSerializableExtra("trainQuery");
        trainModel = (Train) intent.getSerializableExtra("trainModel");
        seat = (Seat) intent.getSerializableExtra("seat");
        serviceModel = (ServicePackageModel) intent.getSerializableExtra("serviceModel");
        fromActivityType = intent.getIntExtra("formActivityType", 0);
    }

    /**
     * One choice per package of the service model; the one marked selected (else the first) is
     * preset.
     */
    protected void showPackages() {
        RadioGroup group = (RadioGroup) findViewById(R.id.train_dg_order_packages);
        List<ServiceItemModel> packages = serviceModel == null ? null : serviceModel.getTrainPackageProductList();
        if (packages == null) {
            return;
        }
        for (final ServiceItemModel item : packages) {
            RadioButton button = new RadioButton(this);
            // A generated id lets RadioGroup.check select this button by id.
            button.setId(View.generateViewId());
            button.setText(item.getPackageTitle() + (item.getPackagePrice() == null ? "" : "  ¥" + item.getPackagePrice()));
            group.addView(button);
            // Preset rule: the first package is taken, then replaced by a package marked selected
            // if the current choice is not marked. E.g. with packages A, B (selected) and C
            // (selected), A is taken, B replaces it, C does not, so B ends up checked.
            if (selectedPackage == null || item.isSelected() && !selectedPackage.isSelected()) {
                selectedPackage = item;
                group.check(button.getId());
            }
            // The listener is attached after the preset check, so presetting fires no refresh;
            // onCreate's refresh covers it. Unchecks are ignored because only isChecked true acts.
            button.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedPackage = item;
                        refresh();
                    }
                }
            });
        }
    }

    protected void refresh() {
        StringBuilder train = new StringBuilder();
        if (trainModel != null) {
            train.append(trainModel.getCode()).append("  ").append(trainModel.getFrom_name()).append(" - ").append(trainModel.getTo_name());
        }
        // Each part is added only when present, so a missing part leaves no placeholder.
        if (trainQuery != null && trainQuery.getDate() != null) {
            train.append("  ").append(trainQuery.getDate());
        }
        if (seat != null) {
            train.append("  ").append(seat.getName());
        }
        ((TextView) findViewById(R.id.train_txt_query)).setText(train.toString());
        List<String> names = new ArrayList<String>();
        for (PassengerModel passenger : passengers) {
            names.add(passenger.getPassengerName());
        }
        ((Button) findViewById(R.id.train_btn_passengers)).setText(getString(R.string.train_monitor_passengers) + ": " + TextUtils.join(",", names));
        ((TextView) findViewById(R.id.train_dg_order_price)).setText(String.format("¥%.1f", getTotalPrice()));
    }

    /**
     * Seat price plus the chosen package's price, per passenger.
     */
    protected double getTotalPrice() {
        // A missing seat or package price counts as 0. E.g. seat 50.5 plus package 10 with 2
        // passengers gives 121.0, shown as ¥121.0. With no passengers the total is 0.
        double each = (seat == null ? 0 : seat.getPrice())
                + (selectedPackage == null || selectedPackage.getPackagePrice() == null ? 0 : selectedPackage.getPackagePrice());
        return each * passengers.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a result replaces the list. A cancel keeps the
        // previous passengers.
        if (requestCode == TrainNavigator.REQUEST_SELECT_PASSENGER && resultCode == RESULT_OK && data != null
                && data.getSerializableExtra("result") != null) {
            passengers.clear();
            passengers.addAll((List<PassengerModel>) data.getSerializableExtra("result"));
            refresh();
        }
    }

    /**
     * The order as createOrder sends it: train, date, stations, seat, ticket count, package, the
     * query's order type, the first passenger as contact and the typed mobile (else the first
     * passenger's).
     */
    public SubmitWeltarexOrderModel buildOrder() {
        SubmitWeltarexOrderModel order = new SubmitWeltarexOrderModel();
        if (trainModel != null) {
            order.setTrainNumber(trainModel.getCode());
            order.setFromTime(trainModel.getDeparture_time());
            order.setFromName(trainModel.getFrom_name());
            order.setToName(trainModel.getTo_name());
        }
        if (trainQuery != null) {
            order.setFromDate(trainQuery.getDate());
            order.setOrderType(trainQuery.getOrderType());
        }
        if (seat != null) {
            order.setSeatName(seat.getName());
        }
        if (selectedPackage != null) {
            // The numeric package id is sent as a string.
            order.setPackageId(String.valueOf(selectedPackage.getPackageID()));
        }
        // The ticket count is the passenger count, e.g. "2" for two passengers.
        order.setTicketNum(String.valueOf(passengers.size()));
        String mobile = ((EditText) findViewById(R.id.train_dg_order_mobile)).getText().toString().trim();
        // The first passenger is the contact. Their mobile is used only when the typed one is
        // empty after trimming.
        if (!passengers.isEmpty()) {
            order.setContacts(passengers.get(0).getPassengerName());
            if (mobile.length() == 0) {
                mobile = passengers.get(0).getMobile();
            }
        }
        order.setUserMobile(mobile);
        return order;
    }

    protected void submitOrder() {
        // At least one passenger is required. Without one, a toast is shown and nothing is sent.
        if (passengers.isEmpty()) {
            showToastMessage(getString(R.string.train_dg_select_passenger));
            return;
        }
        showProgressDialog("正在提交订单");
        new OrderAsyncApi().submitWeltarexOrder(buildOrder(), new BaseApiImpl.IPostListener<ApiReturnValue<HashMap<String, String>>>() {
            @Override
            public void post(ApiReturnValue<HashMap<String, String>> value) {
                dissmissDialog();
                // A null reply only closes the dialog and shows no message.
                if (value == null) {
                    return;
                }
                // Success needs both an ok status and a body. The detail opens with "orderNumber"
                // from the returned map, and this form closes.
                if (value.isOk() && value.getReturnValue() != null) {
                    TrainNavigator.openOrderDetailFull(DGOrderInputActivity.this, true, value.getReturnValue().get("orderNumber"), fromActivityType);
                    finish();
                } else {
                    showToastMessage(value.getMessage());
                }
            }
        });
    }
}
