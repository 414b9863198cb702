/*
 * A compound view that shows one flight leg's route and its transfer cities, with an optional
 * outbound or return tag for round trips. bind copies the leg's times, cities and duration from
 * the cabin model's flight overview. It then hands these values and the inflated content to a new
 * FlightTransferBuilder.
 */
package com.zt.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zt.base.model.flight.CabinDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightPassCity;
import com.zt.base.utils.AppViewUtil;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.List;

public class FlightDetailTransferView extends LinearLayout {
    private String departCityName;//起飞城市
    private String departTime;//起飞日期
    private String arriveCityName;//到达城市
    private String costTime;//花费时间
    /**
     * Reused across bind calls; it is cleared each time so segments from an earlier flight do not
     * pile up.
     */
    private final List<FlightPassCity> passCities = new ArrayList<>(3);//中转城市集合
    private Context context;
    private ViewGroup contentView;

    public FlightDetailTransferView(Context context) {
        super(context);
        init(context);
    }

    public FlightDetailTransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with a root and attaching returns that root, so contentView is this view
        // itself.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_dialog_flight_transfer, this);
    }

    /**
     * 将航班数据绑定到视图中
     * @param cabinModel
     * @param isRoundTrip
     */
    public void bind(CabinDetailModel cabinModel, boolean isRoundTrip){
        FlightModel flightModel = cabinModel.getFlightOverview();
        departTime = flightModel.getDepartTime();
        departCityName = flightModel.getDepartCityName();
        arriveCityName = flightModel.getArriveCityName();
        costTime = flightModel.getCostTime();
        passCities.clear();
        if(flightModel.getSubsegments() != null) //无中转时分段为空
            passCities.addAll(flightModel.getSubsegments());

        // One-way hides the tag; route index 0 shows 去 and index 1 shows 返; any other index leaves
        // the tag as it was.
        if(!isRoundTrip)
            AppViewUtil.setVisibility(this, R.id.flight_transfer_round_tag_layout, View.GONE);
        else if(cabinModel.getRouteIndex() == 0) {
            AppViewUtil.setVisibility(this, R.id.flight_transfer_round_tag_layout, View.VISIBLE);
            AppViewUtil.setText(this, R.id.flight_transfer_round_tag, "去");
        }
        else if(cabinModel.getRouteIndex() == 1) {
            AppViewUtil.setVisibility(this, R.id.flight_transfer_round_tag_layout, View.VISIBLE);
            AppViewUtil.setText(this, R.id.flight_transfer_round_tag, "返");
        }
        FlightTransferBuilder builder = new FlightTransferBuilder();
        // A new builder is created on every bind, and the last argument is passed as null.
        builder.bind(getContext(), contentView, departTime, departCityName, arriveCityName, costTime, passCities, null);
    }
}
