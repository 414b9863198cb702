/*
 * Backs a multi-choice filter list whose first row is the 不限 node and, for group types 0, 1 and 2,
 * whose second row is a matching "all" node, followed by the caller's nodes. getView draws those
 * leading rows with a tick image and the rest with a checkbox. Each row's click handler edits the
 * shared selectedItems list, reports it to the listener and redraws. Picking 不限 or an "all" node
 * clears the rest, while adding an ordinary node removes 不限 and the current group's "all" node.
 * setGroupItems should run before the list is shown, because groupType decides which "all" node a
 * click removes.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.uc.IcoView;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelFilterNode;
import com.zt.hotel.util.HotelFilterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 列表Item：多选框
 */
public class HotelFilterMultiAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows in display order; setGroupItems rebuilds it, and the position in getView indexes it
     * directly.
     */
    private List<HotelFilterNode> items = new ArrayList<HotelFilterNode>();
    /**
     * Current selection, compared with equals; it is handed to the listener as is, so the listener
     * sees later clicks change it.
     */
    private ArrayList<HotelFilterNode> selectedItems = new ArrayList<>();
    /**
     * Built once per adapter and reused across setGroupItems calls, so selection checks keep
     * matching the same instances.
     */
    private HotelFilterNode unlimitedNode, otherBrandNode, economyChainNode, luxuryChainNode;
    private HotelFilterListener listener;
    /**
     * -1 until set; any value other than 0, 1 or 2 adds no "all" row and makes clicks remove only
     * 不限.
     */
    private int groupType = -1;
    /**
     * Only written by setSelectedNodes and read back through getSelectedIndex; getView does not
     * use it.
     */
    private int selectedIndex = 0;//默认选中第一个

    public HotelFilterMultiAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        unlimitedNode = new HotelFilterNode();
        unlimitedNode.setName("不限");

        otherBrandNode = new HotelFilterNode();
        otherBrandNode.setName("全部其它品牌酒店");

        economyChainNode = new HotelFilterNode();
        economyChainNode.setName("全部快捷连锁酒店");

        luxuryChainNode = new HotelFilterNode();
        luxuryChainNode.setName("全部高端连锁酒店");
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
     * Does not notify the list view, so the change shows only after a later notifying call.
     */
    public void clearItems() {
        items.clear();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }
    //设置分组Type
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Example: groupType 1 with nodes [A, B] gives rows [不限, 全部快捷连锁酒店, A, B]; the previous rows
     * are discarded.
     */
    public void setGroupItems(int groupType, List<HotelFilterNode> nodes) {
        this.groupType = groupType;
        items.clear();
        items.add(unlimitedNode);// 不限
        if(groupType == 0){
            items.add(otherBrandNode);// 全部其它品牌酒店
        }else if(groupType == 1){
            items.add(economyChainNode);// 全部快捷连锁酒店
        }else if(groupType == 2){
            items.add(luxuryChainNode);// 全部高端连锁酒店
        }
        items.addAll(nodes);
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection; a null or empty list falls back to 不限 alone, and selectedIndex then
     * keeps its old value.
     */
    public void setSelectedNodes(List<HotelFilterNode> nodes, boolean selectFirstNode) {
        this.selectedItems.clear();

        if (nodes == null || nodes.size() < 1) {
            selectedItems.add(unlimitedNode);
        } else {
            this.selectedItems.addAll(nodes);

            // Example: rows [不限, all, A, B] and nodes [B] set selectedIndex to 3; a first node not
            // in the rows gives -1, clamped to 0.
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

        MultiChoiceViewHolder holder;

        // Recycled rows reuse their holder, so every branch below must set the visibility of both
        // views and the text color.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_filter_multi_choice, null);

            holder = new MultiChoiceViewHolder();

            holder.selectedImage = (ImageView)convertView.findViewById(R.id.selected_image);

            holder.nameText = (TextView)convertView.findViewById(R.id.name_text);
            holder.checkBox = (IcoView) convertView.findViewById(R.id.checkBox);

            convertView.setTag(holder);
        } else {
            holder = (MultiChoiceViewHolder)convertView.getTag();
        }

        holder.nameText.setText(node.getName());
        // Position checks keep the single-choice look to the first row and to an "all" node
        // sitting in the second row; an ordinary node at position 1 still gets a checkbox.
        if(position == 0 || ((position == 1)&&(
                (luxuryChainNode.equals(node)) || ((economyChainNode.equals(node))) || ((otherBrandNode.equals(node))))))//0:不限，1:全部其它品牌酒店/全部快捷连锁酒店/全部高端连锁酒店,使用单选方式实现
        {
            holder.checkBox.setVisibility(View.GONE);
            if (selectedItems.contains(node)) {
                holder.selectedImage.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.ty_green_zx_blue));
            } else {
                holder.selectedImage.setVisibility(View.GONE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_2));
            }
        }
        else
        {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.selectedImage.setVisibility(View.GONE);
            if (selectedItems.contains(node)) {
                holder.checkBox.setSelect(true);
                holder.nameText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.ty_green_zx_blue));
            } else {
                holder.checkBox.setSelect(false);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_2));
            }
        }
        // 设置Item点击响应
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (node.equals(unlimitedNode)) {// 当前选择为不限
                    // 清空其他选择
                    selectedItems.clear();
                    selectedItems.add(node);
                } else if (luxuryChainNode.equals(node) || (economyChainNode.equals(node)) || (otherBrandNode.equals(node))){
                    // 当前选择为全部条件，清空其他选择
                    selectedItems.clear();
                    selectedItems.add(node);
                }else {// 当前选择为普通条件
                    // Ordinary nodes toggle; only adding one clears 不限 and the "all" node of the
                    // current groupType.
                    if (selectedItems.contains(node)) {
                        selectedItems.remove(node);
                    } else {
                        selectedItems.add(node);
                        // 移除已选中的不限及全部条件
                        selectedItems.remove(unlimitedNode);
                        if(groupType == 0){
                            selectedItems.remove(otherBrandNode);
                        }else if(groupType == 1){
                            selectedItems.remove(economyChainNode);
                        }else if(groupType == 2){
                            selectedItems.remove(luxuryChainNode);
                        }
                    }
                }

                // Example: with only A selected, clicking A empties the list, and 不限 is put back
                // so a click never leaves the selection empty.
                if (selectedItems.size() == 0) {
                    selectedItems.add(unlimitedNode);
                }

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

    /**
     * Caches the row's views in the row's tag so findViewById runs only when a row is first
     * inflated.
     */
    public static class MultiChoiceViewHolder {
        ImageView selectedImage;
        TextView nameText;
        IcoView checkBox;
    }
}
