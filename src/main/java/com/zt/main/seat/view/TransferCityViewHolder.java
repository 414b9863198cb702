/*
 * Binds one candidate transfer city in a selectable list. It shows the city's name, lowest price
 * and shortest total journey time, and a selected state that shows the icon and enables the root
 * view.
 */
package com.zt.main.seat.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.tranfer.TransferCityModel;
import com.zt.base.utils.DateUtil;
import com.zt.main.R;

public class TransferCityViewHolder extends ZTBaseViewHolder {
    private View itemRootView;
    private TextView startTimeView;
    private TextView jingTingView;
    private TextView arrivalTimeView;
    private ImageView selectedIconView;

    /**
     * The caller supplies the layout, which must contain all five ids looked up below.
     */
    public TransferCityViewHolder(Context context, ViewGroup root, @LayoutRes int resId) {
        super(context, root, resId);

        itemRootView = $(R.id.itemRootView);
        startTimeView = (TextView) $(R.id.txtStartTime);
        jingTingView = (TextView) $(R.id.txtJingTing);
        arrivalTimeView = (TextView) $(R.id.txtArrivalTime);
        selectedIconView = (ImageView) $(R.id.ivSelected);
    }

    @Override
    public void updateData(final int position, Object object) {
        super.updateData(position, object);

        // The views are used as they stand: startTimeView gets the city name, arrivalTimeView the
        // price and jingTingView the total time.
        if (object != null && object instanceof TransferCityModel) {
            startTimeView.setText(((TransferCityModel) object).getName());
            // Example: a minimum price of 120 shows as ¥120 followed by the suffix.
            arrivalTimeView.setText("¥" + ((TransferCityModel) object).getMinPrice() + "起");
            jingTingView.setText("全程" + DateUtil.getTimeDesCHByMins(((TransferCityModel) object).getMinTotalMinutes()) + "起");
            if (((TransferCityModel) object).isSelected()) {
                selectedIconView.setVisibility(View.VISIBLE);
                itemRootView.setEnabled(true);
            } else {
                // Unselected rows keep the icon's space through INVISIBLE and disable the root
                // view.
                selectedIconView.setVisibility(View.INVISIBLE);
                itemRootView.setEnabled(false);
            }
        }
    }

}
