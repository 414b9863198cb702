/*
 * Picks a train station and returns it. The list comes from the full station table of TrainDBUtil.
 * A pick arrives either as a row tap, which gives the Station item directly, or through the
 * adapter's listener as a name that is looked up again in the DB. Both paths end in selectStation,
 * which puts the station under a key chosen by chooseFrom and finishes.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zt.base.BaseActivity;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.Station;
import com.zt.train.R;
import com.zt.train.adapter.StationListAdapter;

/**
 * Train station picker (TrainNavigator.openStationSelect*): lists the stations of the station DB
 * by letter; "isChooseFromStation" tells which end is picked. The picked station returns under
 * "fromStation" or "toStation" (ResigenActivity reads "toStation").
 */
public class StationSelectActivity extends BaseActivity {
    private boolean chooseFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);

        Intent intent = getIntent();
        // Defaults to true, so a caller without the extra picks the departure station.
        chooseFrom = intent.getBooleanExtra("isChooseFromStation", true);
        // The title shows the name currently chosen for that end, or is blank if there is none.
        String current = intent.getStringExtra(chooseFrom ? "fromStationName" : "toStationName");
        initTitle(current == null ? "" : current);

        final StationListAdapter adapter = new StationListAdapter(this, TrainDBUtil.getInstance().getTrainAllStaionInfo(),
                new StationListAdapter.OnStationSelectListener() {
                    @Override
                    public void onStationSelected(String station) {
                        // The name lookup may return null, which selectStation ignores.
                        selectStation(TrainDBUtil.getInstance().getTrainStation(station));
                    }
                });
        ListView listView = (ListView) findViewById(R.id.train_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectStation((Station) adapter.getItem(position));
            }
        });
    }

    private void selectStation(Station station) {
        // A null station leaves the page open with no result set.
        if (station == null) return;
        Intent data = new Intent();
        data.putExtra(chooseFrom ? "fromStation" : "toStation", station);
        setResult(RESULT_OK, data);
        finish();
    }
}
