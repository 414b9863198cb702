/*
 * Backs a list of guarantee options, each showing a title and, when its price is above zero, a
 * guarantee amount, with at most one option drawn in the selected style. setData replaces the
 * whole list. The current choice lives in selectedType, which can be set from outside through
 * setSelectedType or by tapping a row. A tap stores that row's model, reports it to the registered
 * listener and redraws all rows, so only the row whose model equals the choice keeps the
 * highlighted background and white text.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelGuaranteeTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店担保方式列表适配器
 */
public class HotelGuaranteeTypeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private OnGuaranteeTypeSelectListener selectListener;
    private List<HotelGuaranteeTypeModel> guaranteeTypes = new ArrayList<>();
    /**
     * Compared with equals against each row's model, so null means no row is highlighted. It is
     * held apart from the list, so setData neither clears it nor checks that it is still present.
     */
    private HotelGuaranteeTypeModel selectedType;

    public HotelGuaranteeTypeAdapter(Context context) {
        this.context = context;
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount() {
        return guaranteeTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return getGuaranteeType(position);
    }

    public HotelGuaranteeTypeModel getGuaranteeType(int position) {
        return guaranteeTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {

        final HotelGuaranteeTypeModel bgm = getGuaranteeType(position);
        GuaranteeViewHolder holder;

        // A new view is inflated only when there is none to reuse; the holder caches the three
        // child views in the view's tag so later binds skip findViewById.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.grid_item_latest_time_to_hotel, null);
            holder = new GuaranteeViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.guaranteeView = (TextView) convertView.findViewById(R.id.txt_guarantee);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lay_latest_time_item);
            convertView.setTag(holder);
        } else{
            holder = (GuaranteeViewHolder) convertView.getTag();
        }

        holder.titleView.setText(bgm.getTitle());
        // A price of zero or below hides the amount. Visibility is set in both branches because a
        // reused view may still carry the previous row's state.
        if (bgm.getPrice() > 0) {
            holder.guaranteeView.setVisibility(View.VISIBLE);
            holder.guaranteeView.setText("担保" + "¥" + PubFun.subZeroAndDot(bgm.getPrice()));
        } else {
            holder.guaranteeView.setVisibility(View.GONE);
        }

        // Both branches set the background and both text colors, so a reused row never keeps the
        // selected look from another option.
        if (selectedType != null && selectedType.equals(bgm)) {
            holder.itemLayout.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.bg_maincolor_four_oval));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            holder.guaranteeView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_white_stroke_linecolor_four_oval);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.gray_2));
            holder.guaranteeView.setTextColor(context.getResources().getColor(R.color.gray_6));
        }

        // The click listener is replaced on every bind and captures this row's model, so a reused
        // view reports the option it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = bgm;
                if (selectListener != null) {
                    selectListener.onSelect(selectedType);
                }
                // A full refresh is needed so the previously highlighted row is redrawn in the
                // normal style.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setOnSelectListener(OnGuaranteeTypeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setSelectedType(HotelGuaranteeTypeModel selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this does not notify the view; a refresh has to follow before the list is
     * drawn again.
     */
    public void clear() {
        guaranteeTypes.clear();
    }

    /**
     * A null list simply leaves the adapter empty, and the view is refreshed in either case.
     */
    public void setData(List<HotelGuaranteeTypeModel> lData) {
        guaranteeTypes.clear();
        if (lData != null) {
            guaranteeTypes.addAll(lData);
        }
        notifyDataSetChanged();
    }

    public static class GuaranteeViewHolder {
        TextView titleView ,guaranteeView;
        LinearLayout itemLayout;
    }

    public interface OnGuaranteeTypeSelectListener {
        void onSelect(HotelGuaranteeTypeModel guaranteeTypeModel);
    }

}
