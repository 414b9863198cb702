/*
 * Shows filter options as toggle chips, several of which can be chosen at once, plus a "不限" entry
 * that excludes all others. Each click edits selectedModels in place, refreshes the rows and
 * passes that same list to the registered listener. The "不限" choice is recognised by its name, not
 * by object identity. Whenever the selection becomes empty it is refilled with anyOption, so the
 * listener is never handed an empty list.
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
import com.zt.hotel.model.NameValueModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NameValueFilterAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<NameValueModel> starModels = new ArrayList<NameValueModel>();
    private List<NameValueModel> selectedModels = new ArrayList<NameValueModel>();
    private OnSelectionChangedListener listener;
    /**
     * Placeholder selection used whenever the list would otherwise be empty. Its name is "不限", so
     * the name checks in onClick treat it like the "不限" row.
     */
    private NameValueModel anyOption;

    public NameValueFilterAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        anyOption = new NameValueModel();
        anyOption.setValue("");
        anyOption.setName("不限");
    }

    @Override
    public int getCount() {
        return starModels.size();
    }

    @Override
    public Object getItem(int position) {
        return getFilterModel(position);
    }

    public NameValueModel getFilterModel(int position) {
        return starModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears without notifying.
     */
    public void clearFilters(){
        starModels.clear();
    }

    public void removeFilter(int index){
        starModels.remove(index);
        notifyDataSetChanged();
    }

    public void setStarModels(List<NameValueModel> orders) {
        starModels.clear();
        starModels.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Copies the given models. Highlighting below uses contains, so a row lights up when its model
     * equals an entry here.
     */
    public void setSelectedModels(List<NameValueModel> models) {
        selectedModels.clear();
        selectedModels.addAll(models);
        notifyDataSetChanged();
    }

    public static class FilterViewHolder {
        TextView nameText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NameValueModel model = getFilterModel(position);
        final FilterViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_filter_star, null);
            holder = new FilterViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);

            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        holder.nameText.setText(model.getName());

        // Selected rows get white text on the theme's rounded background; other rows get gray text
        // on a bordered white background.
        if (selectedModels.contains(model)) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
            holder.nameText.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.bg_maincolor_four_oval));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_2));
            holder.nameText.setBackgroundResource(R.drawable.bg_white_stroke_linecolor_four_oval);
        }
        
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Tapping "不限" wipes every choice; the empty check below then puts anyOption back.
                if ("不限".equals(model.getName())) {
                    selectedModels.clear();
                } else {
                    // Other rows toggle. E.g. with selection [不限], tapping option X gives [不限, X],
                    // and the loop strips 不限, leaving [X]. Tapping X again empties the list, and
                    // anyOption is re-added.
                    if (selectedModels.contains(model)) {
                        selectedModels.remove(model);
                    } else {
                        selectedModels.add(model);
                        // the "不限" row given through setSelectedModels is another object than anyOption
                        for (Iterator<NameValueModel> it = selectedModels.iterator(); it.hasNext(); ) {
                            if ("不限".equals(it.next().getName())) it.remove();
                        }
                    }
                }
                if (selectedModels.size() == 0) {
                    selectedModels.add(anyOption);
                }
                notifyDataSetChanged();
                // The listener receives the adapter's own list, not a copy, so any change it makes
                // alters the selection.
                listener.onSelectionChanged(selectedModels);
            }
        });

        return convertView;
    }
    
    /**
     * onClick calls this listener on every tap.
     */
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }
    
    public interface OnSelectionChangedListener {
        public void onSelectionChanged(List<NameValueModel> models);
    }
}
