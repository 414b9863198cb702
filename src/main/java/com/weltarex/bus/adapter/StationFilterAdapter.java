/*
 * Lists station names as a multi-select filter whose position 0 is an "unlimited" option; the
 * chosen names are kept in one set shared by all rows. The set starts with the unlimited label.
 * Selecting any station removes the label, tapping position 0 resets the set to the label alone,
 * and a set emptied by deselecting is refilled with the label at the next bind. Row clicks change
 * the set and redraw, and each checkbox shows whether its name is in the set.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.BaseActivity;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class StationFilterAdapter extends BaseListAdapter<String> {
    /**
     * Keyed by the station text shown, so duplicate names in the list share one checked state.
     */
    private HashSet<String> selectedStations = new HashSet<>();/* 存放被选中的站 */
    private String allOptionLabel;

    public StationFilterAdapter(Context context) {
        super(context);
        allOptionLabel = context.getResources().getString(R.string.bus_unlimited);
        selectedStations.add(allOptionLabel);
    }

    /**
     * Empties the list without calling notifyDataSetChanged; addAll with notify false likewise
     * allows several changes before one redraw.
     */
    @Override
    public void clear() {
        this.items.clear();
    }

    public void removeAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<String> busList, boolean notify) {
        if (null != busList) {
            this.items.addAll(busList);
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String destination = this.getItem(position);
        StationFilterHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.list_item_filtrate_station, null);
            holder = new StationFilterHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txtView);
            holder.divider = convertView.findViewById(R.id.line);
            holder.checkBox = (IcoView) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (StationFilterHolder) convertView.getTag();
        }
        if(position == 0){
            holder.divider.setVisibility(View.VISIBLE);
        }else{
            holder.divider.setVisibility(View.GONE);
        }

        final StationFilterHolder holderCopy = holder;

        // 对于每条Item的监听
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The checkbox state comes from the last bind, so tapping an unlimited row that is
                // already checked changes nothing.
                boolean selected = holderCopy.checkBox.isSelect();
                if(position == 0){
                    if(!selected){/* 选中"不限"父条目,清空其他已经选中的 */
                        selectedStations.clear();
                        selectedStations.add(allOptionLabel);
                        notifyDataSetChanged();
                    }
                }else{
                    if (selectedStations.contains(destination)) {
                        selectedStations.remove(destination);
                    } else {
                        // Adding a station logs an event through the hosting activity, so context
                        // must be a BaseActivity; the unlimited label is then dropped.
                        selectedStations.add(destination);
                        ((BaseActivity)context).addUmentEventWatch("from_station",destination);
                        selectedStations.remove(allOptionLabel);
                    }
                    notifyDataSetChanged();
                }

            }
        });

        // A set emptied by deselecting the last station gets the unlimited label back here, at the
        // next bind.
        if(selectedStations.size() == 0){
            selectedStations.add(allOptionLabel);
        }
        if (selectedStations.contains(destination)) {
            holder.checkBox.setSelect(true);
        } else {
            holder.checkBox.setSelect(false);
        }
        holder.nameText.setText(destination);
        return convertView;
    }

    public void setSelectedStations(HashSet<String> lines) {
        // HashSet.clone makes a shallow copy, so later changes to the caller's set and to this one
        // stay separate.
        this.selectedStations = (HashSet<String>)lines.clone();
        notifyDataSetChanged();
    }

    /**
     * Returns the live set rather than a copy, so a caller's changes alter what rows show at the
     * next redraw.
     */
    public HashSet<String> getSelectedStations() {
        return this.selectedStations;
    }

    /**
     * A non-empty keyword drops the unlimited label without redrawing; if that empties the set,
     * the label returns at the next bind.
     */
    public void removeUnlimitedOption(String keyword){
        if(!StringUtil.emptyOrNull(keyword)){
            this.selectedStations.remove(allOptionLabel);
        }
    }

    public static class StationFilterHolder {
        TextView nameText;
        View divider;
        IcoView checkBox;
    }
}
