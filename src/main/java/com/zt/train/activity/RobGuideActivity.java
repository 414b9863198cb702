/*
 * Shows a guide screen for booking a rob-ticket request. The seat, train and query are read from
 * the intent, and the OK button finishes the activity, which returns to the page that opened it.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zt.base.BaseActivity;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;

public class RobGuideActivity extends BaseActivity {

	private Button okButton; //	知道，返回购票页按钮

	private Seat seat;

	private Train train;

	private TrainQuery trainQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rob_guide);
		initTitle("预约抢票");

		bindViews();
		// The intent data is read after the button is bound, and neither step depends on the
		// other.
		loadIntentData();
	}

	private void bindViews() {
		okButton = (Button) findViewById(R.id.btnOk);
		okButton.setOnClickListener(this);
	}

	private void loadIntentData(){
		Intent intent = getIntent();
		seat = (Seat)intent.getSerializableExtra("seat");
		train = (Train)intent.getSerializableExtra("train");
		trainQuery = (TrainQuery)intent.getSerializableExtra("trainQuery");
	}

	@Override
	public void onClick(View v){
		// Clicks are not passed to the base class, and only the OK button does anything.
		if (v.getId() == R.id.btnOk) {
			finish();
		}
	}

}
