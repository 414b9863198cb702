/*
 * Edits a list of free children as rows of name and document number, capped at the smaller of the
 * bus's limit and the number of adults booked. The list starts from the children passed in, padded
 * with blank rows up to the count chosen before. Add and delete change this list and refresh the
 * adapter. Confirming checks every row, then returns the list and its size.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltarex.bus.adapter.PassengerAdapter;
import com.zt.base.BaseActivity;
import com.zt.base.model.PassengerModel;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;

/**
 * Free children carried along (BusNavigator.startTakeChild, extras "takeChildNum" = the most the
 * bus takes, "adultNum" = adults booked, "selTakeChildNum" = children chosen so far,
 * "childMessage" = their details): one row per child (name and document number, PassengerAdapter,
 * swipe to delete), at most as many as the bus takes and the adults booked; confirming hands the
 * children back as "childMessage" and their number as "selTakeChildNum" under REQUEST_TAKE_CHILD.
 */
public class BusTicketTakeChildActivity extends BaseActivity {

    /**
     * Handed to PassengerAdapter; each change here is followed by notifyDataSetChanged so the list
     * redraws.
     */
    private final ArrayList<PassengerModel> children = new ArrayList<>();
    private PassengerAdapter adapter;
    private int maxChildren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_take_child);
        initTitle("携带免票儿童");
        Intent intent = getIntent();
        int takeChildNum = intent.getIntExtra("takeChildNum", 0);
        int adultNum = intent.getIntExtra("adultNum", 0);
        // One child per adult, within the bus's limit: takeChildNum 2 with adultNum 1 gives 1; a
        // missing extra gives 0, so nothing can be added.
        maxChildren = Math.min(takeChildNum, adultNum);
        ArrayList<PassengerModel> passed = (ArrayList<PassengerModel>) intent.getSerializableExtra("childMessage");
        if (passed != null) {
            children.addAll(passed);
        }
        // Pads with blank rows up to the earlier count: none passed, selTakeChildNum 2 and a cap
        // of 2 add two rows; the loop bound keeps it from adding past the cap.
        for (int i = children.size(); i < Math.min(intent.getIntExtra("selTakeChildNum", 0), maxChildren); i++) {
            children.add(new PassengerModel());
        }
        ((TextView) findViewById(R.id.txt_bus_take_child_tip))
                .setText(String.format("每位成人可携带一名免票儿童，本次最多携带%s名", maxChildren));

        adapter = new PassengerAdapter(this, children);
        adapter.setDeleteListener(new PassengerAdapter.OnPassengerDeleteListener() {
            @Override
            public void onDelete(int position) {
                children.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        ((ListView) findViewById(R.id.list_bus_take_child)).setAdapter(adapter);

        findViewById(R.id.txt_bus_take_child_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses once the list reaches the cap, naming the cap in the message.
                if (children.size() >= maxChildren) {
                    showToastMessage("携带免票儿童数不能超过" + maxChildren + "名");
                    return;
                }
                children.add(new PassengerModel());
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_bus_take_child_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        // Every row needs both a name and a document number, and the first incomplete row stops
        // the confirm; an empty list passes and returns a count of 0.
        for (PassengerModel child : children) {
            if (StringUtil.strIsEmpty(child.getPassengerName()) || StringUtil.strIsEmpty(child.getPassportCode())) {
                showToastMessage("请填写儿童姓名和证件号码");
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra("childMessage", children);
        data.putExtra("selTakeChildNum", children.size());
        setResult(RESULT_OK, data);
        finish();
    }
}
