/*
 * Shows search history rows, each holding a start station, an end station and a train code from a
 * TrainNumSearchModel. setModels replaces the list and refreshes, and removeAt deletes one row and
 * refreshes. getView reuses rows through a TrainNumHistoryHolder kept in the view tag.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.train.R;
import com.zt.train6.model.TrainNumSearchModel;

import java.util.ArrayList;

public class TrainNumHistoryAdapter extends BaseAdapter {

	public Context context;
	private LayoutInflater inflater;
	/**
	 * Starts empty, so getCount returns 0 until setModels supplies a list.
	 */
	private ArrayList<TrainNumSearchModel> models=new ArrayList<TrainNumSearchModel>();
	private TrainNumHistoryHolder viewHolder;
	
	public TrainNumHistoryAdapter(Context context) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}
	
	public TrainNumSearchModel getModel(int position){
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the list view itself
	 * afterwards.
	 */
	public void clear(){
		models.clear();
	}
	
	public void removeAt(int position){
		// Throws IndexOutOfBoundsException when position is outside the list.
		models.remove(position);
		notifyDataSetChanged();
	}

	public void setModels(ArrayList<TrainNumSearchModel> models) {
		// A null argument is ignored and the previous list stays; a non-null one is kept by
		// reference, so clear and removeAt change the caller's list.
		if(models!=null){
			this.models = models;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The field is shared across calls, so it is reset here and then reassigned for the row
		// being bound.
		viewHolder=null;
		TrainNumSearchModel model = this.getModel(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_train_num_search_history, null);
			
			viewHolder=new TrainNumHistoryHolder();
			
			viewHolder.fromStation=(TextView) convertView.findViewById(R.id.txtFormStation);
			viewHolder.toStation=(TextView)convertView.findViewById(R.id.txtToStation);
			viewHolder.trainNum=(TextView)convertView.findViewById(R.id.txtTrainNum);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (TrainNumHistoryHolder) convertView.getTag();
		}
		viewHolder.fromStation.setText(model.getStartStationName());
		viewHolder.toStation.setText(model.getEndStationName());
		viewHolder.trainNum.setText(model.getTraincode());
		return convertView;
	}
	
	public class TrainNumHistoryHolder {
		TextView fromStation;
		TextView toStation;
		TextView trainNum;
	}

}
