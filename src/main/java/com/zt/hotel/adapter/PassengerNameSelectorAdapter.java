/*
 * Lets the user pick occupant names from a list of passenger names with duplicates removed,
 * allowing at most maxSelect picks. Names arrive through setPassengers and the current choice
 * through setSelectedNames. Both call moveSelectedToTop, which places the selected names first in
 * the shared list from CommonAdapter. Tapping a row toggles its name, and adding one beyond the
 * limit shows maxHintMessage as a toast instead.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zt.base.model.PassengerModel;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.hotel.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 酒店下单页 入住人选择列表适配器
 */
public class PassengerNameSelectorAdapter extends CommonAdapter {

    /**
     * Key for View.setTag(int, Object), used to store each row's name on its view so the shared
     * click listener knows which name was tapped.
     */
    final int tagKey = 0x20170418;
    private final List<String> selectedNames = new ArrayList<>();
    private String maxHintMessage = "每间房只需选择一位乘客人";
    private int maxSelect = 1;

    public PassengerNameSelectorAdapter(Context context) {
        super(context, null, R.layout.list_item_passenger_selector);
    }

    /**
     * Duplicate names merge through a HashSet, so the list order follows the set, not the input.
     * When PubFun.isEmpty reports the data empty, the previous list is left as it was.
     */
    public void setPassengers(List<PassengerModel> data) {
        if (!PubFun.isEmpty(data)) {
            List<String> passengerNames = new ArrayList<>();
            Set<String> nameSet = new HashSet<>();
            for (PassengerModel model : data) {
                nameSet.add(model.getPassengerName());
            }
            passengerNames.addAll(nameSet);
            super.setListData(passengerNames);
            moveSelectedToTop();
        }
    }

    public void setSelectedNames(List<String> names) {
        this.selectedNames.clear();
        if (!PubFun.isEmpty(names)) {
            this.selectedNames.addAll(names);
        }
        moveSelectedToTop();
    }

    /**
     * Inserts the selected names at the front in their own order, then walks back from the end
     * down to index count and removes the later copies. Example: list [A, B, C] with [C] selected
     * becomes [C, A, B, C] and then [C, A, B]. A selected name missing from the list is still
     * inserted, and no refresh is sent here.
     */
    private void moveSelectedToTop() {
        int count = selectedNames.size();
        for (int i = count - 1; i >= 0; i--) {
            String name = selectedNames.get(i);
            mListData.add(0, name);
        }
        for (int i = mListData.size() - 1; i >= count; i--) {
            String name = (String) mListData.get(i);
            if (selectedNames.contains(name)) {
                mListData.remove(i);
            }
        }
    }

    /**
     * Returns the live selection list, which the click listener keeps changing.
     */
    public List<String> getSelectedNames() {
        return this.selectedNames;
    }

    public void setMaxSelect(int selectLimit) {
        this.maxSelect = selectLimit;
    }

    public void setMaxHintMessage(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            this.maxHintMessage = hint;
        }
    }

    @Override
    protected void convert(CommonViewHolder holder, Object obj) {
        String passengerName = (String) obj;
        bindItem(holder, passengerName);
    }

    protected void bindItem(CommonViewHolder holder, String name) {
        holder.setText(R.id.selector_name, name);
        IcoView checkBox = (IcoView) holder.getView(R.id.selector_check_box);
        checkBox.setSelect(selectedNames.contains(name));
        View convertView = holder.getmConvertView();

        convertView.setOnClickListener(clickListener);
        convertView.setTag(tagKey, name);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String value = (String) v.getTag(tagKey);

            if (!TextUtils.isEmpty(value)) {
                // A selected name is removed on tap. An unselected name is added only while fewer
                // than maxSelect are chosen, so with the default limit of 1 the first choice has
                // to be unticked before another can be picked.
                if (selectedNames.contains(value)) {
                    selectedNames.remove(value);
                } else {
                    // 如果超过选择上限，提示
                    int currentSelected = selectedNames.size();
                    if (currentSelected >= maxSelect) {
                        ToastView.showToast(maxHintMessage, v.getContext());
                    } else {
                        selectedNames.add(value);
                    }
                }
                notifyDataSetChanged();
            }
        }
    };
}
