/*
 * Shows passengers in a list with a check box on each row, and keeps a separate list of the
 * checked passengers. updateSelected seeds that list from outside. It must run before any row is
 * bound or clicked, because the list is assigned only there. A click goes through onCheckBoxClick,
 * which rejects blocked statuses and a full selection, and may first ask about a student ticket.
 * It then calls updateSelection to flip the box and add or remove the passenger, and bindPassenger
 * redraws each row's box from the same list.
 */
package com.zt.train.adapter;

import android.app.Activity;
import android.content.Context;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.Passenger;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.List;

public class PassengerCheckAdapter extends PassengerAdapter2{

    @Override
    protected void convert(CommonViewHolder cvh, Object item) {
        // The cast assumes every item in the list data is a Passenger.
        Passenger passenger = (Passenger) item;
        bindPassenger(cvh, passenger);
    }

    public PassengerCheckAdapter(Context context, List<Passenger> data,
                                 int res) {
        super(context, data, res);
        this.context = context;
    }

    private Context context;
    private List<Passenger> selectedPassengers;
    /**
     * Format pattern for the "limit reached" toast; the %s is filled with the configured maximum
     * passenger count.
     */
    private final String maxCountMessage = "最多只能添加%s位乘客";

    /**
     * Keeps, in the given order, only the passengers the list data contains by equals. For
     * example, selected [A, B] against data [B, C] gives [B]. Duplicates in the argument are kept,
     * and the result replaces the previous selection outright.
     */
    public void updateSelected(List<Passenger> selectedPassengers) {
        List<Passenger> passengers = getListData();
        List<Passenger> temps = new ArrayList<Passenger>();
        for (Passenger passenger : selectedPassengers)
        {
            if (passengers.contains(passenger)) {
                temps.add(passenger);
            }
        }
        this.selectedPassengers = temps;
    }

    public List<Passenger> getSelectedPassengers(){return this.selectedPassengers;}

    public void onCheckBoxClick(CommonViewHolder cvh) {
        final Passenger passenger = (Passenger) getItem(cvh.getmPosition());
        //状态为2或4的乘客不允许勾选
        if (2 == passenger.getStatus() || 4 == passenger.getStatus()) {
            return;
        }
        final IcoView checkBox = (IcoView) cvh
                .getView(R.id.item_passenger_check_box);
        // The state before the click decides add versus remove; it is captured as final so the
        // dialog callback below sees the same value.
        final boolean wasChecked = checkBox.isSelect();
        // The limit applies only when adding. With a maximum of 5 and 5 selected, checking a sixth
        // shows the toast, but unchecking one still works.
        if (selectedPassengers.size() >= ZTConfig.getT6OrderMaxPassengerCount() && !wasChecked) {
            ToastView.showToast(String.format(
                    maxCountMessage, ZTConfig.getT6OrderMaxPassengerCount()),
                    mContext);
            return;
        }

        // 学生票处理
        if ("3".equals(passenger.getTicket_type()) && !wasChecked) {
            StringBuilder selectMsg = new StringBuilder();
            selectMsg.append("您是要购买学生票吗");
            selectMsg.append("(须凭购票时所使用的有效身份证件原件和附有学生火车票优惠卡的有效学生证原件换票乘车。");
            selectMsg.append("如果不符合相关规定，请点击“成人票”)?");
            // Selection waits for the dialog answer. Confirm keeps ticket type "3", any other
            // answer sets "1", and in both cases the passenger is then added.
            BaseBusinessUtil.selectDialog((Activity) mContext,
                    new OnSelectDialogListener() {
                        @Override
                        public void onSelect(boolean confirm) {
                            if(confirm){
                                passenger.setTicket_type("3");
                            }else{
                                passenger.setTicket_type("1");
                            }
                            updateSelection(passenger, checkBox, wasChecked);
                        }
                    }, "温馨提示", selectMsg.toString(), "成人票", "学生票");
        } else {
            updateSelection(passenger, checkBox, wasChecked);
        }

        // 护照票处理
        if ("B".equals(passenger.getId_type()) && !wasChecked) {
            BaseBusinessUtil
                    .showWaringDialog(
                            (Activity)this.context,
                            "温馨提示",
                            "您已选择使用护照号码购票，取票时请携带护照原件和电子取票号至火车站人工窗口或代售点取票。");
        }
    }

    private void updateSelection(Passenger passenger, IcoView checkBox, boolean wasChecked) {
        checkBox.setSelect(!wasChecked);
        // Removal loops remove(Object) until it returns false, so every equal entry goes,
        // including duplicates copied in by updateSelected.
        if (!wasChecked) {
            selectedPassengers.add(passenger);
        } else {
            // 删除可能存在的多个重复项
            while (selectedPassengers.remove(passenger)) {
            }
        }
    }

    /**
     * A null item counts as unselected.
     */
    private boolean isSelected(int position) {
        Passenger passenger = (Passenger) getItem(position);
        return passenger != null ? selectedPassengers.contains(passenger)
                : false;
    }

    @Override
    protected void bindPassenger(CommonViewHolder cvh,
                                 final Passenger passenger) {
        super.bindPassenger(cvh, passenger);
        int position = cvh.getmPosition();
        final IcoView checkBox = (IcoView) cvh
                .getView(R.id.item_passenger_check_box);
        // The selected flag is set first. The glyph and colour below are then chosen from status
        // and selection.
        checkBox.setSelect(isSelected(position));
        //状态为2或4的乘客不允许勾选
        if(2 == passenger.getStatus() || 4 == passenger.getStatus()) {
            checkBox.setTextColor(mContext.getResources().getColor(R.color.gray_9));
            checkBox.setText(mContext.getResources().getText(R.string.ico_font_checkbox_not_select_010));
        }
        else {
            checkBox.setTextColor(ThemeUtil
                    .getAttrsColor(mContext, R.attr.ty_green_zx_blue));
            if (isSelected(position)) {
                checkBox.setText(mContext.getResources().getText(R.string.ico_font_checkbox_select_009));
            }
            else {
                checkBox.setText(mContext.getResources().getText(R.string.ico_font_checkbox_not_select_010));
            }
        }

    }

}
