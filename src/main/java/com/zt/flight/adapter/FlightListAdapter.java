/*
 * Shows flight search results as list rows, each filled from one FlightModel in the caller's list.
 * getView reuses a recycled row's FlightViewHolder from the view tag, or inflates a new row and
 * caches its views. It then sets every field on each call so a reused row shows nothing from its
 * last flight. A transfer flight (stop type 2) with sub-segments lists its connecting cities and
 * its first two legs. Other flights show their flight time and aircraft. The showChangeFee flag,
 * fixed at construction, switches the price and discount columns to change-fee text.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;
import com.zt.flight.recent.RecentFlightCache;

import java.util.ArrayList;

public class FlightListAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy: the adapter reads it on each getCount and getView, and
     * clearFlights empties it.
     */
    private ArrayList<FlightModel> flights;

    private Context context;


    private LayoutInflater inflater;

    private ImageLoader imageLoader;

    /**
     * When true, the discount column shows a fixed change-fee label in the theme's main color, and
     * the adult price is read as a change fee (zero or below gets special text).
     */
    private boolean showChangeFee;

    public FlightListAdapter(Context context, ArrayList<FlightModel> flights, boolean showChangeFee) {
        this.flights = flights;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance(context);
        this.context = context;
        this.showChangeFee = showChangeFee;
    }

    /**
     * Leaves every field null, so getCount or getView would fail until a list and inflater exist;
     * only the three-argument constructor sets them.
     */
    public FlightListAdapter() {
    }

    /**
     * Only swaps the reference; rows do not refresh until notifyDataSetChanged is called.
     */
    public void setFlights(ArrayList<FlightModel> flights) {
        this.flights = flights;
    }

    @Override
    public int getCount() {
        return flights.size();
    }

    @Override
    public Object getItem(int position) {
        return flights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row's FlightViewHolder stored in its tag. If there is none, it
        // inflates a new row and caches its views there, so findViewById runs once per inflated
        // row.
        FlightModel flight = (FlightModel) getItem(position);
        FlightViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_flight_query_header, null);
            holder = new FlightViewHolder();
            holder.fromStationName = (TextView) convertView.findViewById(R.id.txtFromStationName);
            holder.toStationName = (TextView) convertView.findViewById(R.id.txtToStationName);
            holder.startTime = (TextView) convertView.findViewById(R.id.txtStartTime);
            holder.arriveTime = (AcrossDaysTextView) convertView.findViewById(R.id.txtArriveTime);
            holder.stopoverText = (TextView) convertView.findViewById(R.id.txtJingTing);
            holder.costTime = (TextView) convertView.findViewById(R.id.txtLiShi);
            holder.priceText = (TextView) convertView.findViewById(R.id.txtPrice);
            holder.discountText = (TextView) convertView.findViewById(R.id.txtDiscount);
            holder.shareTag = (TextView) convertView.findViewById(R.id.txtShare);
            holder.surplusText = (TextView) convertView.findViewById(R.id.txtSurplus);
            holder.airlineLogo = (ImageView) convertView.findViewById(R.id.ivAirlineImage);
            holder.airlineLogo2 = (ImageView) convertView.findViewById(R.id.ivAirlineImage2);
            holder.flightInfo = (TextView) convertView.findViewById(R.id.txtflightInfo);
            holder.flightInfo2 = (TextView) convertView.findViewById(R.id.txtflightInfo2);
            convertView.setTag(holder);
        } else {
            holder = (FlightViewHolder) convertView.getTag();
        }

        // Both branches set a background, because a recycled row would otherwise keep the visited
        // color of the flight it showed before.
        if (RecentFlightCache.containsFlight(flight)) {
            convertView.setBackgroundResource(R.color.visited_color);
        } else {
            convertView.setBackgroundResource(R.drawable.btn_white_gray_no_oval);
        }

        holder.fromStationName.setText(flight.getDepartAirportShortName() + flight.getDepartTerminal());

        holder.toStationName.setText(flight.getArriveAirportShortName() + flight.getArriveTerminal());
        // Only the clock part of the depart time is kept: a value whose time part is 08:35:00
        // shows as "08:35".
        holder.startTime.setText(DateUtil.formatDate(flight.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

        holder.arriveTime.setTimeText(flight.getDepartTime(), flight.getArriveTime());

        // Stop type 0 (direct) hides the label but keeps its space (INVISIBLE). Type 1 shows the
        // stopover text and type 2 the transfer text.
        if (flight.getStopType() == 0) {
            holder.stopoverText.setVisibility(View.INVISIBLE); // 直飞
        } else if (1 == flight.getStopType()) {
            holder.stopoverText.setText("经停");
            holder.stopoverText.setVisibility(View.VISIBLE);
        } else if (2 == flight.getStopType()) {
            holder.stopoverText.setText("中转");
            holder.stopoverText.setVisibility(View.VISIBLE);
        }


        // For a transfer, the time column instead lists the arrival cities of every leg but the
        // last. With legs ending in A, B and C, the loop gives "A | B". With two legs ending in A
        // and B, it gives just "A", because the separator goes only after an index below size
        // minus 2.
        if (2 == flight.getStopType() && flight.getSubsegments() != null) {

            StringBuilder str = new StringBuilder();
            for (int i = 0; i < flight.getSubsegments().size(); i++) {
                String arriveCity = (i < flight.getSubsegments().size() - 1) ? flight.getSubsegments().get(i).getArriveCityName() : "";
                String separator = (i < flight.getSubsegments().size() - 2) ? " | " : "";
                str.append(arriveCity).append(separator);
            }

            holder.costTime.setText(str.toString());
        } else {
            holder.costTime.setText(flight.getCostTime());
        }

        // The change-fee label replaces the first ad remark. With showChangeFee false, the
        // discount column shows that remark.
        if (showChangeFee) {
            holder.discountText.setText("改签费");
            holder.discountText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
        } else {
            holder.discountText.setText(flight.getAdRemark1());
        }

        // In change-fee mode the adult price is the fee: above 0 it shows as "¥" plus the amount,
        // exactly 0 shows the free-change text, and below 0 shows the still-being-calculated text.
        if (showChangeFee) {
            if (((FlightModel) getItem(position)).getAdultPrice() > 0) {
                holder.priceText.setText("¥" + PubFun.subZeroAndDot(((FlightModel) getItem(position)).getAdultPrice()));
            } else if (((FlightModel) getItem(position)).getAdultPrice() == 0) {
                holder.priceText.setText("免费改签");
            } else {
                holder.priceText.setText("待计算");
            }
        } else {
            // Outside change-fee mode the amount is always shown with "¥", even when it is 0 or
            // negative.
            holder.priceText.setText("¥" + PubFun.subZeroAndDot(((FlightModel) getItem(position)).getAdultPrice()));
        }
        holder.surplusText.setText(flight.getAdRemark2());

        // The second logo and flight text are hidden first on every bind. Only a transfer with at
        // least two legs shows them again, so a recycled row never keeps an earlier flight's
        // second leg.
        holder.airlineLogo2.setVisibility(View.GONE);
        holder.flightInfo2.setVisibility(View.GONE);
        if (2 == flight.getStopType() && flight.getSubsegments() != null) {
            // The first leg reads as airline name plus flight number plus " | ", and the second
            // leg, if present, follows in flightInfo2.
            holder.flightInfo.setText(flight.getSubsegments().get(0).getAirlineName() + flight.getSubsegments().get(0).getFlightNumber() + " | ");
            if(flight.getSubsegments().size()>1){
                imageLoader.display(holder.airlineLogo2, flight.getSubsegments().get(1).getAirlineIcon(),
                        R.drawable.bg_transparent); // 默认值
                holder.flightInfo2.setText(flight.getSubsegments().get(1).getAirlineName() + flight.getSubsegments().get(1).getFlightNumber());
                holder.airlineLogo2.setVisibility(View.VISIBLE);
                holder.flightInfo2.setVisibility(View.VISIBLE);
            }
        } else {
            // The aircraft size is added in parentheses only when non-empty. Without an aircraft
            // type the text is cleared, not left from a recycled row.
            if (flight.getAircraftType() != null) {
                if (TextUtils.isEmpty(flight.getAircraftType().getTypeSize()))
                    holder.flightInfo.setText(flight.getAirlineFullName() + flight.getFlightNumber() + "｜" + flight.getAircraftType().getTypeName());
                else
                    holder.flightInfo.setText(flight.getAirlineFullName() + flight.getFlightNumber() + "｜" + flight.getAircraftType().getTypeName() + "(" + flight.getAircraftType().getTypeSize() + ")");
            } else
                holder.flightInfo.setText("");
        }

        if (flight.isCodeShared()) {
            holder.shareTag.setVisibility(View.VISIBLE);
        } else {
            holder.shareTag.setVisibility(View.GONE);
        }

        // The main airline logo loads for every row, with a transparent drawable as the
        // placeholder.
        imageLoader.display(holder.airlineLogo, flight.getAirlineIcon(),
                R.drawable.bg_transparent); // 默认值

        return convertView;
    }

    /**
     * Empties the shared list object itself, so the caller's list is cleared too, then redraws the
     * now empty list.
     */
    public void clearFlights() {
        flights.clear();
        notifyDataSetChanged();
    }

    /**
     * Views of one inflated row, found once and stored in the row's tag for reuse.
     */
    public class FlightViewHolder {

        private TextView fromStationName;

        private TextView toStationName;

        private TextView startTime;

        private AcrossDaysTextView arriveTime;

        private TextView stopoverText; // 中途停例

        private TextView costTime; // 要花费的时间

        private TextView priceText;

        private TextView discountText;

        private TextView shareTag;

        private TextView surplusText;

        private ImageView airlineLogo;

        private TextView flightInfo;

        private ImageView airlineLogo2;

        private TextView flightInfo2;
    }

}
