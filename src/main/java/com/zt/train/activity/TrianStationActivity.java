package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zt.base.BaseActivity;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.adapter.TrainStopStationAdapter;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stops of a train (TrainNavigator.openTrainStationList, from the stop-station view and the order
 * list): extras "trainQuery" and "stopStations", shown with TrainStopStationAdapter, which marks
 * the query's boarding and alighting stops. The route "/train/scheduleQueryList" gives the String
 * extras "code" and "departure_date" instead; stops not given are loaded for the train and date.
 */
public class TrianStationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);

        TrainQuery trainQuery = (TrainQuery) getIntent().getSerializableExtra("trainQuery");
        ArrayList<StopStation> stopStations = (ArrayList<StopStation>) getIntent().getSerializableExtra("stopStations");
        if (trainQuery == null) {
            trainQuery = new TrainQuery();
            trainQuery.setTrainNo(getIntent().getStringExtra("code"));
            trainQuery.setDate(getIntent().getStringExtra("departure_date"));
        }
        initTitle(trainQuery.getTrainNo());
        if (stopStations != null) {
            showStops(trainQuery, stopStations);
        } else {
            final TrainQuery query = trainQuery;
            JsTrainApi.getInstance().queryStopsByCode(query.getTrainNo(), query.getDate(), new ZTCallbackBase<List<StopStation>>() {
                @Override
                public void onSuccess(List<StopStation> stops) {
                    if (stops != null) {
                        showStops(query, stops);
                    }
                }
            });
        }
    }

    private void showStops(TrainQuery trainQuery, List<StopStation> stopStations) {
        if (!stopStations.isEmpty()) {
            ((ListView) findViewById(R.id.train_list_view)).setAdapter(
                    new TrainStopStationAdapter(this, stopStations, trainQuery, R.layout.train_list_item_stop_station));
        }
    }
}
