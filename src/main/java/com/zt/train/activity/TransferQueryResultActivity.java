/*
 * Shows up to two lists of trains, one per leg, each filled when its own queryTrains call returns.
 * The first leg's query comes from trainQuery1, or from trainQuery when that is missing; without
 * trainQuery2 the second list is hidden. Picking a train marks it as selected in its leg's adapter
 * and opens its booking page with that leg's query.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zt.base.BaseActivity;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.adapter.TransferResultAdapter;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.List;

/**
 * Trains of a transfer (TrainNavigator.openTransferQueryResultPair with "trainQuery1" and
 * "trainQuery2", TransferNavigator with one "trainQuery"): each leg's trains that JsTrainApi
 * finds, one list per leg; a picked train opens its seats in TrainBookActivity.
 */
public class TransferQueryResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_transfer_result);

        TrainQuery first = (TrainQuery) getIntent().getSerializableExtra("trainQuery1");
        // This fallback serves callers that pass a single query; one of the two extras is
        // required, as the title dereferences it.
        if (first == null) {
            first = (TrainQuery) getIntent().getSerializableExtra("trainQuery");
        }
        TrainQuery second = (TrainQuery) getIntent().getSerializableExtra("trainQuery2");
        // The title runs from the first leg's origin to the final destination, which is the second
        // leg's end when there is one and otherwise the first leg's.
        initTitle(first.getFrom().getName() + " - " + (second != null ? second.getTo() : first.getTo()).getName());
        showLeg(R.id.train_list_view, first);
        if (second != null) {
            showLeg(R.id.train_list_view_second, second);
        } else {
            findViewById(R.id.train_list_view_second).setVisibility(View.GONE);
        }
    }

    private void showLeg(int listId, final TrainQuery query) {
        final TransferResultAdapter adapter = new TransferResultAdapter(this);
        ListView listView = (ListView) findViewById(listId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Train train = adapter.getTrain(position);
                adapter.setSelectedTrain(train);
                // The query handed on is the leg's own, so a second-leg train is booked from the
                // transfer station.
                TrainNavigator.openTrainBook(TransferQueryResultActivity.this, train, query);
            }
        });
        // Each leg sends its own request, and the results may arrive in either order, each
        // touching only its own adapter. Errors get the base callback's handling.
        callbackIds.add(JsTrainApi.getInstance().queryTrains(query, new ZTCallbackBase<List<Train>>() {
            @Override
            public void onSuccess(List<Train> data) {
                adapter.setTrains(data);
            }
        }));
    }
}
