/*
 * Fills one row of the international flight list from a GlobalFlightGroup: route, times, stops,
 * airline and craft text, logo, price label and price. The constructor looks up every child view
 * once. It also keeps the query, coupon and listener, and every later bind uses them. bind runs
 * for each row shown, and again after the holder is recycled, so each visibility it touches is set
 * in both branches. The price label depends on the query's trip type and passenger count. The
 * coupon changes both the price and whether the reduction or the remaining-seat count is shown.
 */
package global.zt.flight.flightlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.recent.RecentFlightCache;

import global.zt.flight.list.OnFlightGroupClickListener;
import global.zt.flight.model.GlobalCraft;
import global.zt.flight.model.GlobalFlightBasicInfo;
import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.model.GlobalFlightQuery;

/**
 * 航班列表项
 */
public class FlightGroupViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private GlobalFlightQuery query;
    private ImageLoader imageLoader;
    private OnFlightGroupClickListener listener;
    /**
     * Same coupon for every row this holder binds; null means no coupon is subtracted or shown.
     */
    private FlightUserCouponInfo couponInfo;

    private View rootView;
    private TextView tagText;
    private View divider;
    private View tagBelowLayout;
    private TextView fromStationText, toStationText;
    private TextView departTimeText;
    private AcrossDaysTextView arriveTimeText;
    private TextView stopTypeText, stopCityText;
    private TextView costTimeText;
    private TextView priceText, quantityText, couponInfoText, shareText, surplusText;
    private ImageView airlineLogoView;
    private TextView flightInfoText;

    /**
     * All child views are found here once, so bind only sets their content.
     */
    public FlightGroupViewHolder(Context context, final FlightUserCouponInfo couponInfo, final GlobalFlightQuery
            query, final View itemView, final OnFlightGroupClickListener listener) {
        super(itemView);
        this.context = context;
        this.couponInfo = couponInfo;
        this.query = query;
        imageLoader = ImageLoader.getInstance(context);
        this.listener = listener;

        rootView = itemView;
        divider = itemView.findViewById(R.id.global_list_view_divider);
        tagText = itemView.findViewById(R.id.global_flight_item_tag_text);
        tagBelowLayout = itemView.findViewById(R.id.global_item_tag_below_layout);
        fromStationText = itemView.findViewById(R.id.global_txt_from_station_name);
        toStationText = itemView.findViewById(R.id.global_txt_to_station_name);
        departTimeText = itemView.findViewById(R.id.global_txt_depart_time);
        arriveTimeText = itemView.findViewById(R
                .id.global_txt_arrive_time);
        stopTypeText = itemView.findViewById(R.id.global_txt_stop_type);
        stopCityText = itemView.findViewById(R.id.global_txt_stop_city);
        costTimeText = itemView.findViewById(R.id.global_txt_cost_time);
        priceText = itemView.findViewById(R.id.global_txt_price);
        quantityText = itemView.findViewById(R.id.global_txt_quantity);
        couponInfoText = itemView.findViewById(R
                .id.global_txt_coupon_info);
        shareText = itemView.findViewById(R.id.global_txt_share);
        surplusText = itemView.findViewById(R.id.global_txt_surplus);
        airlineLogoView = itemView.findViewById(R.id.global_img_airline);
        flightInfoText = itemView.findViewById(R.id.global_txt_flight_info);
    }

    public void bind(final GlobalFlightGroup model) {
        // The tag text and the layout below it are mutually exclusive: an empty tag hides the tag
        // and shows tagBelowLayout, and a non-empty tag does the reverse.
        tagText.setVisibility(StringUtil.strIsEmpty(model.getTag()) ? View.GONE : View.VISIBLE);
        tagBelowLayout.setVisibility(StringUtil.strIsEmpty(model.getTag()) ? View
                .VISIBLE : View.GONE);
        tagText.setText(model.getTag());
        // The else branch must reset the background because a recycled holder may still carry the
        // visited colour from an earlier row.
        if (RecentFlightCache.containsGroup(model)) {
            rootView.setBackgroundResource(R.color.visited_color);
        } else {
            rootView.setBackgroundResource(R.drawable.btn_white_gray_no_oval);
        }

        // Airport short name and building short name are joined with no separator.
        fromStationText.setText(model.getDepartAirport().getAirportShortName() + model.getDepartAirport()
                .getBuildingShortName());
        toStationText.setText(model.getArriveAirport().getAirportShortName() + model.getArriveAirport()
                .getBuildingShortName());
        // departDate is parsed with the full date-time pattern and shown as hours and minutes
        // only, e.g. a value ending in " 08:30:00" shows "08:30".
        departTimeText.setText(DateUtil.formatDate(model.getDepartDate(), "yyyy-MM-dd HH:mm:ss",
                "HH:mm"));
        // Both dates go to AcrossDaysTextView, so any day difference is shown by that view rather
        // than computed here.
        arriveTimeText.setTimeText(model.getDepartDate(), model.getArriveDate());
        costTimeText.setText(model.getCostTime());

        // One change city shows its name; several show a count, e.g. three entries give "3次". With
        // no change cities both stop views are hidden.
        if (!PubFun.isEmpty(model.getChangeCityList())) {
            stopTypeText.setVisibility(View.VISIBLE);
            stopCityText.setVisibility(View.VISIBLE);
            if (model.getChangeCityList().size() > 1) {
                stopCityText.setText(String.format("%d次", model.getChangeCityList().size()));
            } else {
                stopCityText.setText(model.getChangeCityList().get(0).getCityName());
            }
        } else {
            stopTypeText.setVisibility(View.GONE);
            stopCityText.setVisibility(View.GONE);
        }

        // Only the first flight of the group supplies airline, flight number, logo and craft, so
        // flightList must not be empty. "...等" marks groups whose later legs change airline or
        // craft.
        GlobalFlightBasicInfo basicInfo = model.getFlightList().get(0).getBasicInfo();
        GlobalCraft craftInfo = model.getFlightList().get(0).getCraftInfo();

        StringBuilder flightInfo = new StringBuilder();
        flightInfo.append(basicInfo.getAirlineShortName());
        flightInfo.append(basicInfo.getFlightNo());
        if (model.isNeedChangeAirline()) {
            flightInfo.append("...等");
        }
        // Full-width bar separating the airline part from the craft part, e.g. airline name plus
        // flight number, then the bar, then the craft text.
        flightInfo.append("｜");
        flightInfo.append(craftInfo.getCraftDisplayStr());
        if (model.isNeedChangeCraft()) {
            flightInfo.append("...等");
        }
        flightInfoText.setText(flightInfo.toString());

        imageLoader.display(airlineLogoView, basicInfo.getAirlineLogoUrl());
        if (model.isSharedFlight()) {
            shareText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the share label's space, so the row layout does not
            // shift.
            shareText.setVisibility(View.INVISIBLE);
        }

        // Trip types 0, 1 and 2 pick a one-way, round-trip or multi-trip label, with a per-person
        // prefix when more than one passenger is booked; any other value leaves the text
        // unchanged.
        if (query.getTripType() == 0) {
            surplusText.setText(getPassengerCount() > 1 ? "人均含税价" : "含税价");
        } else if (query.getTripType() == 1) {
            surplusText.setText(getPassengerCount() > 1 ? "人均往返总价" : "往返总价");
        } else if (query.getTripType() == 2) {
            surplusText.setText(getPassengerCount() > 1 ? "人均多程总价" : "多程总价");
        }

        // A non-zero coupon replaces the seat count with the reduction. Without one, the seat
        // count reads e.g. "仅剩3张" for quantity 3. From 10 upward it is set to an empty string but
        // stays visible.
        if (couponInfo != null && couponInfo.getCouponPrice() != 0) {
            couponInfoText.setText("已减" + PubFun.subZeroAndDot(couponInfo.getCouponPrice()) + "元");
            couponInfoText.setVisibility(View.VISIBLE);
            quantityText.setVisibility(View.GONE);
        } else {
            quantityText.setText(model.getPolicyInfo().getQuantity() < 10 ? "仅剩" + model.getPolicyInfo()
                    .getQuantity() + "张" : "");
            couponInfoText.setVisibility(View.GONE);
            quantityText.setVisibility(View.VISIBLE);
        }
        double price;
        // Any non-null coupon is subtracted, even one worth 0, e.g. average price 1200 with coupon
        // 50 gives 1150 after "¥".
        if (couponInfo != null) {
            price = model.getPolicyInfo().getAvgSalePrice() - couponInfo.getCouponPrice();
        } else {
            price = model.getPolicyInfo().getAvgSalePrice();
        }
        priceText.setText("¥" + PubFun.subZeroAndDot(price));

        // The listener is set again on each bind so the click reports the model now shown, not one
        // from before recycling; a null listener ignores the click.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFlightGroupClick(model);
                }
            }
        });
    }

    /**
     * Adults, children and babies together decide the per-person price label.
     */
    private int getPassengerCount() {
        return query.getAdultCount() + query.getChildCount() + query.getBabyCount();
    }
}
