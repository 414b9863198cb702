/*
 * Shows a single-choice list of location filters: an unlimited entry, then an airport heading
 * followed by type 1 nodes, then a train station heading followed by type 2 nodes, each heading
 * present only when it has nodes. setNodes builds that list, and setSelectedNodes sets which nodes
 * show as selected. getView draws headings in gray with no check mark and no click action. Tapping
 * any other row makes it the only selected node, reports the selection to the listener and redraws
 * the list.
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

public class HotelFilterAdapter extends BaseAdapter {

    private List<HotelFilterNode> nodes = new ArrayList<>();
    private ArrayList<HotelFilterNode> selectedNodes = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    /**
     * Built once per adapter and reused across setNodes calls; getView tells heading rows apart by
     * comparing nodes with airportNode and stationNode through equals.
     */
    private HotelFilterNode unlimitedNode;
    private HotelFilterNode airportNode;
    private HotelFilterNode stationNode;
    /**
     * Position in nodes of the first selected node, set only by setSelectedNodes for location
     * selections; it is 0 when that node isn't found and otherwise keeps the value from an earlier
     * call.
     */
    private int selectedIndex=0;

    private HotelFilterListener listener;

    public HotelFilterAdapter(Context c) {
        this.context = c;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        unlimitedNode = new HotelFilterNode();
        unlimitedNode.setName("不限");

        airportNode = new HotelFilterNode();
        airportNode.setName("机场");

        stationNode = new HotelFilterNode();
        stationNode.setName("火车站");
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    public HotelFilterNode getNode(int i) {
        return nodes.get(i);
    }

    @Override
    public Object getItem(int position) {
        return getNode(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void clear() {
        nodes.clear();
    }

    public void removeAt(int position) {
        nodes.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Example: data [airport A, station S, airport B] gives [unlimitedNode, airportNode, A, B,
     * stationNode, S]; input order is kept within each group, nodes of any other type are dropped,
     * and null data leaves only the unlimited entry.
     */
    public void setNodes(List<HotelFilterNode> data) {

        nodes.clear();
        nodes.add(unlimitedNode);

        if (data != null) {
            List<HotelFilterNode> airports = new ArrayList<>();
            List<HotelFilterNode> stations = new ArrayList<>();

            for (HotelFilterNode node : data) {
                if (node.getType() == 1) {
                    airports.add(node);
                } else if (node.getType() == 2) {
                    stations.add(node);
                }
            }

            if (!airports.isEmpty()) {
                nodes.add(airportNode);
                nodes.addAll(airports);
            }

            if (!stations.isEmpty()) {
                nodes.add(stationNode);
                nodes.addAll(stations);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Null or empty data selects the unlimited entry.
     */
    public void setSelectedNodes(List<HotelFilterNode> data,boolean isLocationNode) {
        selectedNodes.clear();

        if (data == null || data.size() < 1) {
            selectedNodes.add(unlimitedNode);
        } else {
            selectedNodes.addAll(data);
            if (isLocationNode && nodes.size() > 0){
                // Lookup uses equals on the first selected node, and -1 becomes 0, the unlimited
                // row once setNodes has run; while nodes is empty, selectedIndex is left
                // unchanged.
                selectedIndex= nodes.indexOf(data.get(0));
                if (selectedIndex < 0){
                    selectedIndex = 0;
                }
            }
        }
        notifyDataSetChanged();
    }
    public int getSelectedIndex(){
        return selectedIndex;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final HotelFilterNode node = getNode(i);

        FilterViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_filter_single_choice, null);
            holder = new FilterViewHolder();
            holder.photoView = (ImageView) view.findViewById(R.id.selected_image);
            holder.nameView = (TextView) view.findViewById(R.id.name_text);
            view.setTag(holder);
        } else {
            holder = (FilterViewHolder) view.getTag();
        }

        holder.nameView.setText(node.getName());
        // Headings get no check mark and the gray_9 color, whatever the selection.
        if (node.equals(airportNode) || node.equals(stationNode)) {
            holder.photoView.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_9));
        } else {
            // contains uses equals, so a node from another list that equals a shown one marks that
            // row as selected.
            if (selectedNodes.contains(node)) {
                holder.photoView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.ty_green_zx_blue));
            } else {
                holder.photoView.setVisibility(View.GONE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_2));
            }
        }

        if (!(node.equals(airportNode) || node.equals(stationNode))) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first keeps the choice single; the listener receives selectedNodes
                    // itself, not a copy, so its contents change on the next tap.
                    selectedNodes.clear();
                    selectedNodes.add(node);
                    if (listener != null) {
                        listener.onFilterChanged(selectedNodes);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            // a recycled row may still carry the listener of a previous node
            view.setOnClickListener(null);
        }

        return view;
    }

    static class FilterViewHolder {
        ImageView photoView;
        TextView nameView;
    }

    public void setListener(HotelFilterListener listener) {
        this.listener = listener;
    }
}
