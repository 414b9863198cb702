/*
 * Lists the pay options of a service order passed in the intent and acts on the tapped one. A free
 * option starts the monitor through MonitorStore and posts a "monitor_data_changed" event. A paid
 * option builds a ZTOrderPayInfo from the order number, the option and its checked sale product,
 * then opens the pay screen. Either way the page finishes after one tap.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zt.base.BaseActivity;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.train.R;
import com.zt.train.monitor.MonitorStore;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.ServicePayInfo;
import com.zt.train6.model.ServicePayResponse;
import com.zt.train6.model.ServiceSpeedInfo;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay page of a monitor's service order (TrainNavigator.openMonitorPay, opened when the start
 * answer asks for payment): lists the pay options of "servicePay". An option that needs no
 * payment starts the monitor here, like the callers do when nothing is to be paid; one that
 * needs payment hands the service order to ZTPayActivity as a "pay_type_train_monitor" order.
 */
public class MonitorPayActivity extends BaseActivity {
    /**
     * Read from the intent in onCreate; it must be present there, since its options are read right
     * away.
     */
    private ServicePayResponse servicePay;
    /**
     * Never null after onCreate. Row positions match this list's indexes, which the click handler
     * relies on.
     */
    private List<ServicePayInfo> options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);

        servicePay = (ServicePayResponse) getIntent().getSerializableExtra("servicePay");
        options = servicePay.getPayOptions() == null ? new ArrayList<ServicePayInfo>() : servicePay.getPayOptions();
        initTitle("");

        List<String> rows = new ArrayList<String>();
        for (ServicePayInfo option : options) {
            // Each row shows the title above the product description, giving "Title\nDescription".
            rows.add(option.getPayTitle() + "\n" + option.getPayProductDescribe());
        }
        ListView listView = (ListView) findViewById(R.id.train_list_view);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes options directly because the rows were built from it in the
                // same order.
                choose(options.get(position));
            }
        });
    }

    void choose(ServicePayInfo option) {
        if (!option.isNeedPay()) {
            // When the answer carries no monitor, a free option only closes the page.
            if (servicePay.getMonitor() != null) {
                MonitorStore.getInstance().startMonitor(servicePay.getMonitor());
                // Posts the value 3 under the "monitor_data_changed" tag so that subscribers to
                // that tag hear of the change.
                EventBus.getDefault().post(Integer.valueOf(3), "monitor_data_changed");
            }
        } else {
            ZTOrderPayInfo payInfo = new ZTOrderPayInfo();
            payInfo.setOrderType(ZTOrderPayInfo.ORDER_TYPE_TRAIN_MONITOR);
            payInfo.setPayOrderNumber(servicePay.getOrderNo());
            payInfo.setServiceTypeCode(option.getPayTypeCode());
            payInfo.setTitle(option.getPayTitle());
            payInfo.setDescription(option.getPayProductDescribe());
            if (option.getSaleProductInfos() != null) {
                // If several products are checked, each match overwrites the last, so the last
                // checked product's code is kept.
                for (ServiceSpeedInfo product : option.getSaleProductInfos()) {
                    if (product.isChecked()) {
                        payInfo.setProductCode(product.getProductCode());
                    }
                }
            }
            // The order number is passed both as the call's argument and inside payInfo.
            TrainNavigator.openZTPay(this, servicePay.getOrderNo(), payInfo, "");
        }
        // Runs in both branches, so a just-opened pay screen takes this page's place.
        finish();
    }
}
