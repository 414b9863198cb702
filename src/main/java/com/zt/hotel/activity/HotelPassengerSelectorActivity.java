package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;
import com.zt.hotel.R;
import com.zt.hotel.adapter.PassengerNameSelectorAdapter;

import java.util.ArrayList;

/**
 * Guest picker of the hotel order form (HotelNavigator.openPassengerSelector, extras "limit", "limitTip",
 * "selected"): the account's common passengers (UserApiImpl) by name in {@link PassengerNameSelectorAdapter}, the
 * names passed in "selected" ticked and on top, at most "limit" of them (else the "limitTip" toast). Confirming
 * returns the ticked names as "selected" (ArrayList of String), the form the opener sends them in.
 */
public class HotelPassengerSelectorActivity extends ZTBaseActivity {

    private PassengerNameSelectorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_passenger_selector);
        initTitle(getString(R.string.main_hotel_passenger_title));

        Intent intent = getIntent();
        adapter = new PassengerNameSelectorAdapter(this);
        adapter.setMaxSelect(intent.getIntExtra("limit", 1));
        adapter.setMaxHintMessage(intent.getStringExtra("limitTip"));
        adapter.setSelectedNames((ArrayList<String>) intent.getSerializableExtra("selected"));
        ((ListView) findViewById(R.id.hotel_passenger_list)).setAdapter(adapter);

        findViewById(R.id.hotel_passenger_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("selected", new ArrayList<>(adapter.getSelectedNames()));
                setResult(RESULT_OK, data);
                finish();
            }
        });

        showProgressDialog("");
        new UserApiImpl().getCommonPassenger("", new BaseApiImpl.IPostListener<ApiReturnValue<ArrayList<PassengerModel>>>() {
            @Override
            public void post(ApiReturnValue<ArrayList<PassengerModel>> value) {
                dissmissDialog();
                if (value != null && value.isOk() && value.getReturnValue() != null) {
                    adapter.setPassengers(value.getReturnValue());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
