package com.zt.main.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.main.R;

import java.io.Serializable;

/**
 * Detail of a transfer plan (extras "orderNo", "transferModel"): its title and one row per leg.
 */
public class TransferDetailActivity extends ZTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_detail);
        initTitle(getString(R.string.transfer_detail_title));
        Serializable model = getIntent().getSerializableExtra("transferModel");
        if (!(model instanceof TransferModel)) {
            return;
        }
        TransferModel transfer = (TransferModel) model;
        ((TextView) findViewById(R.id.tv_transfer_title)).setText(transfer.getTransferLineTitle());
        LinearLayout lines = findViewById(R.id.ll_transfer_lines);
        if (transfer.getLines() == null) {
            return;
        }
        for (TrafficModel line : transfer.getLines()) {
            TextView row = new TextView(this);
            row.setText(line.getNumber() + "  " + line.getDepartureName() + " " + line.getDepartureTime()
                    + " - " + line.getArrivalName() + " " + line.getArrivalTime());
            lines.addView(row);
        }
    }
}
