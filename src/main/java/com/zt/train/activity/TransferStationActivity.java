/*
 * Lists candidate transfer stations for a route and, on a pick, opens the two legs through that
 * station. Unless noSearchData is true, queryTransferStations fills the adapter behind a progress
 * dialog. openLegs resolves the picked name against the station DB and clones the query twice,
 * ending the first leg at the station and starting the second there.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zt.base.BaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.Station;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.adapter.TransferStationAdapter;
import com.zt.train.model.TransferStationModel;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.List;

/**
 * Transfer stations of a query (TrainNavigator.openTransferStation, the transfer list's own-pick
 * button): the stations JsTrainApi finds for "trainQuery" ("noSearchData" skips the search). A
 * picked station opens the two legs, start to station and station to end, in
 * TransferQueryResultActivity.
 */
public class TransferStationActivity extends BaseActivity {
    private TrainQuery trainQuery;
    private TransferStationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);

        trainQuery = (TrainQuery) getIntent().getSerializableExtra("trainQuery");
        // trainQuery is required: its from and to are read without null checks.
        initTitle(trainQuery.getFrom().getName() + " - " + trainQuery.getTo().getName());
        adapter = new TransferStationAdapter(this, trainQuery);
        ListView listView = (ListView) findViewById(R.id.train_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openLegs(adapter.getStation(position));
            }
        });

        // With noSearchData the adapter keeps what it was built with, and no request or dialog
        // runs.
        if (!getIntent().getBooleanExtra("noSearchData", false)) {
            showProgressDialog("");
            callbackIds.add(JsTrainApi.getInstance().queryTransferStations(trainQuery, new ZTCallbackBase<List<TransferStationModel>>() {
                @Override
                public void onSuccess(List<TransferStationModel> data) {
                    dissmissDialog();
                    adapter.setStations(data);
                }

                @Override
                public void onError(TZError error) {
                    super.onError(error);
                    dissmissDialog();
                }
            }));
        }
    }

    void openLegs(TransferStationModel model) {
        Station station = TrainDBUtil.getInstance().getTrainStation(model.getStationName());
        // a failed lookup gives no station or one without a name
        if (station == null || TextUtils.isEmpty(station.getName())) {
            // A Station that holds only the name, so both legs still get a named transfer point.
            station = new Station();
            station.setName(model.getStationName());
        }
        // Each leg is a clone, so setting an end does not touch trainQuery, which later picks
        // reuse. For A to C through B, the first leg becomes A to B and the second B to C, and
        // both keep the query's other fields.
        TrainQuery first = trainQuery.clone();
        first.setTo(station);
        TrainQuery second = trainQuery.clone();
        second.setFrom(station);
        TrainNavigator.openTransferQueryResultPair(this, first, second);
    }
}
