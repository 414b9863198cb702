/*
 * Lets the user pick seat type codes and returns them to the caller. The items come from the
 * "allSeat" extra or, if absent, from the config's seat map. A "select all" row with an empty code
 * is put first. The adapter reports each change through its listener, which replaces the held set.
 * Confirm returns whatever set is held at that point.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zt.base.BaseActivity;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.CodeNameModel;
import com.zt.train.R;
import com.zt.train.adapter.SeatSelectAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

/**
 * Seat type picker of the monitor and rob screens: "allSeat" lists the seats (null: the seat map
 * of the config), "selectSeatNames" the codes already chosen; confirming returns the chosen codes
 * under "selectSeatNames".
 */
public class MonitorSelectSeatType extends BaseActivity {
    /**
     * Starts as the passed set or an empty one. The adapter listener replaces it wholesale, so
     * confirm returns the latest reported set.
     */
    private HashSet<String> selectSeatNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        initTitle(getString(R.string.train_all_seats));

        Bundle extras = getIntent().getExtras();
        // A missing extras bundle and a missing key both end as the empty set made just below.
        selectSeatNames = extras == null ? null : (HashSet<String>) extras.getSerializable("selectSeatNames");
        if (selectSeatNames == null) {
            selectSeatNames = new HashSet<String>();
        }
        ArrayList<CodeNameModel> items = extras == null ? null : (ArrayList<CodeNameModel>) extras.getSerializable("allSeat");
        if (items == null) {
            items = new ArrayList<CodeNameModel>();
            // Each config entry becomes one item, with the key as code and the value as name.
            for (Map.Entry<String, String> seat : ZTConfig.getSeatMap(true).entrySet()) {
                items.add(codeName(seat.getKey(), seat.getValue()));
            }
        }
        // row 0 of the adapter is "select all", with no code
        items.add(0, codeName("", getString(R.string.train_all_seats)));

        SeatSelectAdapter adapter = new SeatSelectAdapter(this);
        adapter.setItems(items, selectSeatNames);
        adapter.setListener(new SeatSelectAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(HashSet<String> selectedCodes, int selectedPosition) {
                // The adapter's set is taken as it comes, and the reported position is not used.
                selectSeatNames = selectedCodes;
            }
        });
        ((ListView) findViewById(R.id.train_list_view)).setAdapter(adapter);
        findViewById(R.id.train_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // If no change was reported, this returns the set passed in, or an empty one.
                data.putExtra("selectSeatNames", selectSeatNames);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Builds one code and name item; the empty code is what marks the "select all" row.
     */
    private static CodeNameModel codeName(String code, String name) {
        CodeNameModel model = new CodeNameModel();
        model.setCode(code);
        model.setName(name);
        return model;
    }
}
