/*
 * Keeps two lists. passengers holds the latest server load, and selectedPassengers follows the
 * adapter's checked set through onSelectionChanged. Each load replaces the list, normalizes
 * passenger types against the departure date, may add a just-saved passenger to the selection, and
 * hands the list, the selection and the ticket count to the adapter. A row's more button gives a
 * position that indexes passengers, so it must match the list the adapter was given.
 */
package com.zt.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.adapter.PassengerSelectAdapter;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.booking.PassengerValidator;

import java.util.ArrayList;

/**
 * Domestic passenger picker (FlightNavigator.openSelectPassenger: extras "PassengerList" (already chosen),
 * "orderTicketCount" (most passengers), "departDate", "supportIdentities" (allowed card type codes), "ageLimit").
 * Lists the account's flight passengers (UserApiImpl.getFlightCommonPassenger) with the
 * PassengerSelectAdapter, which refuses what the flight does not allow; "新增乘机人" and an incomplete row open
 * FlightPassengerEditActivity, whose result reloads the list (a new passenger comes back checked). Confirming
 * returns the checked passengers as "PassengerList" under REQUEST_CODE_SELECT_PASSENGER.
 */
public class FlightSelectPassengerActivity extends ZTBaseActivity
        implements PassengerSelectAdapter.PassengerSelectionListener, PassengerSelectAdapter.OnMoreClickListener {

    private PassengerSelectAdapter adapter;
    private ArrayList<PassengerModel> passengers = new ArrayList<PassengerModel>();
    private ArrayList<PassengerModel> selectedPassengers;
    /**
     * 0 when the extra is missing, and then a new passenger is never checked automatically.
     */
    private int ticketCount;
    private String departDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_select_passenger);
        initTitle("选择乘机人");

        Intent intent = getIntent();
        selectedPassengers = (ArrayList<PassengerModel>) intent.getSerializableExtra("PassengerList");
        // A missing extra starts with nothing chosen.
        if (selectedPassengers == null) {
            selectedPassengers = new ArrayList<PassengerModel>();
        }
        ticketCount = intent.getIntExtra("orderTicketCount", 0);
        departDate = intent.getStringExtra("departDate");
        ArrayList<Integer> supportIdentities = (ArrayList<Integer>) intent.getSerializableExtra("supportIdentities");
        String ageLimit = intent.getStringExtra("ageLimit");

        adapter = new PassengerSelectAdapter(this, departDate, ageLimit, supportIdentities, this);
        adapter.setMoreClickListener(this);
        ((ListView) findViewById(R.id.flight_select_passenger_list)).setAdapter(adapter);

        findViewById(R.id.flight_select_passenger_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlightNavigator.openPassengerEdit(FlightSelectPassengerActivity.this, departDate, false);
            }
        });
        findViewById(R.id.flight_select_passenger_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returns the adapter's current selection, not the field.
                data.putExtra("PassengerList", adapter.getSelectedPassengers());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The first load has no new passenger to check.
        loadPassengers(null);
    }

    private void loadPassengers(final String newPassengerId) {
        showProgressDialog("正在加载乘机人...");
        new UserApiImpl().getFlightCommonPassenger(new BaseApiImpl.IPostListener<ApiReturnValue<ArrayList<PassengerModel>>>() {
            @Override
            public void post(ApiReturnValue<ArrayList<PassengerModel>> value) {
                dissmissDialog();
                // On failure the previous list stays on screen and only a toast is shown.
                if (value == null || !value.isOk() || value.getReturnValue() == null) {
                    showToastMessage(value == null || StringUtil.strIsEmpty(value.getMessage()) ? "乘机人加载失败" : value.getMessage());
                    return;
                }
                passengers = value.getReturnValue();
                PassengerValidator.normalizePassengerTypes(passengers, departDate);
                // A new passenger is added only while seats remain: with 2 tickets and 2 already
                // chosen, it is listed unchecked; each entry matching the id is added.
                if (StringUtil.strIsNotEmpty(newPassengerId) && selectedPassengers.size() < ticketCount) {
                    for (PassengerModel passenger : passengers) {
                        if (newPassengerId.equals(passenger.getPassengerID())) {
                            selectedPassengers.add(passenger);
                        }
                    }
                }
                adapter.setPassengers(passengers, selectedPassengers, ticketCount);
            }
        });
    }

    @Override
    public void onSelectionChanged(ArrayList<PassengerModel> selected) {
        selectedPassengers = selected;
    }

    @Override
    public void onMoreClick(int position) {
        // position indexes the last loaded list, the same list the adapter shows.
        FlightNavigator.openPassengerEditWithModel(this, passengers.get(position), departDate, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful save reloads; a cancelled edit leaves the list as it is.
        if (requestCode == FlightNavigator.REQUEST_CODE_PASSENGER_EDIT && resultCode == RESULT_OK) {
            // An edit returns no passengerId, so its reload only refreshes the rows.
            loadPassengers(data == null ? null : data.getStringExtra("passengerId"));
        }
    }
}
