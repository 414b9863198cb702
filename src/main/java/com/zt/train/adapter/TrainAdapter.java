package com.zt.train.adapter;

import android.content.Context;

import com.zt.base.model.train6.Train;

import java.util.List;

/**
 * 
 * 余票列表适配器
 * 
 */
public class TrainAdapter extends TrainQueryResultAdapter {


	public TrainAdapter(Context context) {
		super(context);
	}

	/**
	 * clear items
	 */
	public void clearTrains() {
		// Empties the superclass's own list in place, then redraws.
		super.getTrains().clear();
		notifyDataSetChanged();
	}


	public void updateTrains(List<Train> listData) {
		super.setTrains(listData);
	}

	/**
	 * After a failed query no train from an earlier result stays listed.
	 */
	public void showErrorState() {
		clearTrains();
	}


}
