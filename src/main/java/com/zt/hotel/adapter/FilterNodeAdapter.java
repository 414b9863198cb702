/*
 * Backs a list view with a list of HotelFilterNode entries, showing each node's name and
 * highlighting the row at one selected position. Callers fill it through setItems or removeItem,
 * which refresh the view, and move the highlight through setSelectedIndex; getView reads both the
 * list and the index on every bind.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelFilterNode;

import java.util.ArrayList;
import java.util.List;

public class FilterNodeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned list: setItems copies entries into it instead of keeping the caller's list.
     */
    private List<HotelFilterNode> items = new ArrayList<HotelFilterNode>();
    /**
     * A position, not a node; starts at 0 so the first row is highlighted by default, and
     * removeItem leaves it unchanged.
     */
    private int selectedIndex = 0;

    public FilterNodeAdapter(Context context) {
    	this.context = context;
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    @Override
    public int getCount() {
        return items.size();
    }
    
    public HotelFilterNode getNode(int position){
    	return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getNode(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Does not call notifyDataSetChanged, so the view keeps showing the old rows until some later
     * refresh.
     */
    public void  clearItems(){
    	items.clear();
    }

    public void removeItem(int index) {
		items.remove(index);
		this.notifyDataSetChanged();
	}

    /**
     * A null argument just empties the list and refreshes.
     */
    public void setItems(List<HotelFilterNode> items){
    	this.items.clear();
    	if(items != null){
    		this.items.addAll(items);
    	}
    	this.notifyDataSetChanged();
    }
    
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }
    
    public int getSelectedIndex(){
    	return this.selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	HotelFilterNode node = getNode(position);
    	ViewHolder2 holder;
        // Rows are recycled: a row is inflated only when none is passed in, and its holder is kept
        // in the view tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_filter_group, null);
            holder = new ViewHolder2();
            holder.nameView = (TextView) convertView.findViewById(R.id.name_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        holder.nameView.setText(node.getName());
        // Both branches set text color and background, because a recycled row may still carry the
        // other state.
        if (selectedIndex == position) {
        	holder.nameView.setTextColor(ThemeUtil.getAttrsColor(context,R.attr.ty_green_zx_blue));
        	holder.nameView.setBackgroundResource(R.drawable.bg_hotel_filter_list_item_p);
        } else {
        	holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_2));
        	holder.nameView.setBackgroundResource(R.drawable.bg_hotel_filter_list_item);
        }
        return convertView;
    }
    
    public static class ViewHolder2{
        TextView nameView;
    }
}
