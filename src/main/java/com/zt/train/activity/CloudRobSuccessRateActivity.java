/*
 * Reads the order and train extras, works out whether the boarding and alighting stations are the
 * train's first and last stops, and requests the success rate with those two flags and the app
 * version. The reply is written into the info text of the shared list layout.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.train6.Train;
import com.zt.base.utils.AppUtil;
import com.zt.train.R;
import com.zt.train.async.OrderAsyncApi;
import com.zt.train.model.JLSuccessRateModel;
import com.zt.train.model.SubmitWeltarexOrderModel;

/**
 * Success rate of a cloud-rob order (TrainNavigator.openCloudRobSuccessRate): the passed
 * "submitWeltarexOrderModel" and "trainModel" go to TrainTicketApi.getJlSuccessRate; the rate and its
 * report are shown.
 */
public class CloudRobSuccessRateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        // The shared list layout's confirm button is not used on this screen.
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);
        initTitle("");
        SubmitWeltarexOrderModel order = (SubmitWeltarexOrderModel) getIntent().getSerializableExtra("submitWeltarexOrderModel");
        Train train = (Train) getIntent().getSerializableExtra("trainModel");
        // Without an order no request is made and the info text stays hidden.
        if (order == null) return;
        // isStart is true when the boarding station equals the train's origin, e.g. from "A" with
        // start "A". With no train, both flags are false. When a train is passed, getFrom() and
        // getTo() must be non-null because equals is called on them.
        boolean isStart = train != null && train.getFrom().equals(train.getStart());
        boolean isEnd = train != null && train.getTo().equals(train.getEnd());
        new OrderAsyncApi().loadJlSuccessRate(order, isStart, isEnd, AppUtil.getVersionName(this),
                new BaseApiImpl.IPostListener<JLSuccessRateModel>() {
                    @Override
                    public void post(JLSuccessRateModel rate) {
                        showRate(rate);
                    }
                });
    }

    void showRate(JLSuccessRateModel rate) {
        // A null result changes nothing on screen.
        if (rate == null) return;
        TextView info = (TextView) findViewById(R.id.train_txt_info);
        // The rate goes on the first line and its report on the second.
        info.setText(rate.getSuccessRate() + "\n" + rate.getSuccessRateReport());
        info.setVisibility(View.VISIBLE);
    }
}
