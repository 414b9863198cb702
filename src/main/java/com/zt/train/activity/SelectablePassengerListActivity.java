/*
 * Lets the user check passengers from the account's list and returns the checked ones. The
 * preselection from the intent is kept in selected. The adapter starts empty, and the asynchronous
 * load then fills it and checks the loaded entries that match the preselection by name and ID
 * number. Confirm returns a new list built from the adapter's current selection.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zt.base.BaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.Passenger;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;
import com.zt.train.adapter.PassengerCheckAdapter;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 12306 passenger picker (TrainNavigator.openSelectablePassengers): loads the account's
 * passengers through JsTrainApi, checks those passed under "selected", and returns the checked
 * ones under "result" with "type" "ZL" (MonitorInputActivityV2 tells the two pickers apart by it).
 */
public class SelectablePassengerListActivity extends BaseActivity {
    private PassengerCheckAdapter adapter;
    private ArrayList<Passenger> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        initTitle("");

        // Unchecked cast of the serializable extra; a missing extra becomes an empty list, so the
        // matching loop never sees null.
        selected = (ArrayList<Passenger>) getIntent().getSerializableExtra("selected");
        if (selected == null) {
            selected = new ArrayList<Passenger>();
        }
        adapter = new PassengerCheckAdapter(this, new ArrayList<Passenger>(), R.layout.train_list_item_check_passenger);
        // The preselection is applied to the empty adapter; showPassengers later replaces it with
        // the loaded objects that match.
        adapter.updateSelected(selected);
        ListView listView = (ListView) findViewById(R.id.train_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping anywhere on the row toggles its checkbox through the view holder stored
                // as the row's tag.
                adapter.onCheckBoxClick((CommonViewHolder) view.getTag());
            }
        });
        findViewById(R.id.train_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("type", "ZL");
                // Wrapped in an ArrayList, which putExtra accepts as a Serializable.
                data.putExtra("result", new ArrayList<Passenger>(adapter.getSelectedPassengers()));
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // The dialog is closed in both the success and the error callback.
        showProgressDialog("");
        callbackIds.add(JsTrainApi.getInstance().getPassengerList(new ZTCallbackBase<List<Passenger>>() {
            @Override
            public void onSuccess(List<Passenger> data) {
                dissmissDialog();
                showPassengers(data);
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        }));
    }

    private void showPassengers(List<Passenger> data) {
        // A null result leaves the list empty and the preselection unapplied.
        if (data == null) return;
        adapter.setListData(data);
        // the passed passengers are copies: check the loaded ones with the same name and id
        List<Passenger> checked = new ArrayList<Passenger>();
        // For each loaded passenger the first match wins: 10 loaded and 3 preselected take at most
        // 30 comparisons. A preselected passenger missing from the loaded list drops out of the
        // checked set, so the result holds only loaded objects.
        for (Passenger passenger : data) {
            for (Passenger chosen : selected) {
                if (TextUtils.equals(passenger.getName(), chosen.getName())
                        && TextUtils.equals(passenger.getId_no(), chosen.getId_no())) {
                    checked.add(passenger);
                    break;
                }
            }
        }
        adapter.updateSelected(checked);
        // Redraws the rows so the new list and its checks appear together.
        adapter.notifyDataSetChanged();
    }
}
