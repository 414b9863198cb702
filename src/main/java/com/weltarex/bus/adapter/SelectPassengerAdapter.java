/*
 * Lists saved passengers with a check mark and lets the user pick travellers, tracking the choice
 * as passenger IDs turned into strings in selectedIds. setData or setDataWithMode supplies the
 * list, the current choice, single or multiple selection, the ticket cap and the allowed passport
 * types. getView then styles each row as active or inactive from ticket type, mode and passport
 * type, and installs click handlers. A row tap checks the passenger's details, changes the
 * selection within the cap and reports the whole selection through selectionListener. Inactive
 * styling also drops the passenger from selectedIds, so rendering itself can shrink the selection.
 */
package com.weltarex.bus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltarex.bus.R;
import com.zt.base.model.PassengerModel;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectPassengerAdapter extends BaseListAdapter<PassengerModel> {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(ArrayList<PassengerModel> selectedPassengers);
    }

    public interface OnPassengerActionListener {
        void onPassengerEdit(int position);
        void onPassengerIncomplete(int position);
    }

    /**
     * Selection is kept as String.valueOf of each passenger ID, so every lookup must convert the
     * ID the same way to match.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Called after every row tap with a fresh list, so it must be set before rows can be tapped;
     * actionListener likewise must be set before the more area or an incomplete child row is
     * tapped.
     */
    public OnSelectionChangedListener selectionListener;
    public OnPassengerActionListener actionListener;
    /**
     * Upper bound on the size of selectedIds in multiple-choice mode only; single choice ignores
     * it.
     */
    private int maxTicketCount;
    private boolean singleChoice = false;
    private int mode = 0; // 0: child tickets inactive, otherwise child tickets active
    /**
     * Maps a row position to whether its check mark was drawn selected at the last bind; the row
     * click handler reads this, not selectedIds, to decide whether to uncheck.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * When PubFun.isEmpty reports this list empty, every non-child passenger is active; otherwise
     * only listed passport types are.
     */
    private ArrayList<String> limitedPassportTypes;

    public SelectPassengerAdapter(Context context, OnSelectionChangedListener listener) {
        super(context);
        this.selectionListener = listener;
    }

    /**
     * Walks items in display order, so the result follows list order rather than tap order, and
     * IDs with no matching passenger are left out.
     */
    public ArrayList<PassengerModel> getSelectedPassengers() {
        ArrayList<PassengerModel> result = new ArrayList<>();
        for (PassengerModel p : items) {
            if (selectedIds.contains(String.valueOf(p.getPassengerID()))) {
                result.add(p);
            }
        }
        return result;
    }

    /**
     * Leaves mode unchanged; the selected list must be non-null since it is iterated to rebuild
     * selectedIds.
     */
    public void setData(ArrayList<PassengerModel> all, ArrayList<PassengerModel> selected,
                        boolean singleChoice, int maxTicketCount, ArrayList<String> limitedPassportTypes) {
        this.items = all;
        this.maxTicketCount = maxTicketCount;
        this.singleChoice = singleChoice;
        this.limitedPassportTypes = limitedPassportTypes;
        selectedIds.clear();
        for (PassengerModel p : selected) {
            selectedIds.add(String.valueOf(p.getPassengerID()));
        }
        notifyDataSetChanged();
    }

    /**
     * Set data together with the display mode.
     * A non-zero mode shows child tickets as active.
     */
    public void setDataWithMode(ArrayList<PassengerModel> all, ArrayList<PassengerModel> selected,
                                boolean singleChoice, int maxTicketCount,
                                ArrayList<String> limitedPassportTypes, int mode) {
        this.items = all;
        this.maxTicketCount = maxTicketCount;
        this.singleChoice = singleChoice;
        this.mode = mode;
        this.limitedPassportTypes = limitedPassportTypes;
        selectedIds.clear();
        for (PassengerModel p : selected) {
            selectedIds.add(String.valueOf(p.getPassengerID()));
        }
        notifyDataSetChanged();
    }

    public void setActionListener(OnPassengerActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PassengerModel item = getItem(position);
        View v;
        if (convertView == null) {
            v = ((LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_item_select_passenger, null);
        } else {
            v = convertView;
        }

        IcoView lyCheck = ViewHolder.get(v, R.id.chk_passenger_ex);
        TextView txtName = ViewHolder.get(v, R.id.txtName);
        TextView txtType = ViewHolder.get(v, R.id.txtType);
        TextView txtPassprtId = ViewHolder.get(v, R.id.txtPassprtId);
        LinearLayout lyMore = ViewHolder.get(v, R.id.lyMore);
        final View vLine = ViewHolder.get(v, R.id.line);

        lyCheck.setOnclickable(false);

        txtName.setText(item.getPassengerName());
        txtType.setText(item.getPassengerType());
        // Child-ticket rows (儿童票) fall back to the birth date when the passport code is empty.
        if (item.getPassengerType().equals("儿童票")) {
            txtPassprtId.setText(StringUtil.strIsNotEmpty(item.getPassportCode()) ? item.getPassportCode() : item.getPassengerBirth());
        } else {
            txtPassprtId.setText(item.getPassportCode());
        }

        // Styling runs before the check state is set because applyInactiveStyle removes the
        // passenger from selectedIds, which the check that follows reads. Child rows skip the
        // passport-type check in both modes.
        if (mode == 0) {
            if ("儿童票".equals(item.getPassengerType())) {
                // In mode 0, children are always inactive
                applyInactiveStyle(lyCheck, txtName, txtType, txtPassprtId, v, lyMore, item);
            } else {
                applyStyle(lyCheck, txtName, txtType, txtPassprtId, v, lyMore, item);
            }
        } else {
            // 非 0 模式，儿童票显示可选样式
            if ("儿童票".equals(item.getPassengerType())) {
                applyActiveStyle(lyCheck, txtName, txtType, txtPassprtId, v, lyMore);
            } else {
                applyStyle(lyCheck, txtName, txtType, txtPassprtId, v, lyMore, item);
            }
        }

        if (selectedIds != null && selectedIds.contains(String.valueOf(item.getPassengerID()))) {
            lyCheck.setSelect(true);
        } else {
            lyCheck.setSelect(false);
        }

        // Hide line for last item
        if (position == items.size() - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }

        // Recorded after the check state is set, so the click handler sees exactly what this bind
        // drew.
        checkedStates.put(position, lyCheck.isSelect());

        // "More" area - tap to edit
        lyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onPassengerEdit(position);
            }
        });

        final View finalConvertView = v;
        // setOnClickListener makes a view clickable, so the clickable state chosen by the style
        // step is captured here and restored after the listener is attached; this keeps inactive
        // rows non-clickable.
        final boolean rowClickable = v.isClickable();
        // Row click
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Details count as incomplete when name or ticket type is empty, when the birth
                // date is empty for a child or for any passport type other than ID card (身份证), or
                // when a non-child lacks passport type or code.
                if (StringUtil.strIsEmpty(item.getPassengerName())
                        || StringUtil.strIsEmpty(item.getPassengerType())
                        || ((item.getPassengerType().equals("儿童票")
                            || !"身份证".equals(item.getPassportType()))
                            && StringUtil.strIsEmpty(item.getPassengerBirth()))
                        || (!item.getPassengerType().equals("儿童票")
                            && (StringUtil.strIsEmpty(item.getPassportType()) || StringUtil.strIsEmpty(item.getPassportCode())))) {
                    Toast.makeText(context, "乘客信息不全，请重新编辑。", Toast.LENGTH_LONG).show();
                } else if (item.getPassengerType().equals("儿童票")
                        && StringUtil.strIsEmpty(item.getPassportCode())) {
                    // A child with otherwise full details but no passport code goes to
                    // onPassengerIncomplete only if the more area is visible, which is the case
                    // only for actively styled rows.
                    if (ViewHolder.get(finalConvertView, R.id.lyMore).getVisibility() == View.VISIBLE) {
                        Toast.makeText(context, "因实名制要求，请补充乘客信息", Toast.LENGTH_LONG).show();
                        actionListener.onPassengerIncomplete(position);
                    }
                } else if (StringUtil.strIsEmpty(item.getPassengerType())) {
                    Toast.makeText(context, "乘客信息不全，请重新编辑。", Toast.LENGTH_LONG).show();
                } else {
                    // A row drawn checked is unchecked first; otherwise single choice replaces the
                    // whole selection, and multiple choice adds only an ID not yet present.
                    if (checkedStates.get(position)) {
                        // Toggle off
                        selectedIds.remove(String.valueOf(item.getPassengerID()));
                        checkedStates.put(position, false);
                        notifyDataSetChanged();
                    } else if (singleChoice) {
                        selectedIds.clear();
                        selectedIds.add(String.valueOf(item.getPassengerID()));
                        checkedStates.put(position, true);
                        notifyDataSetChanged();
                    } else if (!selectedIds.contains(String.valueOf(item.getPassengerID()))) {
                        // Adding stops once selectedIds reaches maxTicketCount, e.g. with a cap of
                        // 5 and 5 chosen a sixth tap shows a warning dialog instead; the context
                        // must be an Activity for that cast.
                        if (selectedIds.size() < maxTicketCount) {
                            selectedIds.add(String.valueOf(item.getPassengerID()));
                            checkedStates.put(position, true);
                            notifyDataSetChanged();
                        } else {
                            String errMsg = String.format("该车次最多代购%s张票，您已有%s位乘客，请分多次下单",
                                    maxTicketCount, selectedIds.size());
                            BaseBusinessUtil.showWaringDialog((Activity) context, errMsg);
                        }
                    }
                }

                // Runs after every tap, including failed checks and refused adds, so the listener
                // may receive an unchanged selection.
                selectionListener.onSelectionChanged(getSelectedPassengers());
            }
        });
        v.setClickable(rowClickable);

        return v;
    }

    /**
     * Non-child rows are active when no passport restriction is set or their passport type is in
     * the allowed list, and inactive otherwise.
     */
    private void applyStyle(IcoView lyCheck, TextView txtName, TextView txtType,
                            TextView txtPassprtId, View v, LinearLayout lyMore, PassengerModel item) {
        if (PubFun.isEmpty(limitedPassportTypes)) {
            // No restrictions
            applyActiveStyle(lyCheck, txtName, txtType, txtPassprtId, v, lyMore);
        } else if (limitedPassportTypes.contains(item.getPassportType())) {
            applyActiveStyle(lyCheck, txtName, txtType, txtPassprtId, v, lyMore);
        } else {
            applyInactiveStyle(lyCheck, txtName, txtType, txtPassprtId, v, lyMore, item);
        }
    }

    private void applyActiveStyle(IcoView lyCheck, TextView txtName, TextView txtType,
                                  TextView txtPassprtId, View v, LinearLayout lyMore) {
        lyCheck.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
        txtName.setTextColor(context.getResources().getColor(R.color.gray_6));
        txtType.setTextColor(context.getResources().getColor(R.color.gray_6));
        txtPassprtId.setTextColor(context.getResources().getColor(R.color.gray_6));

        // Active rows become clickable and show the more area, which also enables the
        // incomplete-child prompt in the row handler.
        v.setClickable(true);
        lyMore.setVisibility(View.VISIBLE);
    }

    private void applyInactiveStyle(IcoView lyCheck, TextView txtName, TextView txtType,
                                    TextView txtPassprtId, View v, LinearLayout lyMore, PassengerModel item) {
        txtName.setTextColor(Color.parseColor("#999999"));
        txtType.setTextColor(Color.parseColor("#999999"));
        txtPassprtId.setTextColor(Color.parseColor("#999999"));

        // Hiding the more area and clearing clickable stop both edit and selection taps; the
        // removal from selectedIds below happens during binding and reaches selectionListener only
        // with the next row tap.
        v.setClickable(false);
        lyMore.setVisibility(View.GONE);

        lyCheck.setTextColor(Color.parseColor("#999999"));
        selectedIds.remove(String.valueOf(item.getPassengerID()));
    }
}
