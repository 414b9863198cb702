/*
 * Backs a list of filter groups in which one row is marked as current by selectedIndex, and rows
 * whose group is in selectedItems show a small dot. Callers set the groups with setItems, then
 * mark the current row with setSelectedIndex or derive it from a selection with setSelectedItems.
 * Each of these notifies, so getView redraws the colors and dots.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.hotel.model.HotelFilterGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 列表Item：根节点
 */
public class HotelFilterRootAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Groups in display order; the position passed to getView indexes it directly.
     */
    private List<HotelFilterGroup> items = new ArrayList<HotelFilterGroup>();
    /**
     * Groups that show the dot, matched by equals; membership is independent of selectedIndex.
     */
    private List<HotelFilterGroup> selectedItems = new ArrayList<HotelFilterGroup>();
    /**
     * Position of the highlighted row; nothing checks it against the item count, so a value past
     * the end highlights no row.
     */
    private int selectedIndex = 0;//默认选择第一个

    public HotelFilterRootAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public HotelFilterGroup getGroupAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getGroupAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not notify, so the list keeps showing old rows until a later notifying call.
     */
    public void clearItems() {
        items.clear();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * A null list leaves the adapter empty; entries are copied in, so later changes to the
     * caller's list do not show here.
     */
    public void setItems(List<HotelFilterGroup> items) {
        this.items.clear();

        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Replaces the dot set; selectedIndex moves only when selectFirst is true and both lists are
     * non-empty. Example: items [G0, G1, G2] and selection [G2, G0] give selectedIndex 2; a first
     * group not in items gives -1, clamped to 0.
     */
    public void setSelectedItems(List<HotelFilterGroup> selectedItems, boolean selectFirst) {
        this.selectedItems.clear();

        if (selectedItems != null) {
            this.selectedItems.addAll(selectedItems);
        }

        if(selectFirst && this.items.size()>0 && selectedItems != null && selectedItems.size()>0){
            this.selectedIndex = this.items.indexOf(selectedItems.get(0));

            if(this.selectedIndex < 0){
                this.selectedIndex = 0;
            }

        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HotelFilterGroup group = getGroupAt(position);

        RootViewHolder holder;

        // Recycled rows keep their holder, so both the highlight and the dot are reset on every
        // bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_filter_root, null);

            holder = new RootViewHolder();

            holder.pointView = convertView.findViewById(R.id.filter_root_point);
            holder.titleText = (TextView)convertView.findViewById(R.id.filter_root_txt);
            holder.rootLayout = (RelativeLayout)convertView.findViewById(R.id.filter_root_rlay);
            convertView.setTag(holder);

        }else {
            holder = (RootViewHolder)convertView.getTag();
        }

        // 设置数据
        holder.titleText.setText(group.getTitle());

        // The current row gets a white background and gray_2 text, the others bg_color and gray_6;
        // both are set each time because views are reused.
        if (selectedIndex == position) {// 当前选中
            holder.titleText.setTextColor(context.getResources().getColor(R.color.gray_2));
            holder.rootLayout.setBackgroundResource(R.color.white);
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.gray_6));
            holder.rootLayout.setBackgroundResource(R.color.bg_color);
        }

        if (selectedItems.contains(group)) {// 小红点显示
            holder.pointView.setVisibility(View.VISIBLE);
        } else {// 小红点隐藏
            holder.pointView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class RootViewHolder {
        View pointView;
        TextView titleText;
        RelativeLayout rootLayout;
    }
}
