/*
 * Shows the services passed in as a list, marks the one passed as chosen by its service id, and
 * finishes as soon as a row is tapped, returning that service as "selectedService" with RESULT_OK.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.weltarex.bus.adapter.ServiceSelectAdapter;
import com.weltarex.bus.model.ServiceModel;
import com.zt.base.BaseActivity;

import java.util.ArrayList;

/**
 * The bus's service/insurance choice (BusNavigator.startSelectInsure, extras "serviceModels" and
 * "selectedService"): the services in ServiceSelectAdapter, the one passed marked; tapping one
 * hands it back as "selectedService" under REQUEST_SELECT_INSURE.
 */
public class BusSelectInsureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_select_insure);
        initTitle("选择服务");

        // A missing list is read as empty, so the screen opens with no rows rather than failing.
        ArrayList<ServiceModel> services = (ArrayList<ServiceModel>) getIntent().getSerializableExtra("serviceModels");
        if (services == null) {
            services = new ArrayList<>();
        }
        ServiceModel selected = (ServiceModel) getIntent().getSerializableExtra("selectedService");
        // Marks by id only: with no chosen service, or for a service whose id is null, the row
        // stays unmarked; a chosen id "2" marks only the row whose id is "2".
        for (ServiceModel service : services) {
            service.setSelected(selected != null && service.getServiceID() != null
                    && service.getServiceID().equals(selected.getServiceID()));
        }
        ServiceSelectAdapter adapter = new ServiceSelectAdapter(this, services,
                new ServiceSelectAdapter.ServiceSelectListener() {
                    @Override
                    public void onServiceSelected(ServiceModel serviceModel) {
                        Intent data = new Intent();
                        data.putExtra("selectedService", serviceModel);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
        ((ListView) findViewById(R.id.list_bus_insure)).setAdapter(adapter);
    }
}
