/*
 * Backs a passenger picker list for international flights. setData supplies the passengers and the
 * preselection. Selection is kept as passenger ID strings in selectedIds, alongside a per-position
 * flag map that getView records and the row click reads. Tapping a passenger who has an English
 * name and full passport details toggles the selection after several checks: baby ticket, empty
 * passenger type, allowed card type, sale policy and the seat cap. Tapping an incomplete passenger
 * opens the edit screen instead. The "more" button forwards the position to itemClickListener.
 */
package global.zt.flight.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zt.base.business.TZError;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.PassengerModel;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.ViewHolder;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.booking.PassengerValidator;

import global.zt.flight.model.GlobalSalePolicyLimit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 乘客列表
 */
public class PassengerSelectAdapter extends BaseAdapter {
    private Context context;

    /**
     * Passed on to the sale-policy check and to the passenger edit screen.
     */
    private String tripKey;

    /**
     * setData replaces this reference with the caller's list, so both share the same list.
     */
    private ArrayList<PassengerModel> passengers = new ArrayList<PassengerModel>();
    /**
     * IDs are stored via String.valueOf, so every lookup must convert the same way to match.
     */
    private ArrayList<String> selectedIds = new ArrayList<String>();

    /**
     * Keyed by list position, not passenger ID. getView writes it and the click handler reads it
     * to decide whether a tap deselects.
     */
    private HashMap<Integer, Boolean> selectedStates = new HashMap<Integer, Boolean>();
    /**
     * Cap on selected passengers, checked only when adding.
     */
    private int maxSelectCount;

    public OnSelectionChangeListener selectionListener;
    private ArrayList<Integer> allowedPassportTypes;
    private GlobalSalePolicyLimit salePolicyLimit;

    /**
     * Walks the passenger list, so the result follows list order rather than selection order. Each
     * selected model has its ticket type set to its passenger type in place.
     */
    public ArrayList<PassengerModel> getSelectedPassengers() {
        ArrayList<PassengerModel> datas = new ArrayList<PassengerModel>();
        for (PassengerModel p : passengers) {
            if (selectedIds.contains(String.valueOf(p.getPassengerID()))) {
                p.setTicketType(p.getPassengerType());
                datas.add(p);
            }
        }
        return datas;
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(ArrayList<PassengerModel> selection);
    }

    public PassengerSelectAdapter(Context context, String tripKey, ArrayList<Integer> allowedPassportTypes, GlobalSalePolicyLimit salePolicyLimit, OnSelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
        this.tripKey = tripKey;
        this.context = context;
        this.allowedPassportTypes = allowedPassportTypes;
        this.salePolicyLimit = salePolicyLimit;
    }

    /**
     * The previous selection is cleared before the new IDs are added. IDs whose passengers are
     * absent from data still count toward maxCount.
     */
    public void setData(ArrayList<PassengerModel> data, ArrayList<PassengerModel> selection, int maxCount) {
        this.passengers = data;
        this.maxSelectCount = maxCount;
        selectedIds.clear();
        for (PassengerModel p : selection) {
            selectedIds.add(String.valueOf(p.getPassengerID()));
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener itemClickListener;

    @Override
    public int getCount() {
        return passengers.size();
    }

    @Override
    public Object getItem(int i) {
        return passengers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as IDs, so IDs are not stable across setData calls.
        return i;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final View view;
        final PassengerModel item = (PassengerModel)getItem(position);
        // Recycled row views are reused; only a missing one is inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.global_list_item_select_passenger, null);
        } else {
            view = convertView;
        }

        final IcoView selectTag = ViewHolder.get(view, R.id.global_chk_passenger_ex);
        TextView sur = ViewHolder.get(view, R.id.global_txt_sur_given);
        TextView name = ViewHolder.get(view, R.id.global_txt_name);
        TextView type = ViewHolder.get(view, R.id.global_txt_type);
        TextView id = ViewHolder.get(view, R.id.global_txt_passport_id);
        TextView pasType = ViewHolder.get(view, R.id.global_txt_passport_type);
        LinearLayout moreBtn = ViewHolder.get(view, R.id.global_ly_more);
        View line = ViewHolder.get(view, R.id.line);

        // The check icon takes no clicks itself; selection changes only through the row's listener
        // set below.
        selectTag.setOnclickable(false);

        // A passenger with an English name shows it with the surname/given view; otherwise the
        // Chinese name is shown and that view hidden.
        if (StringUtil.strIsNotEmpty(item.getEnglishName())) {
            sur.setVisibility(View.VISIBLE);
            name.setText(item.getEnglishName());
        } else {
            sur.setVisibility(View.GONE);
            name.setText(item.getPassengerName());
        }

        if (StringUtil.strIsNotEmpty(item.getPassengerType())) {
            type.setVisibility(View.VISIBLE);
            type.setText(item.getPassengerType());
        } else {
            type.setVisibility(View.GONE);
        }

        // The icon is checked only for a selected passenger whose details are complete; otherwise
        // it is drawn unchecked.
        if (selectedIds != null && selectedIds.contains(item.getPassengerID()) && isPassengerInfoComplete(item)) {
            selectTag.setSelect(true);
        } else {
            selectTag.setSelect(false);
            selectedIds.remove(item.getPassengerID());
        }

        // The last row hides its separator line.
        if (position == passengers.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // Records what was drawn, so a later tap on this position acts on the state shown by the
        // last getView.
        selectedStates.put(position, selectTag.isSelect());

        // Forwards the tap to itemClickListener, which must be set through setItemClickListener
        // before the button is tapped.
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });

        // Three states: no English name, incomplete details, or complete. The first two grey the
        // icon, hide the card type and put a prompt where the passport number goes.
        if (!PassengerValidator.hasEnglishName(item)) {
            selectTag.setTextColor(context.getResources().getColor(R.color.gray_b));
            pasType.setVisibility(View.INVISIBLE);
            id.setText("请补充英文姓名");
        } else if (!isPassengerInfoComplete(item)) {
            selectTag.setTextColor(context.getResources().getColor(R.color.gray_b));
            pasType.setVisibility(View.INVISIBLE);
            id.setText("信息不全，点击补充");
        } else {
            selectTag.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.ty_green_zx_blue));
            // The card type label is shown only when it is non-empty and is not the national ID
            // card.
            if (!TextUtils.isEmpty(item.getPassportType()) && !"身份证".equals(item.getPassportType())) {
                pasType.setVisibility(View.VISIBLE);
                pasType.setText(item.getPassportType());
            } else {
                pasType.setVisibility(View.INVISIBLE);
            }
            selectTag.setVisibility(View.VISIBLE);
            id.setText(item.getPassportCode());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only passengers with an English name and complete details can be selected; all
                // others go to the edit screen.
                if (PassengerValidator.hasEnglishName(item) && isPassengerInfoComplete(item)) {
                    // The sale-policy result is computed before the branches but only read by the
                    // later ones.
                    TZError tzError = PassengerValidator.checkSalePolicy(context, item, salePolicyLimit, tripKey);
                    // An already selected row is deselected at once, skipping every other check.
                    if (selectedStates.get(position)) {
                        selectedIds.remove(String.valueOf(item.getPassengerID()));
                        selectedStates.put(position, false);
                        notifyDataSetChanged();
                    } else if (!ZTConfig.getBoolean("flight_select_baby_enable", false) && "婴儿票".equals(item.getPassengerType())) {
                        BaseBusinessUtil.showWaringDialog((Activity)context, "暂不提供婴儿票购买服务，婴儿票可直接在机场柜台购买");
                    } else if (StringUtil.strIsEmpty(item.getPassengerType())) {
                        BaseBusinessUtil.showWaringDialog((Activity)context, "未满14天的婴儿，请至航空公司柜台办理机票");
                    } else if (!PassengerValidator.isCardTypeAllowed(item.getPassportType(), allowedPassportTypes, true)) {
                        BaseBusinessUtil.showWaringDialog((Activity)context, String.format("该航班不支持使用%s购买", item.getPassportType()));
                    } else if (tzError.getCode() == 0) {
                        BaseBusinessUtil.showWaringDialog((Activity)context, tzError.getMessage());
                    } else {
                        if (tzError.getCode() == 3) {
                            BaseBusinessUtil.showWaringDialog((Activity)context, tzError.getMessage());
                        }
                        if (!selectedIds.contains(String.valueOf(item.getPassengerID()))) {
                            // E.g. with maxSelectCount 2 and two already chosen, a third tap shows
                            // a toast and returns before the listener is called.
                            if (selectedIds.size() >= maxSelectCount) {
                                Toast.makeText(context, String.format("座席不足，最多只能选择%s位乘客", maxSelectCount), Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                selectedIds.add(String.valueOf(item.getPassengerID()));
                                selectedStates.put(position, true);
                                notifyDataSetChanged();
                            }
                        }
                    }

                    // Also called after the warning branches, with an unchanged selection.
                    selectionListener.onSelectionChanged(getSelectedPassengers());
                } else {
                    FlightNavigator.openPassengerEditWithModel(context, item, tripKey, true);
                }
            }
        });

        return view;
    }

    /**
     * All six fields must be non-empty: card type, card number, birth date, nationality, gender
     * and card validity.
     */
    private boolean isPassengerInfoComplete(PassengerModel passengerInfo) {
        if (StringUtil.strIsEmpty(passengerInfo.getPassportType()) ||
                StringUtil.strIsEmpty(passengerInfo.getPassportCode()) ||
                StringUtil.strIsEmpty(passengerInfo.getPassengerBirth()) ||
                StringUtil.strIsEmpty(passengerInfo.getNationality()) ||
                StringUtil.strIsEmpty(passengerInfo.getGender()) ||
                StringUtil.strIsEmpty(passengerInfo.getCardTimeLimit()))
            return false;
        return true;
    }
}
