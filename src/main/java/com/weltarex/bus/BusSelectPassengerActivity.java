/*
 * Lists the account's common passengers for checking, with those passed in already checked and the
 * adapter limiting the choice by mode, ticket count, passenger types and child setting. onCreate
 * gives the adapter its mode with an empty list, then loadPassengers fetches the passengers and
 * fills it. Coming back from the editor with RESULT_OK reloads them while keeping the current
 * checks. The confirm button returns the adapter's checked passengers as "selectedPassengers" with
 * RESULT_OK.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weltarex.bus.adapter.SelectPassengerAdapter;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;

import java.util.ArrayList;

/**
 * Bus passenger choice (BusNavigator.startSelectPassenger / startSelectPassengerChild, extras
 * "selectedPassengers", "supportPassengerTypes", "orderTicketCount", "isPicker", "ticketChild"):
 * the account's common passengers (UserApiImpl) in SelectPassengerAdapter, those passed already
 * checked, at most orderTicketCount of them (one when picking the ticket collector); child
 * tickets are choosable only when "ticketChild" is set. A row's edit area and "add" open the
 * passenger editor; confirming hands the checked ones back as "selectedPassengers".
 */
public class BusSelectPassengerActivity extends BaseActivity {

    /**
     * Holds the rows and the checked passengers; getSelectedPassengers is read both on confirm and
     * when reloading after an edit.
     */
    protected SelectPassengerAdapter adapter;
    protected ArrayList<String> supportPassengerTypes;
    protected boolean isPicker;
    private int maxTicketCount;
    private int ticketChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_select_passenger);
        Intent intent = getIntent();
        isPicker = intent.getBooleanExtra("isPicker", false);
        initTitle(isPicker ? "选择取票人" : "选择乘客");
        supportPassengerTypes = intent.getStringArrayListExtra("supportPassengerTypes");
        ticketChild = intent.getIntExtra("ticketChild", 0);
        // Default limit: Integer.parseInt throws NumberFormatException on a missing (null) or
        // non-numeric extra, which leaves 10, while "3" gives 3.
        maxTicketCount = 10;
        try {
            maxTicketCount = Integer.parseInt(intent.getStringExtra("orderTicketCount"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ArrayList<PassengerModel> passed = (ArrayList<PassengerModel>) intent.getSerializableExtra("selectedPassengers");
        // No passengers are checked when the extra is missing.
        final ArrayList<PassengerModel> selected = passed == null ? new ArrayList<PassengerModel>() : passed;

        adapter = new SelectPassengerAdapter(this, new SelectPassengerAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(ArrayList<PassengerModel> selectedPassengers) {
            }
        });
        // Both a row's edit area and a row flagged incomplete open the editor on that row's
        // passenger.
        adapter.setActionListener(new SelectPassengerAdapter.OnPassengerActionListener() {
            @Override
            public void onPassengerEdit(int position) {
                editPassenger(adapter.getItem(position));
            }

            @Override
            public void onPassengerIncomplete(int position) {
                editPassenger(adapter.getItem(position));
            }
        });
        // Gives the adapter its mode, limit and checks before the list is attached, so the first
        // draw has them even while the passengers are still loading.
        showPassengers(new ArrayList<PassengerModel>(), selected);
        ((ListView) findViewById(R.id.list_bus_passenger)).setAdapter(adapter);

        findViewById(R.id.txt_bus_add_passenger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPassenger(null);
            }
        });
        findViewById(R.id.btn_bus_passenger_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
        loadPassengers(selected);
    }

    /**
     * Opens the editor on the given passenger, or on a new one when null; its result comes back
     * through onActivityResult.
     */
    protected void editPassenger(PassengerModel passenger) {
        BusNavigator.startPassengerEdit(this, supportPassengerTypes, passenger, isPicker);
    }

    protected void returnSelection() {
        Intent data = new Intent();
        data.putExtra("selectedPassengers", adapter.getSelectedPassengers());
        setResult(RESULT_OK, data);
        finish();
    }

    private void showPassengers(ArrayList<PassengerModel> all, ArrayList<PassengerModel> selected) {
        adapter.setDataWithMode(all, selected, isPicker, maxTicketCount, supportPassengerTypes, ticketChild);
    }

    /** Reloads the account's passengers, keeping the given ones checked. */
    protected void loadPassengers(final ArrayList<PassengerModel> selected) {
        showProgressDialog("正在获取乘客信息...");
        new UserApiImpl().getCommonPassenger("", new BaseApiImpl.IPostListener<ApiReturnValue<ArrayList<PassengerModel>>>() {
            @Override
            public void post(ApiReturnValue<ArrayList<PassengerModel>> value) {
                dissmissDialog();
                // Only a successful reply with a list replaces the rows; a failed reply shows its
                // message and keeps the rows, and a null reply shows nothing. The dialog is closed
                // in each case.
                if (value != null && value.isOk() && value.getReturnValue() != null) {
                    showPassengers(value.getReturnValue(), selected);
                } else if (value != null) {
                    showToastMessage(value.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the adapter's current checks rather than those first passed in, so checks
        // made here survive adding or editing a passenger; a cancelled editor changes nothing.
        if (requestCode == BusNavigator.REQUEST_PASSENGER_EDIT && resultCode == RESULT_OK) {
            loadPassengers(adapter.getSelectedPassengers());
        }
    }
}
