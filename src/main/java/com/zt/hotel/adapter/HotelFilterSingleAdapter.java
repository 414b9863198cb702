/*
 * Backs a single-choice filter list whose first row is the 不限 node, followed by the caller's
 * nodes. A click on any row makes that node the only entry in selectedItems, passes the list to
 * the listener and redraws. getView marks selected rows with a tick image and a highlight color.
 * setSelectedNodes lets the caller restore a selection, falling back to 不限 when none is given.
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
import com.zt.hotel.model.HotelFilterNode;
import com.zt.hotel.util.HotelFilterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 列表Item：单选框
 */
public class HotelFilterSingleAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows in display order, starting with unlimitedNode after setItems.
     */
    private List<HotelFilterNode> items = new ArrayList<HotelFilterNode>();
    /**
     * Selection matched by equals; the same list is passed to the listener, so it reflects later
     * clicks.
     */
    private ArrayList<HotelFilterNode> selectedItems = new ArrayList<>();

    /**
     * One instance per adapter, so the 不限 row and the fallback selection are the same node.
     */
    private HotelFilterNode unlimitedNode;
    private HotelFilterListener listener;
    /**
     * Written only by setSelectedNodes and exposed through getSelectedIndex; getView highlights by
     * selectedItems instead.
     */
    private int selectedIndex = 0;//默认选中第一个

    public HotelFilterSingleAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        unlimitedNode = new HotelFilterNode();
        unlimitedNode.setName("不限");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public HotelFilterNode getNodeAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getNodeAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not notify; the old rows stay visible until a later notifying call.
     */
    public void clearItems() {
        items.clear();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Example: nodes [A, B] give rows [不限, A, B]; null gives only [不限].
     */
    public void setItems(List<HotelFilterNode> nodes) {
        items.clear();
        items.add(unlimitedNode);// 不限

        if (nodes != null) {
            items.addAll(nodes);
        }

        notifyDataSetChanged();
    }

    public void setSelectedNodes(List<HotelFilterNode> nodes, boolean selectFirstNode) {
        this.selectedItems.clear();

        // No selection means 不限 alone; selectedIndex is left unchanged on this path.
        if (nodes == null || nodes.size() < 1) {
            selectedItems.add(unlimitedNode);
        } else {
            this.selectedItems.addAll(nodes);

            // Example: rows [不限, A, B] and nodes [B] set selectedIndex 2; a first node missing
            // from the rows gives -1, clamped to 0. Several nodes can be passed, so the list can
            // hold more than one selection until the next click.
            if (selectFirstNode && items.size() > 0) {
                this.selectedIndex = items.indexOf(nodes.get(0));

                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
            }
        }

        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final HotelFilterNode node = getNodeAt(position);

        SingleChoiceViewHolder holder;

        // The holder is cached in the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_filter_single_choice, null);

            holder = new SingleChoiceViewHolder();

            holder.selectedImage = (ImageView)convertView.findViewById(R.id.selected_image);

            holder.nameText = (TextView)convertView.findViewById(R.id.name_text);

            convertView.setTag(holder);
        } else {
            holder = (SingleChoiceViewHolder)convertView.getTag();
        }

        holder.nameText.setText(node.getName());

        // Both branches set visibility and color because a reused view may still show the previous
        // row's state.
        if (selectedItems.contains(node)) {
            holder.selectedImage.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.ty_green_zx_blue));
        } else {
            holder.selectedImage.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_2));
        }
        // 设置Item点击响应
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 清空其他选择
                selectedItems.clear();
                selectedItems.add(node);

                // 执行回调
                if (listener != null) {
                    listener.onFilterChanged(selectedItems);
                }

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public void setListener(HotelFilterListener listener) {
        this.listener = listener;
    }

    public static class SingleChoiceViewHolder {
        ImageView selectedImage;
        TextView nameText;
    }
}
