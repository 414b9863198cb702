/*
 * Fills an existing transfer-details view with an itinerary: a header line of date, route and
 * total duration, then one inflated row for each leg in passCities. Everything starts in bind,
 * which stores its arguments in fields and then runs fillHeader and fillTransferItems in that
 * order. Both read those shared fields, so they only work after bind has set them. fillItem styles
 * each row by whether it is the first, a middle or the last leg. A leg with a notice title passes
 * its notice content to the NoticeClickListener when tapped.
 */
package com.zt.flight.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.flight.FlightPassCity;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.List;

public class FlightTransferBuilder {

    /**
     * Legs in travel order. The last entry's arrival is the final destination, so the header never
     * lists it as a via city.
     */
    private final List<FlightPassCity> passCities = new ArrayList<FlightPassCity>(3);
    private ViewGroup container;
    private Context context;
    private String departDate;
    private String fromCity;
    private String toCity;
    private String totalDuration;

    private NoticeClickListener noticeListener;

    public void bind(Context context,ViewGroup container, String departDate, String fromCity, String toCity, String totalDuration,List<FlightPassCity> cities, NoticeClickListener listener){
        this.context = context;
        this.container = container;
        this.departDate = departDate;
        this.fromCity = fromCity;
        this.toCity = toCity;
        this.totalDuration = totalDuration;
        this.noticeListener = listener;
        // The list is replaced, not extended, on each bind. A null list leaves it empty, which
        // gives a header with no via part and no rows.
        this.passCities.clear();
        if (cities != null){
            this.passCities.addAll(cities);
        }
        fillHeader();
        fillTransferItems();
    }

    protected void fillHeader(){

        // departDate is parsed as yyyy-MM-dd HH:mm:ss. The month-day, weekday and HH:mm pieces are
        // each taken from it separately.
        String date = DateUtil.formatDate(departDate,"yyyy-MM-dd HH:mm:ss","MM-dd");
        String week = DateUtil.getWeek(DateUtil.formatDate(departDate,"yyyy-MM-dd"),1);
        String leaveTime = DateUtil.formatDate(departDate,"yyyy-MM-dd HH:mm:ss","HH:mm");

        CharSequence cityString = new StringBuilder().append(fromCity).append(" — ").append(toCity);

        String viaString = "";
        String type = "";
        final List<FlightPassCity> cities = passCities;
        int size = cities.size();
        // Via cities are joined with no separator, and type ends up holding the label of the last
        // non-final leg. With legs [A stopover, B transfer, C], viaString is "AB" and type is the
        // transfer label.
        for (int i = 0; i< size; i++){
            FlightPassCity city = cities.get(i);
            if (i != size -1) {  //最后一个是到达城市,所以不显示
                if ("stopover".equals(city.getTransType())){
                    viaString += cities.get(i).getArriveCityName();
                    type = "经停";
                }else {
                    viaString += cities.get(i).getArriveCityName();
                    type = "中转";
                }
            }
        }
        // A single leg has no intermediate city, so the route stays as plain "from — to".
        if (size > 1) {
            cityString = ((StringBuilder) cityString).append(" (" + viaString + type + ")");
        }

        setTextById(R.id.flight_transfer_date, date + " " + week + "  " + leaveTime);

        setTextById(R.id.flight_transfer_city, cityString.toString());

        setTextById(R.id.flight_transfer_cost_time,"总时长" + totalDuration);
    }

    protected void fillTransferItems() {
        ViewGroup itemContainer = (ViewGroup) container.findViewById(R.id.flight_transfer_item_layout);
        final List<FlightPassCity> cities = passCities;
        LayoutInflater inflater = LayoutInflater.from(context);
        int size = cities.size();
        for (int i = 0; i < size; i++) {
            FlightPassCity city = cities.get(i);
            View itemView = inflater.inflate(R.layout.layout_dialog_transfer_item, itemContainer, false);
            // Index 0 is tested first, so a one-leg trip gets the first-leg style (0) and never
            // the last-leg style (2).
            if (i == 0){
                fillItem(itemView, city, 0);
            }else if (i == size -1){
                fillItem(itemView, city, 2);
            }else {
                fillItem(itemView, city, 1);
            }
            itemContainer.addView(itemView);
        }
    }

    private void fillItem(View convertView, final FlightPassCity city, int position) {
        AcrossDaysTextView timeFrom = (AcrossDaysTextView) convertView.findViewById(R.id.flight_detail_title_from_time);
        AcrossDaysTextView timeTo = (AcrossDaysTextView) convertView.findViewById(R.id.flight_detail_title_to_time);
        ImageView logo = (ImageView) convertView.findViewById(R.id.flight_detail_title_flight_icon);

        ImageLoader.getInstance(convertView.getContext()).display(logo, city.getAirlineIcon(), R.drawable.bg_transparent);

        //停留时间
        AppViewUtil.setText(convertView,R.id.transfer_item_stop_time,"停留" + city.getStopTime());

        // For a transfer leg that has subsegments, the flight info line lists stop cities instead
        // of airline, flight number and aircraft.
        if ("transfer".equals(city.getTransType()) && city.getSubsegments() != null && city.getSubsegments().size() > 0){
            StringBuilder builder = new StringBuilder();
            builder.append("经停：");
            // Every subsegment except the last adds its arrival city, and " | " goes only between
            // the added names. Subsegments A, B, C give "A | B". A single subsegment gives just
            // the label, because neither condition holds at i = 0.
            for (int i = 0; i < city.getSubsegments().size(); i++){
                builder.append(i < city.getSubsegments().size() -1 ? city.getSubsegments().get(i).getArriveCityName() : "");
                builder.append(i < city.getSubsegments().size() - 2 ? " | " : "");
            }
            AppViewUtil.setText(convertView,R.id.flight_detail_title_flight_info, builder.toString());
        }else {
            AppViewUtil.setText(convertView, R.id.flight_detail_title_flight_info, new StringBuilder().append(city.getAirlineName()).append(" ").append(city.getFlightNumber()).append(" ").append(city.getAircraftType()).toString());
        }


        if ("stopover".equals(city.getTransType())){
            AppViewUtil.setText(convertView,R.id.transfer_item_stop_city_name_1,city.getArriveAirportName());
            AppViewUtil.setText(convertView,R.id.transfer_item_stop_city_name,city.getArriveAirportName());
            AppViewUtil.setText(convertView,R.id.transfer_item_stop_type,"停");
        }else {
            AppViewUtil.setText(convertView,R.id.transfer_item_stop_city_name_1,city.getArriveCityName());
            AppViewUtil.setText(convertView,R.id.transfer_item_stop_city_name,city.getArriveCityName());
            AppViewUtil.setText(convertView,R.id.transfer_item_stop_type,"转");
        }

        // The notice appears only when there is both a title and a listener to receive the tap. In
        // that case the name_1 view is shown in place of the plain stop city name view.
        if (StringUtil.strIsNotEmpty(city.getNotifyTitle()) && (noticeListener != null)){
            AppViewUtil.setVisibility(convertView,R.id.transfer_item_notice,View.VISIBLE);
            AppViewUtil.setText(convertView,R.id.transfer_item_notice, city.getNotifyTitle());
            AppViewUtil.setClickListener(convertView, R.id.transfer_item_notice, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeListener.onNoticeClick(city.getNotifyContent());
                }
            });

            AppViewUtil.setVisibility(convertView,R.id.transfer_item_stop_city_name_1,View.VISIBLE);
            AppViewUtil.setVisibility(convertView,R.id.transfer_item_stop_city_name,View.GONE);
        }
        timeFrom.setTimeText(departDate, city.getDepartTime());
        timeTo.setTimeText(departDate, city.getArriveTime());

        TextView fromName = AppViewUtil.setText(convertView,R.id.flight_detail_title_from_name, new StringBuilder().append(city.getDepartAirportName()).append(city.getDepartTerminal()).toString());
        TextView toName = AppViewUtil.setText(convertView,R.id.flight_detail_title_to_name, new StringBuilder().append(city.getArriveAirportName()).append(city.getArriveTerminal()).toString());
        // Position 0 enlarges and darkens the departure time and name. Position 2 hides the stop
        // details, since nothing follows the final leg, and enlarges the arrival side instead.
        // Middle rows keep the layout's defaults.
        if (position ==0){
            timeFrom.setTimeTextColor(context.getResources().getColor(R.color.gray_3));
            timeFrom.setTimeTextSize(18);
            fromName.setTextColor(context.getResources().getColor(R.color.gray_3));
            fromName.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if (position == 2){
            AppViewUtil.setVisibility(convertView,R.id.transfer_item_detail_layout,View.GONE);

            timeTo.setTimeTextColor(context.getResources().getColor(R.color.gray_3));
            timeTo.setTimeTextSize(18);
            toName.setTextColor(context.getResources().getColor(R.color.gray_3));
            toName.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
    }

    private String formatStopTime(String stopTime) {
        String result = "";
        try {
            result = DateUtil.formatDate2(stopTime, "HH:mm");
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Looks the view up inside the bound container, so bind must have set container and the id
     * must be a TextView there.
     */
    private TextView setTextById(int viewId, CharSequence text) {
        TextView view = (TextView)container.findViewById(viewId);
        view.setText(text);
        return view;
    }

    /**
     * Receives a leg's notify content when its notice text is tapped.
     */
    public interface NoticeClickListener{
        void onNoticeClick(String content);
    }


}
