/*
 * Offers a rob-ticket request when no seat is available. It reads the query, train and seat from
 * the intent; the button then opens the cloud rob input page with them and closes this page.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zt.base.ZTBaseActivity;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

/**
 * description :推荐补票界面
 */
public class RepairTicketNoTicketActivity extends ZTBaseActivity
{
    private TrainQuery trainQuery;
    private Train train;
    private Seat seat;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_ticket_no_ticket);
        initTitle("上车补票");
        bindButton();
        loadIntentData();
    }

    private void bindButton()
    {
        ((Button)findViewById(R.id.btnRob)).setOnClickListener(this);
    }

    private void loadIntentData()
    {
        trainQuery = (TrainQuery) getIntent().getSerializableExtra("trainQuery");
        // The train is read under the "trainModel" key, unlike the list page, which reads "train".
        train = (Train) getIntent().getSerializableExtra("trainModel");
        seat = (Seat) getIntent().getSerializableExtra("seat");
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if(v.getId() == R.id.btnRob)
        {
            // The transfer flag is false when no trainQuery was passed, so a missing query does
            // not throw here; finish removes this page from the back stack.
            TrainNavigator.openCloudRobInput(this, trainQuery, train, seat, trainQuery != null && trainQuery.isFromTransfer());
            finish();
        }
    }
}
