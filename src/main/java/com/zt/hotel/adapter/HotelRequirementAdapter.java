/*
 * Shows grouped stay requirements in one ListView: each group adds a plain header row with its
 * name, followed by one checkable row per option. setRequirements flattens the groups into
 * displayItems, which drives the row count, the row types and the rows themselves. selectedItems
 * holds the chosen options and is trimmed against displayItems whenever either list is replaced. A
 * click on an option row drops any other chosen option from the same group and adds the clicked
 * one, so clicking leaves at most one choice in that group.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.hotel.model.HotelInputRequirementItemModel;
import com.zt.hotel.model.HotelInputRequirementModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间入住要求
 */
public class HotelRequirementAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private Context context;
	
	/**
	 * Internal copy of the groups; getRequirements hands out this same list, not a copy.
	 */
	private List<HotelInputRequirementModel> requirements = new ArrayList<>(2);
	/**
	 * Flat row list mixing group-name Strings and option models. E.g. group A with options a1, a2
	 * and group B with b1 give [A's name, a1, a2, B's name, b1], five rows.
	 */
	private final List<Object> displayItems = new ArrayList<>();
	private final List<HotelInputRequirementItemModel> selectedItems = new ArrayList<>(2);
	
	public HotelRequirementAdapter(Context context, List<HotelInputRequirementModel> requirements) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		setRequirements(requirements);
	}
	
	public List<HotelInputRequirementModel> getRequirements() {
		return requirements;
	}
	
	/**
	 * Rebuilds both lists from the argument; null means no groups. Each group's getSpecialList()
	 * is iterated, so it must not be null. No notifyDataSetChanged is issued here.
	 */
	public void setRequirements(List<HotelInputRequirementModel> requirements) {
		this.requirements.clear();
		if (requirements != null) this.requirements.addAll(requirements);
		displayItems.clear();
		for (HotelInputRequirementModel requirement: this.requirements) {
			displayItems.add(requirement.getName());
			for (HotelInputRequirementItemModel item: requirement.getSpecialList()) {
				displayItems.add(item);
			}
		}
		
		// Runs after displayItems is rebuilt, so selections that no longer match any shown option
		// are discarded.
		pruneSelectedItems();
	}
	
	/**
	 * Replaces the selection, then keeps only entries that match a shown option; like
	 * setRequirements, it does not notify.
	 */
	public void setSelectedItems(List<HotelInputRequirementItemModel> items) {
		selectedItems.clear();
		if (items != null) this.selectedItems.addAll(items);
		pruneSelectedItems();
	}
	
	public List<HotelInputRequirementItemModel> getSelectedItems() {
		return selectedItems;
	}
	
	private void pruneSelectedItems() {
		// 删除重新设置的数据源中已经没有的项
		for (int i = selectedItems.size() - 1; i >= 0; i--) {
			HotelInputRequirementItemModel item = selectedItems.get(i);
			if (!displayItems.contains(item)) selectedItems.remove(i);
		}
	}
	
	@Override
	public int getCount() {
		return displayItems.size();
	}

	@Override
	public Object getItem(int position) {
		return displayItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		Object object = getItem(position);
		// Group names are Strings and map to type 0, options map to type 1, and anything else
		// falls back to 0. Both values must stay below getViewTypeCount.
		return object instanceof String ? 0 : object instanceof HotelInputRequirementItemModel ? 1 : 0;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		return type == 0 ? bindTextRow(position, convertView, parent) :
			type == 1 ? bindCheckRow(position, convertView, parent) : null;
	}
	
	private View bindTextRow(int position, View convertView, ViewGroup parent) {
		// A recycled view for type 0 only ever comes from another type-0 row built by
		// createTextView, so the TextView cast holds.
		String name = getItem(position).toString();
		TextView text = null;
		if (convertView != null) {
			text = (TextView) convertView;
			text.setText(name);
		} else {
			text = createTextView(name);
		}
		return text;
	}
	
	private TextView createTextView(String name) {
		TextView text = new TextView(context);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		text.setTextColor(context.getResources().getColor(R.color.gray_6));
		text.setText(name);
		text.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
		text.setGravity(Gravity.CENTER_VERTICAL);
		// Left padding only; vertical placement comes from the fixed height_45 height and
		// CENTER_VERTICAL gravity.
		text.setPadding(context.getResources().getDimensionPixelOffset(com.zt.hotel.R.dimen.margin_12), 0, 0, 0);
		text.setHeight(context.getResources().getDimensionPixelOffset(R.dimen.height_45));
		text.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		return text;
	}
	
	private View bindCheckRow(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching it, so the row gets the parent's layout
			// params while the ListView adds the row itself.
			convertView = inflater.inflate(com.zt.hotel.R.layout.layout_item_title_check, parent, false);
		}
		
		HotelInputRequirementItemModel item = (HotelInputRequirementItemModel) getItem(position);
		AppViewUtil.setText(convertView, com.zt.hotel.R.id.item_check_title, item.getContext()).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		IcoView box = (IcoView) convertView.findViewById(com.zt.hotel.R.id.item_check_box);
		// Checked state is recomputed from selectedItems on every bind, so a recycled row never
		// keeps the previous item's state.
		boolean selected = selectedItems.contains(item);
		box.setIconText("");
		box.setSelected(selected);
		box.setSelect(selected);
		box.setOnclickable(false);
		TextView title = (TextView) convertView.findViewById(com.zt.hotel.R.id.item_check_title);
		title.setSelected(selected);
		// A fresh listener on each bind keeps a recycled row acting on the item it now shows.
		convertView.setOnClickListener(new ItemClickListener(item));
		
		return convertView;
	}
	
	private class ItemClickListener implements View.OnClickListener {
		HotelInputRequirementItemModel item;
		
		public ItemClickListener(HotelInputRequirementItemModel item) {
			this.item = item;
		}
		
		/**
		 * Removes from inList every element found in shouldRemove. It iterates a toArray snapshot
		 * so the removals do not disturb the loop, and it returns at once when PubFun.isEmpty
		 * reports either list.
		 */
		private void removeContainedItems(List<HotelInputRequirementItemModel> shouldRemove, List<HotelInputRequirementItemModel> inList) {
			if (PubFun.isEmpty(shouldRemove) || PubFun.isEmpty(inList)) return;
			for (Object object: inList.toArray()) {
				if (shouldRemove.contains(object)) inList.remove(object);
			}
		}
		
		/**
		 * 查找包含指定项的同组项
		 */
		private List<HotelInputRequirementItemModel> findSpecialList(HotelInputRequirementItemModel item) {
			// Returns the option list of the first group that contains the item, or a new empty
			// list when none does, which turns the removal step into a no-op.
			for (HotelInputRequirementModel model: requirements) {
				if (model.getSpecialList().contains(item)) {
					return model.getSpecialList();
				}
			}
			return new ArrayList<>();
		}
		
        @Override
        public void onClick(View v) {
		    // Clicking an option that is already chosen changes nothing, so here a choice can only
		    // be replaced, not cleared. E.g. groups A{a1,a2} and B{b1} with selection [a1, b1]:
		    // clicking a2 removes a1 and appends a2, giving [b1, a2].
		    if (!selectedItems.contains(item)) {
                // 删除已选择的与自己同组的项
                removeContainedItems(findSpecialList(item), selectedItems);
                // 选择自己
                selectedItems.add(item);
	    
                notifyDataSetChanged();
            }
        }
	}
}
