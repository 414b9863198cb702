/*
 * Builds the picker from the intent extras and fills a TrainListAdapter with either the passed
 * trains or the result of an asynchronous JsTrainApi query. The adapter's select listener keeps
 * the chosen codes up to date. On confirm, those codes are matched against every train shown to
 * build the result. The fields carry the shown trains and the current selection between these
 * steps.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zt.base.BaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.adapter.TrainListAdapter;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Train picker of the rob and cloud-rob screens (TrainNavigator.openCloudRobSelectStation*):
 * lists "trainModels" (or, when none are passed, the trains that JsTrainApi finds for
 * "trainQuery"), keeps "selectTrainNames"/"selectTrainModels" selected, "selectStationType" is the
 * adapter's select type and "trainCount" its maximum. Confirming returns the chosen codes under
 * "selectTrainNames" and the chosen trains under "selectTrainModels".
 */
public class DGCloudRobSelectStationActivity extends BaseActivity {
    private TrainListAdapter adapter;
    /**
     * Every train handed to the adapter, kept so that confirm can map the selected codes back to
     * Train objects.
     */
    private ArrayList<Train> trains = new ArrayList<Train>();
    /**
     * Codes of the chosen trains. The adapter replaces the whole set on each selection.
     */
    private HashSet<String> selectTrainNames;
    private ArrayList<Train> selectTrainModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);

        // The opener must pass extras, because the reads below use the bundle directly.
        Bundle extras = getIntent().getExtras();
        TrainQuery trainQuery = (TrainQuery) extras.getSerializable("trainQuery");
        ArrayList<Train> trainModels = (ArrayList<Train>) extras.getSerializable("trainModels");
        selectTrainNames = (HashSet<String>) extras.getSerializable("selectTrainNames");
        if (selectTrainNames == null) {
            selectTrainNames = new HashSet<String>();
        }
        selectTrainModels = (ArrayList<Train>) extras.getSerializable("selectTrainModels");
        if (selectTrainModels == null) {
            selectTrainModels = new ArrayList<Train>();
        }
        if (trainQuery != null) {
            initTitle(trainQuery.getFrom().getName() + " - " + trainQuery.getTo().getName());
        }

        // A missing selectStationType or trainCount reads as 0, the Bundle default for ints.
        adapter = new TrainListAdapter(this, extras.getInt("selectStationType"), extras.getInt("trainCount"));
        adapter.setSelectListener(new TrainListAdapter.SelectListener() {
            @Override
            public void onSelect(ArrayList<Train> selectedTrains, HashSet<String> selectedCodes, int position) {
                selectTrainNames = selectedCodes;
            }
        });
        ((ListView) findViewById(R.id.train_list_view)).setAdapter(adapter);
        findViewById(R.id.train_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // Passed trains take priority. The network query runs only when that list is absent or
        // empty and a query exists; with neither, the list stays empty.
        if (trainModels != null && !trainModels.isEmpty()) {
            showTrains(trainModels);
        } else if (trainQuery != null) {
            showProgressDialog("");
            callbackIds.add(JsTrainApi.getInstance().queryTrains(trainQuery, new ZTCallbackBase<List<Train>>() {
                @Override
                public void onSuccess(List<Train> data) {
                    dissmissDialog();
                    showTrains(data);
                }

                @Override
                public void onError(TZError error) {
                    // The base error handling runs first, then the progress dialog closes and the
                    // list stays empty.
                    super.onError(error);
                    dissmissDialog();
                }
            }));
        }
    }

    private void showTrains(List<Train> data) {
        if (data == null) return;
        // trains accumulates, so a second call adds to the earlier trains rather than replacing
        // them.
        trains.addAll(data);
        // The current selection is handed over so that preselected trains show as chosen.
        adapter.addTrains(data, true, selectTrainNames, selectTrainModels);
    }

    private void confirm() {
        // The result follows the order of the shown list, not the order of selection. E.g. shown
        // G1, G2, D3 with selected {D3, G1} gives [G1, D3]. A selected code that is not among the
        // shown trains stays in selectTrainNames but yields no Train.
        ArrayList<Train> chosen = new ArrayList<Train>();
        for (Train train : trains) {
            if (selectTrainNames.contains(train.getCode())) {
                chosen.add(train);
            }
        }
        Intent data = new Intent();
        data.putExtra("selectTrainNames", selectTrainNames);
        data.putExtra("selectTrainModels", chosen);
        setResult(RESULT_OK, data);
        finish();
    }
}
