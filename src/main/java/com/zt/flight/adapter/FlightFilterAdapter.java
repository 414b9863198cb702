/*
 * List adapter for a multi-select filter whose first row means "no limit". The adapter keeps the
 * row labels and a set of selected labels, and each row's check mark is drawn from that set. A row
 * click updates the set according to selection rules, refreshes the list and then reports the same
 * set object to the listener. Position 0 is treated as the "no limit" row by position, so for its
 * check mark to show, its label must equal defaultLabel.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.uc.IcoView;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.HashSet;

public class FlightFilterAdapter extends BaseAdapter {

    private ArrayList<String> items = new ArrayList<String>();

    /**
     * Holds labels, not positions. A non-empty selection either is exactly {defaultLabel} or does
     * not contain it.
     */
    private HashSet<String> selected = new HashSet<String>();

    private LayoutInflater inflater;

    /**
     * The label stored when the selection falls back to "no limit", and it can be replaced with
     * setDefaultLabel.
     */
    private String defaultLabel = "不限";

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    public static class FilterViewHolder {
        TextView label;
        IcoView checkIcon;
    }

    public FlightFilterAdapter(Context context) {
        super();
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }


    public String getItemText(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Unlike the other mutators, this one does not call notifyDataSetChanged.
     */
    public void clearItems() {
        items.clear();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setDefaultLabel(String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    public void setSelected(HashSet<String> sets) {
        selected.clear();
        // Copies the given labels, so the caller's set is not kept, and a null set throws.
        selected.addAll(sets);
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<String> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String itemText = getItemText(position);
        FilterViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_flight_filter, null);
            viewHolder = new FilterViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.txtView);
            viewHolder.checkIcon = (IcoView) convertView.findViewById(R.id.checkBox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView.getTag();
        }

        final FilterViewHolder finalHolder = viewHolder;
        // The listener is reattached on every bind so that it captures this row's current position
        // and label.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isCurrentSelected = finalHolder.checkIcon.isSelect();
                // Tapping the "no limit" row when it is unchecked resets the selection to the
                // default label alone, and tapping it when it is already checked changes nothing.
                if (position == 0) {//不限
                    if (!isCurrentSelected) {
                        selected.clear();
                        selected.add(defaultLabel);
                        notifyDataSetChanged();
                    }
                } else {
                    // Any other row toggles its label, and selecting it also removes the default
                    // label.
                    if (selected.contains(itemText)) {
                        selected.remove(itemText);
                    } else {
                        selected.add(itemText);
                        selected.remove(defaultLabel);
                    }
                    notifyDataSetChanged();
                }

                // Deselecting the last specific label leaves the set empty, so the default is put
                // back. For example, {A} with A tapped becomes {} and then {defaultLabel}.
                if (selected.size() == 0) {
                    selected.add(defaultLabel);
                }

                if (listener != null) {
                    // The listener receives the adapter's own set, so any change the listener
                    // makes to it changes this adapter's selection.
                    listener.onFilterChanged(selected);
                }

            }
        });
        if (selected.contains(itemText)) {
            viewHolder.checkIcon.setSelect(true);
        } else {
            viewHolder.checkIcon.setSelect(false);
        }
        viewHolder.label.setText(itemText);
        return convertView;
    }


    public interface OnFilterChangeListener {
        void onFilterChanged(HashSet<String> selected);
    }

    private OnFilterChangeListener listener;

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

}
