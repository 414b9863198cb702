/*
 * Fills a flight-detail card from one cabin model, taking all flight data from its FlightModel
 * overview. It covers a round-trip tag, a header with the date, weekday, time, city pair and total
 * duration, the departure and arrival times and airports, and an airline line with aircraft type.
 * It also sets a remark and the airline icon, and for code-shared flights it shows the operating
 * carrier. bind may be called again, but it only switches the code-share section on, never off.
 */
package com.zt.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zt.base.model.flight.CabinDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;

/**
 * Description: 详情信息对话框显示的View
 *
 */
public class FlightDetailView extends LinearLayout {

    public FlightDetailView(Context context) {
        super(context);
        init(context);
    }

    public FlightDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dialog_item_flight_detail, this);
    }

    public void bind(CabinDetailModel cabinModel, boolean isRoundTrip){
        // One-way hides the tag; route index 0 labels it 去 and index 1 labels it 返; other indexes
        // leave it unchanged.
        if(!isRoundTrip)
            AppViewUtil.setVisibility(this, R.id.flight_detail_title_round_tag_layout, View.GONE);
        else if(cabinModel.getRouteIndex() == 0) {
            AppViewUtil.setVisibility(this, R.id.flight_detail_title_round_tag_layout, View.VISIBLE);
            AppViewUtil.setText(this, R.id.flight_detail_title_round_tag, "去");
        }
        else if(cabinModel.getRouteIndex() == 1) {
            AppViewUtil.setVisibility(this, R.id.flight_detail_title_round_tag_layout, View.VISIBLE);
            AppViewUtil.setText(this, R.id.flight_detail_title_round_tag, "返");
        }

        FlightModel flightModel = cabinModel.getFlightOverview();
        //设置头部信息(总时长、日期、起飞城市、到达城市)
        String date = DateUtil.formatDate(flightModel.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd");
        String week = DateUtil.getWeek(DateUtil.formatDate(flightModel.getDepartTime(), "yyyy-MM-dd"));
        String time = DateUtil.formatDate(flightModel.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
        //设置日期
        AppViewUtil.setText(this, R.id.flight_detail_title_date, date + " " + week + " " + time);
        //设置城市
        AppViewUtil.setText(this, R.id.flight_detail_title_city, flightModel.getDepartCityName() + " — " + flightModel.getArriveCityName());
        //设置总时长
        AppViewUtil.setText(this, R.id.flight_detail_title_cost_time, "总时长" + flightModel.getCostTime());
        //设置起飞、到达时间以及时间间隔
        AcrossDaysTextView departTimeView = (AcrossDaysTextView)AppViewUtil.findViewById(this, R.id.flight_detail_title_from_time);//出发时间
        AcrossDaysTextView arriveTimeView = (AcrossDaysTextView)AppViewUtil.findViewById(this, R.id.flight_detail_title_to_time);//到达时间
        // Both time views get the departure time as the first argument; the departure view gets it
        // twice, and the arrival view gets the arrival time second.
        departTimeView.setTimeText(flightModel.getDepartTime(), flightModel.getDepartTime());
        arriveTimeView.setTimeText(flightModel.getDepartTime(), flightModel.getArriveTime());
        //设置地点名称
        AppViewUtil.setText(this, R.id.flight_detail_title_from_name, flightModel.getDepartAirportName() + flightModel.getDepartTerminal());//名称 + 航站楼
        AppViewUtil.setText(this, R.id.flight_detail_title_to_name, flightModel.getArriveAirportName() + flightModel.getArriveTerminal());
        //设置航线信息
        StringBuilder builder = new StringBuilder();
        builder.append(flightModel.getAirlineFullName());//航空公司名称
        builder.append(" ");
        builder.append(flightModel.getFlightNumber());//航班号
        builder.append(" ");
        // Without an aircraft type the line ends with the space after the flight number; the size
        // is added in parentheses only when it is not empty.
        if(flightModel.getAircraftType() != null) {
            builder.append(flightModel.getAircraftType().getTypeName());//飞机类型
            String type = flightModel.getAircraftType().getTypeSize();
            builder.append(StringUtil.strIsNotEmpty(type) ? "(" + type +")" : "");//大小类型
        }
        AppViewUtil.setText(this, R.id.flight_detail_title_flight_info, builder.toString());
        AppViewUtil.setText(this, R.id.flight_detail_title_remark, flightModel.getFlightRemark());//备注

        //设置航空公司头部图标
        ImageView airlineImage = (ImageView)AppViewUtil.findViewById(this, R.id.flight_detail_title_flight_icon);
        ImageLoader.getInstance(getContext()).display(airlineImage, flightModel.getAirlineIcon(), R.drawable.bg_transparent);

        // A flight that is not code-shared leaves the carrier layout's visibility as the layout or
        // an earlier bind set it.
        if(flightModel.isCodeShared()){
            //显示共享航班的实际承运信息
            AppViewUtil.setVisibility(this, R.id.flight_detail_title_carrier_layout, View.VISIBLE);
            ImageView carrierAirlineView = (ImageView)AppViewUtil.findViewById(this, R.id.flight_detail_title_carrier_icon);
            ImageLoader.getInstance(getContext()).display(carrierAirlineView, flightModel.getCarrierAirlineIcon(), R.drawable.bg_transparent);
            // Carrier name and carrier flight number are joined with no space.
            AppViewUtil.setText(this, R.id.flight_detail_title_carrier_info, flightModel.getCarrierAirlineName() + flightModel.getCarrierFlightNumber());
        }
    }
}
