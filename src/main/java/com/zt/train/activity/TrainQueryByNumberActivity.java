/*
 * Looks up a train's stops by its typed number for today's date and opens the stop list. The
 * confirm button normalizes the input, and the API call runs behind a progress dialog. Only a
 * non-empty result navigates, passing a TrainQuery that holds just the train number.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zt.base.BaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.DateUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Train lookup by number (TrainNavigator.openTrainQueryByNumber, BusProcesser): the typed train's
 * stops for today, read through JsTrainApi.queryStopsByCode, open in the stop list.
 */
public class TrainQueryByNumberActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_query_by_number);
        initTitle("");
        findViewById(R.id.train_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed and upper-cased, so " g101 " is sent as "G101"; blank input sends
                // nothing.
                String code = ((EditText) findViewById(R.id.train_edit_number)).getText().toString().trim().toUpperCase();
                if (!TextUtils.isEmpty(code)) {
                    queryStops(code);
                }
            }
        });
    }

    void queryStops(final String code) {
        showProgressDialog("");
        // The date is the device's current date formatted as yyyy-MM-dd, so the stops are always
        // for today.
        callbackIds.add(JsTrainApi.getInstance().queryStopsByCode(code, DateUtil.DateToStr(new Date(), "yyyy-MM-dd"),
                new ZTCallbackBase<List<StopStation>>() {
                    @Override
                    public void onSuccess(List<StopStation> data) {
                        dissmissDialog();
                        // A null or empty result closes the dialog and stays on the page with no
                        // message.
                        if (data != null && !data.isEmpty()) {
                            TrainQuery query = new TrainQuery();
                            // Only the train number is set, so the stop list gets no stations or
                            // date through the query.
                            query.setTrainNo(code);
                            TrainNavigator.openTrainStationList(TrainQueryByNumberActivity.this, query,
                                    new ArrayList<StopStation>(data));
                        }
                    }

                    @Override
                    public void onError(TZError error) {
                        super.onError(error);
                        dissmissDialog();
                    }
                }));
    }
}
