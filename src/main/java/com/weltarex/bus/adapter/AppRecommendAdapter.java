/*
 * Backs a list of recommended apps from an in-memory list of AppRecommendModel, showing each
 * model's icon, title and description in a recycled row. Callers fill the list with addModels and
 * empty it with clear. removeItem refreshes at once, addModels refreshes only when asked, and
 * clear never refreshes, so callers that batch changes must call notifyDataSetChanged themselves.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.model.AppRecommendModel;
import com.zt.base.uc.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

public class AppRecommendAdapter extends BaseAdapter {

	public Context context;

	private LayoutInflater inflater;

	private ArrayList<AppRecommendModel> models = new ArrayList<AppRecommendModel>();

	public AppRecommendAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	public AppRecommendModel getModel(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Does not notify, so the attached list keeps its old row count until notifyDataSetChanged is
	 * called.
	 */
	public void clear() {
		models.clear();
	}

	public void removeItem(int position) {
		models.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * A null list is ignored without a refresh; an empty list with notifyLog true still triggers
	 * one.
	 */
	public void addModels(List<AppRecommendModel> models, boolean notifyLog) {
		if (models != null) {
			this.models.addAll(models);
			if (notifyLog) {
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppViewHolder viewHolder = null;
		// The model is read before the view is built, so the position must be within 0..size-1 or
		// List.get throws.
		AppRecommendModel model = getModel(position);
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_item_app_recommend, null);
			viewHolder = new AppViewHolder();
			viewHolder.image = (RemoteImageView) convertView.findViewById(R.id.ivAppImg);
			viewHolder.title = (TextView) convertView.findViewById(R.id.app_name);
			viewHolder.desc = (TextView) convertView.findViewById(R.id.app_desc);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AppViewHolder) convertView.getTag();
		}

		viewHolder.title.setText(model.getTitle());
		viewHolder.desc.setText(model.getDesc());

		// The icon is set on every bind, so a recycled row shows the current model's image.
		viewHolder.image.setImage(model.getIcon());

		return convertView;
	}

	public class AppViewHolder {
		public RemoteImageView image;
		public TextView title;
		public TextView desc;


	}
}
