/*
 * Lists the account's common passengers and sends edits to the passenger editor. A row click and
 * the add button both reach BusNavigator.startMyPassengerEdit, with the row's model or with null.
 * loadPassengers fetches through UserApiImpl behind a progress dialog, and onActivityResult calls
 * it again only when the editor returns RESULT_OK for REQUEST_PASSENGER_EDIT.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weltarex.bus.adapter.PassengerSelectAdapter;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;

import java.util.ArrayList;

/**
 * "My passengers" (BusNavigator.openMyPassengers): the account's common passengers (UserApiImpl)
 * in PassengerSelectAdapter; a row's edit area or "add" opens the passenger editor
 * (startMyPassengerEdit), and the list reloads when it saved.
 */
public class BusMyPassengerActivity extends BaseActivity {

    private PassengerSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_my_passenger);
        initTitle("常用乘客");
        adapter = new PassengerSelectAdapter(this, new PassengerSelectAdapter.OnAddPassengerListener() {
            @Override
            public void onAddPassenger() {
                // null tells the editor to add a passenger rather than edit one.
                BusNavigator.startMyPassengerEdit(BusMyPassengerActivity.this, null);
            }
        });
        adapter.setItemClickListener(new PassengerSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BusNavigator.startMyPassengerEdit(BusMyPassengerActivity.this, adapter.getItem(position));
            }
        });
        // An empty list is set before the fetch, so getCount and the empty check work before any
        // answer arrives.
        adapter.setPassengers(new ArrayList<PassengerModel>());
        ((ListView) findViewById(R.id.list_bus_my_passenger)).setAdapter(adapter);
        findViewById(R.id.txt_bus_my_passenger_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add text goes through the adapter's own listener, so both ways of adding run
                // the same code.
                adapter.addPassengerListener.onAddPassenger();
            }
        });
        loadPassengers();
    }

    private void loadPassengers() {
        showProgressDialog("正在获取乘客信息...");
        new UserApiImpl().getCommonPassenger("", new BaseApiImpl.IPostListener<ApiReturnValue<ArrayList<PassengerModel>>>() {
            @Override
            public void post(ApiReturnValue<ArrayList<PassengerModel>> value) {
                // The dialog is closed first on every answer, a null one included.
                dissmissDialog();
                // A failed or empty answer keeps the rows already shown; a null answer shows no
                // message.
                if (value != null && value.isOk() && value.getReturnValue() != null) {
                    adapter.setPassengers(value.getReturnValue());
                } else if (value != null) {
                    showToastMessage(value.getMessage());
                }
                // The empty text follows the row count after every answer, so a failed first load
                // shows it.
                findViewById(R.id.txt_bus_my_passenger_empty)
                        .setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the list as it is.
        if (requestCode == BusNavigator.REQUEST_PASSENGER_EDIT && resultCode == RESULT_OK) {
            loadPassengers();
        }
    }
}
