/*
 * Asks the script engine for the success rate of the monitor passed in the intent, then shows the
 * rate and its description. onCreate counts the monitor's train codes and seat types and passes
 * them, with its query and speed packs, to getSuccessRate. The JSON answer is mapped to
 * SuccessRateModel and handed to showRate.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.utils.JsonTools;
import com.zt.train.R;
import com.zt.train.model.SuccessRateModel;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.Monitor;

import org.json.JSONObject;

/**
 * Rob success rate of a monitor (TrainNavigator.openMonitorRobSuccessRate): the passed "monitor"'s
 * query, trains, seats and speed packs go to the script engine's getSuccessRate; its rate and
 * explanation are shown.
 */
public class MonitorRobSuccessRateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);
        initTitle("");
        Monitor monitor = (Monitor) getIntent().getSerializableExtra("monitor");
        // Read before the null check and false when the caller did not set it.
        boolean isFromTransfer = getIntent().getBooleanExtra(TrainNavigator.EXTRA_TRANSFER_DETAIL, false);
        // Without a monitor no request is made and the screen shows only its title.
        if (monitor == null) return;
        // A null list counts as zero, so three train codes and no seat list give 3 and 0.
        int trains = monitor.getTrainCodes() == null ? 0 : monitor.getTrainCodes().size();
        int seats = monitor.getSeatTypes() == null ? 0 : monitor.getSeatTypes().size();
        // The call's id goes into callbackIds, the list the base activity holds.
        callbackIds.add(JsTrainApi.getInstance().getSuccessRate(monitor.getTq(), 0, trains, 0, seats,
                monitor.getSpeedPacks(), isFromTransfer, new ZTCallbackBase<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (data != null) {
                            showRate(JsonTools.getBean(data.toString(), SuccessRateModel.class));
                        }
                    }
                }));
    }

    void showRate(SuccessRateModel rate) {
        if (rate == null) return;
        TextView info = (TextView) findViewById(R.id.train_txt_info);
        // Rate and description on two lines; if the JSON maps to no model, nothing is shown.
        info.setText(rate.getRate() + "\n" + rate.getDesc());
        info.setVisibility(View.VISIBLE);
    }
}
