/*
 * Lists sort options and marks the current one with a visible check image and the theme's main
 * color. The selected sort is matched by equal order type and order direction rather than by
 * identity, so a model taken from another list still highlights its row. Rows use a view holder
 * kept in each view's tag.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelSortModel;

import java.util.ArrayList;
import java.util.List;

public class HotelSortAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<HotelSortModel> sortList = new ArrayList<HotelSortModel>();
	/**
	 * May be null, in which case no row is highlighted.
	 */
	private HotelSortModel selectedSort;
	
	public HotelSortAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return sortList.size();
	}

	@Override
	public Object getItem(int position) {
		return getSortModel(position);
	}
	
	public HotelSortModel getSortModel(int position) {
		return sortList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Clears without notifying; the list shows the change only after a later notifyDataSetChanged.
	 */
	public void clearSorts(){
		sortList.clear();
	}
	
	public void removeSort(int index){
		sortList.remove(index);
		notifyDataSetChanged();
	}
	
	public void setSelectedSort(HotelSortModel sort){
	    this.selectedSort = sort;
	    
	    notifyDataSetChanged();
	}

	/**
	 * Copies into the internal list, so later changes to sorts are not seen here. sorts must not
	 * be null.
	 */
	public void setSortList(List<HotelSortModel> sorts) {
		sortList.clear();
		sortList.addAll(sorts);
		notifyDataSetChanged();
	}

	public static class SortViewHolder {
		TextView nameText;
		ImageView selectedImage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HotelSortModel model = getSortModel(position);
		final SortViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the root's layout attributes from the XML are not
			// applied.
			convertView = inflater.inflate(R.layout.list_item_sort, null);
			holder = new SortViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);
			holder.selectedImage = (ImageView) convertView
					.findViewById(R.id.selected_image);
			convertView.setTag(holder);
		} else {
			holder = (SortViewHolder) convertView.getTag();
		}
		holder.nameText.setText(model.getOrderName());
		
		// Both fields must match via ==. E.g. a selected sort with the same type but the opposite
		// direction leaves this row unhighlighted and gray.
		if (selectedSort != null && selectedSort.getOrderType() == model.getOrderType() && 
		        selectedSort.getOrderDesc() == model.getOrderDesc()) {
		    holder.selectedImage.setVisibility(View.VISIBLE);
		    holder.nameText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
		} else {
		    holder.selectedImage.setVisibility(View.GONE);
		    holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_2));
		}

		return convertView;
	}

}
