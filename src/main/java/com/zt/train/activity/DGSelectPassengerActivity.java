/*
 * Lets the user tick passengers from the account's common list and hands the ticked ones back. The
 * adapter is first filled with an empty list plus the preselected passengers, so it is bound
 * before the network answer. The common-passenger request then refills it with the same
 * preselection, cap and order type. Confirming reads the adapter's selection at that moment and
 * finishes with RESULT_OK.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;
import com.zt.train.R;
import com.zt.train.adapter.PassengerSelectAdapter;

import java.util.ArrayList;

/**
 * Agency passenger picker (TrainNavigator.openSelectPassenger*, extras "PassengerList" and
 * "orderType"): the account's common passengers from UserApiImpl, those passed already checked.
 * Confirming returns the checked ones under "result" with "type" "DG", as
 * MonitorInputActivityV2.onActivityResult reads them.
 */
public class DGSelectPassengerActivity extends BaseActivity {
    /**
     * Kept as a field so the confirm handler reads the selection that holds when it is pressed.
     */
    private PassengerSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        initTitle("");

        ArrayList<PassengerModel> selected = (ArrayList<PassengerModel>) getIntent().getSerializableExtra("PassengerList");
        // A missing extra becomes an empty list, so the adapter never gets null as the
        // preselection.
        final ArrayList<PassengerModel> chosen = selected == null ? new ArrayList<PassengerModel>() : selected;
        final String orderType = getIntent().getStringExtra("orderType");
        // Changes are ignored here, because the selection is read from the adapter only when
        // confirm is pressed.
        adapter = new PassengerSelectAdapter(this, new PassengerSelectAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(ArrayList<PassengerModel> passengers) {
            }
        });
        // Filled at once with no passengers so the list is bound before the request returns; the
        // passenger cap comes from ZTConfig.
        adapter.setData(new ArrayList<PassengerModel>(), chosen, ZTConfig.getT6OrderMaxPassengerCount(), orderType);
        ((ListView) findViewById(R.id.train_list_view)).setAdapter(adapter);
        findViewById(R.id.train_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("type", "DG");
                data.putExtra("result", adapter.getSelectedPassengers());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // The dialog is closed in the callback whatever the answer. A failed or empty answer
        // leaves the empty first fill in place and shows no message.
        showProgressDialog("");
        new UserApiImpl().getCommonPassenger(orderType, new BaseApiImpl.IPostListener<ApiReturnValue<ArrayList<PassengerModel>>>() {
            @Override
            public void post(ApiReturnValue<ArrayList<PassengerModel>> value) {
                dissmissDialog();
                if (value != null && value.isOk() && value.getReturnValue() != null) {
                    adapter.setData(value.getReturnValue(), chosen, ZTConfig.getT6OrderMaxPassengerCount(), orderType);
                }
            }
        });
    }
}
