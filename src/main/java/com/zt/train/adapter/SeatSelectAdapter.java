/*
 * Lists seat options with a check icon each, where row 0 acts as a select-all entry. setItems
 * supplies the rows together with the caller's set of selected codes. Each tap changes that set in
 * place, redraws, and reports the set and the tapped position to the SelectionListener. getView
 * derives every check state from that set.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.model.CodeNameModel;
import com.zt.base.uc.IcoView;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SeatSelectAdapter extends BaseAdapter {
    public Context context;
    private LayoutInflater inflater;

    //座位列表
    private ArrayList<CodeNameModel> items = new ArrayList<CodeNameModel>();
    /**
     * Held by reference, not copied, so the caller sees every change. getView needs it set, and
     * that happens only through setItems with a non-empty list.
     */
    private HashSet<String> selectedCodes;
    private boolean allSelected;
    private SelectionListener listener;

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * 构造方法
     */
    public SeatSelectAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public CodeNameModel getItemAt(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void clear() {
        items.clear();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows rather than replacing them. A null or empty list is ignored, and
     * so is the code set passed with it.
     */
    public void setItems(List<CodeNameModel> selectedItems, HashSet<String> selectedCodes) {
        if(selectedItems!=null && selectedItems.size()>0) {
            items.addAll(selectedItems);
            this.selectedCodes = selectedCodes;
            notifyDataSetChanged();
        }
    }

    public class SeatViewHolder {
        IcoView checkIcon;
        TextView nameView;
    }

    // Row 0 is the "select all" entry
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CodeNameModel item = getItemAt(position);
        SeatViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_monitor_select_seat, null);
            holder = new SeatViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.checkText);
            holder.checkIcon = (IcoView) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (SeatViewHolder) convertView.getTag();
        }
        holder.nameView.setText(item.getName());
        if (position == 0) {
            // Select-all shows as checked when the set holds one code for each row besides row 0;
            // with four rows, three selected codes check it.
            if (selectedCodes.size() == getCount() - 1) {
                holder.checkIcon.setSelect(true);
            } else {
                holder.checkIcon.setSelect(false);
            }
        } else {
            if (selectedCodes.contains(item.getCode())) {
                holder.checkIcon.setSelect(true);
            } else {
                holder.checkIcon.setSelect(false);
            }
        }
        allSelected = holder.checkIcon.isSelect();
        // A new listener is attached on every bind, so it captures this call's position and item
        // even when the view is recycled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position==0) {
                    // Tapping row 0 when everything is checked clears the set; otherwise the set
                    // is refilled with each item's non-empty code.
                    allSelected = selectedCodes.size() == getCount() - 1;
                    if (allSelected) {
                        selectedCodes.clear();
                    } else {
                        selectedCodes.clear();
                        for (CodeNameModel codeNameModel : items) {
                            if (!TextUtils.isEmpty(codeNameModel.getCode())) {
                                selectedCodes.add(codeNameModel.getCode());
                            }
                        }
                    }
                } else {
                    // Any other row toggles its own code in the set.
                    if(selectedCodes.contains(item.getCode())) {
                        selectedCodes.remove(item.getCode());
                    } else {
                        selectedCodes.add(item.getCode());
                    }
                }
                notifyDataSetChanged();
                listener.onSelectionChanged(selectedCodes,position);
            }
        });
        return convertView;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener{
        void onSelectionChanged(HashSet<String> selectedCodes, int selectedPosition);
    }
}
