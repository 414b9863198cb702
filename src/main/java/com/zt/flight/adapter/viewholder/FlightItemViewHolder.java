/*
 * Binds one flight search result into an expandable list row and handles taps on it. The
 * constructor looks up each child view once. bindData then fills those views from a FlightModel,
 * using the change mode, radar flag, coupon and query fixed at construction to choose the price,
 * remark and badge text. A tap on an expanded row collapses it, and a tap on a collapsed row goes
 * to the OnCabinSelectListener with the bound position. setExpanded swaps the radar label and icon
 * and hides the price description while the row is expanded.
 */
package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.OnCabinSelectListener;
import com.zt.flight.booking.FlightExperimentHelper;
import com.zt.flight.recent.RecentFlightCache;

public class FlightItemViewHolder extends ParentViewHolder {

    private Context context;
    /**
     * Coupon applied to every row this holder binds. When it is non-null, its price is subtracted
     * from the adult fare, and outside change mode a nonzero amount replaces the discount remark.
     */
    private FlightUserCouponInfo couponInfo;
    /**
     * Both flags are fixed per holder. Change mode swaps the price and remark for change-fee text,
     * and the radar flag is passed to the cabin experiment check in bindData.
     */
    private boolean isChangeMode, radarEnabled;

    private ImageLoader imageLoader;
    private OnCabinSelectListener listener;

    private View itemView;
    private TextView tagText;
    private View divider;
    private TextView fromStationText;
    private TextView toStationText;
    private TextView startTimeText;
    private AcrossDaysTextView arriveTimeText;
    private TextView stopTypeText;
    private TextView durationText;
    private TextView priceText;
    private TextView discountText;
    private TextView couponText;
    private TextView shareText;
    private TextView surplusText;
    private ImageView airlineImage;
    private TextView flightInfoText;
    private ViewGroup priceDescLayout;
    private View tagBelowLayout;
    private LinearLayout radarDetailLayout;
    private TextView radarDetailText;
    private ImageView radarDetailIcon;
    private ImageView airlineImage2;
    private TextView flightInfoText2;
    /**
     * Query shared by all rows this holder binds. Its round-trip and child flags pick the text
     * under the price, and it is also passed to the cabin experiment check.
     */
    private FlightQueryModel queryModel;

    /**
     * Resolves each child view once, so bindData, which runs again each time the holder is reused,
     * only sets content. The listener may be null; taps on collapsed rows are then ignored.
     */
    public FlightItemViewHolder(Context context, boolean isChangeMode, boolean radarEnabled, FlightUserCouponInfo couponInfo, FlightQueryModel queryModel, @NonNull View itemView, OnCabinSelectListener listener) {
        super(itemView);
        this.context = context;
        this.isChangeMode = isChangeMode;
        this.radarEnabled = radarEnabled;
        this.couponInfo = couponInfo;
        this.queryModel = queryModel;
        imageLoader = ImageLoader.getInstance(context);
        this.listener = listener;

        this.itemView = itemView;
        divider = itemView.findViewById(R.id.list_view_divider);
        tagText = (TextView) itemView.findViewById(R.id.flight_item_tag_text);
        fromStationText = (TextView) itemView.findViewById(R.id.txtFromStationName);
        toStationText = (TextView) itemView.findViewById(R.id.txtToStationName);
        startTimeText = (TextView) itemView.findViewById(R.id.txtStartTime);
        arriveTimeText = (AcrossDaysTextView) itemView.findViewById(R.id.txtArriveTime);
        stopTypeText = (TextView) itemView.findViewById(R.id.txtJingTing);
        durationText = (TextView) itemView.findViewById(R.id.txtLiShi);
        priceText = (TextView) itemView.findViewById(R.id.txtPrice);
        discountText = (TextView) itemView.findViewById(R.id.txtDiscount);
        couponText = (TextView) itemView.findViewById(R.id.txtCouponInfo);
        shareText = (TextView) itemView.findViewById(R.id.txtShare);
        surplusText = (TextView) itemView.findViewById(R.id.txtSurplus);
        airlineImage = (ImageView) itemView.findViewById(R.id.ivAirlineImage);
        airlineImage2 = (ImageView) itemView.findViewById(R.id.ivAirlineImage2);
        flightInfoText = (TextView) itemView.findViewById(R.id.txtflightInfo);
        flightInfoText2 = (TextView) itemView.findViewById(R.id.txtflightInfo2);

        priceDescLayout = (ViewGroup) itemView.findViewById(R.id.layoutPriceDesc);
        tagBelowLayout = itemView.findViewById(R.id.flight_item_tag_below_layout);

        radarDetailLayout = (LinearLayout) itemView.findViewById(R.id.layout_radar_detail);
        radarDetailText = (TextView) itemView.findViewById(R.id.txt_radar_detail_show);
        radarDetailIcon = (ImageView) itemView.findViewById(R.id.ico_radar_detail_show);
    }

    /**
     * The click listener reports the position given here, not a live adapter position.
     */
    public void bindData(FlightModel flightModel, final int position) {
        // A nonempty tag shows the tag text and hides the layout below it; an empty tag does the
        // reverse.
        tagText.setVisibility(StringUtil.strIsEmpty(flightModel.getTag()) ? View.GONE : View.VISIBLE);
        tagBelowLayout.setVisibility(StringUtil.strIsEmpty(flightModel.getTag()) ? View.VISIBLE : View.GONE);
        tagText.setText(flightModel.getTag());
        divider.setVisibility(View.VISIBLE);
        // Rows for flights held in RecentFlightCache get the visited color, and all other rows get
        // the default selector background.
        if (RecentFlightCache.containsFlight(flightModel)) {
            itemView.setBackgroundResource(R.color.visited_color);
        } else {
            itemView.setBackgroundResource(R.drawable.btn_white_gray_no_oval);
        }

        // The airport short name and terminal are joined with no separator.
        fromStationText.setText(flightModel.getDepartAirportShortName() + flightModel.getDepartTerminal());
        toStationText.setText(flightModel.getArriveAirportShortName() + flightModel.getArriveTerminal());
        startTimeText.setText(DateUtil.formatDate(flightModel.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        arriveTimeText.setTimeText(flightModel.getDepartTime(), flightModel.getArriveTime());
        // Stop type 0 hides the label with INVISIBLE, so the row keeps its width. Types 1 and 2
        // show their own labels. Any other value leaves the label as the last bind set it.
        if (flightModel.getStopType() == 0) {
            stopTypeText.setVisibility(View.INVISIBLE);
        } else if (1 == flightModel.getStopType()) {
            stopTypeText.setText("经停");
            stopTypeText.setVisibility(View.VISIBLE);
        } else if (2 == flightModel.getStopType()) {
            stopTypeText.setText("中转");
            stopTypeText.setVisibility(View.VISIBLE);
        }
        // For transfers, the duration slot lists the intermediate cities instead. Each segment
        // except the last adds its arrival city, and a bar separates them. With segments A→B, B→C,
        // C→D the loop appends B and " | ", then C, then nothing, giving "B | C".
        if (2 == flightModel.getStopType() && flightModel.getSubsegments() != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < flightModel.getSubsegments().size(); i++) {
                builder.append(i < flightModel.getSubsegments().size() -1 ? flightModel.getSubsegments().get(i).getArriveCityName() : "");
                builder.append(i < flightModel.getSubsegments().size() -2 ? " | " : "");
            }
            durationText.setText(builder.toString());
        } else {
            durationText.setText(flightModel.getCostTime());
        }
        // Change mode shows the change-fee label in the theme's main color. Otherwise a nonzero
        // coupon shows the deducted amount, and without one the first ad remark is shown.
        if (isChangeMode) {
            discountText.setText("改签费");
            discountText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
            couponText.setVisibility(View.GONE);
            discountText.setVisibility(View.VISIBLE);
        } else if (couponInfo != null && couponInfo.getCouponPrice() != 0) {
            couponText.setText("已减" + PubFun.subZeroAndDot(couponInfo.getCouponPrice()) + "元");
            couponText.setVisibility(View.VISIBLE);
            discountText.setVisibility(View.GONE);
        } else {
            discountText.setText(flightModel.getAdRemark1());
            couponText.setVisibility(View.GONE);
            discountText.setVisibility(View.VISIBLE);
        }
        // In change mode the adult price is the change fee. A positive fee shows the amount, zero
        // shows the free-change label, and a negative value shows a pending label.
        if (isChangeMode) {
            if (flightModel.getAdultPrice() > 0) {
                priceText.setText("¥" + PubFun.subZeroAndDot(flightModel.getAdultPrice()));
            } else if (flightModel.getAdultPrice() == 0) {
                priceText.setText("免费改签");
            } else {
                priceText.setText("待计算");
            }
        } else {
            // Outside change mode the fare shown is the adult price minus any coupon, floored at
            // zero. For example, 500 with a 30 coupon gives 470, and 20 with a 30 coupon gives 0.
            double price = couponInfo != null ? flightModel.getAdultPrice() - couponInfo.getCouponPrice() : flightModel.getAdultPrice();
            priceText.setText("¥" + PubFun.subZeroAndDot(price > 0 ? price : 0D));
        }

        // The text under the price is the round-trip total label when the query is round trip and
        // the experiment helper allows it. Otherwise it is the child fare for queries with
        // children, and otherwise the second ad remark.
        if (queryModel.isRoundTrip() && FlightExperimentHelper.isCabinTransferExperimentEnabled(null)) {
            surplusText.setText("往返总价");
        } else if (queryModel.isHasChild()) {
            surplusText.setText(String.format("儿童价: ¥%s", PubFun.subZeroAndDot(flightModel.getChildPrice())));
            surplusText.setTextColor(context.getResources().getColor(R.color.gray_9));
        } else {
            surplusText.setText(flightModel.getAdRemark2());
            surplusText.setTextColor(context.getResources().getColor(R.color.orange));
        }
        // The second-airline views are hidden first and shown again only for a transfer with at
        // least two segments, so a reused holder never keeps them from a previous bind.
        airlineImage2.setVisibility(View.GONE);
        flightInfoText2.setVisibility(View.GONE);
        // Transfers show the first segment's airline and flight number with a trailing bar, then
        // the second segment's on the second line. get(0) needs a nonempty segment list.
        if (2 == flightModel.getStopType() && flightModel.getSubsegments() != null) {
            flightInfoText.setText(flightModel.getSubsegments().get(0).getAirlineName() + flightModel.getSubsegments().get(0).getFlightNumber() + " | ");
            if (flightModel.getSubsegments().size() > 1) {
                imageLoader.display(airlineImage2, flightModel.getSubsegments().get(1).getAirlineIcon(), R.drawable.bg_transparent);
                flightInfoText2.setText(flightModel.getSubsegments().get(1).getAirlineName() + flightModel.getSubsegments().get(1).getFlightNumber());
                airlineImage2.setVisibility(View.VISIBLE);
                flightInfoText2.setVisibility(View.VISIBLE);
            }
        } else {
            // Direct and stopover flights show the airline, flight number and aircraft type,
            // adding the size in brackets when one is present. Without aircraft type data the
            // whole line is left empty, including airline and number.
            if (flightModel.getAircraftType() != null) {
                if (TextUtils.isEmpty(flightModel.getAircraftType().getTypeSize())) {
                    flightInfoText.setText(flightModel.getAirlineFullName() + flightModel.getFlightNumber() + "｜" + flightModel.getAircraftType().getTypeName());
                } else {
                    flightInfoText.setText(flightModel.getAirlineFullName() + flightModel.getFlightNumber() + "｜" + flightModel.getAircraftType().getTypeName() + "(" + flightModel.getAircraftType().getTypeSize() + ")");
                }
            } else {
                flightInfoText.setText("");
            }
        }
        if (flightModel.isCodeShared()) {
            shareText.setVisibility(View.VISIBLE);
        } else {
            shareText.setVisibility(View.GONE);
        }
        // The main airline icon is loaded for every row, transfers included, with a transparent
        // placeholder.
        imageLoader.display(airlineImage, flightModel.getAirlineIcon(), R.drawable.bg_transparent);

        // When the cabin experiment applies, the radar detail layout takes the place of the text
        // under the price. This runs after that text is set, so it decides the final visibility.
        if (FlightExperimentHelper.isCabinExperimentEligible(queryModel, flightModel, isChangeMode, radarEnabled)) {
            radarDetailLayout.setVisibility(View.VISIBLE);
            surplusText.setVisibility(View.GONE);
            // Stores the label's current text as its tag. setExpanded changes that text, so the
            // tag holds whatever the label showed when this row was bound.
            radarDetailText.setTag(radarDetailText.getText().toString());
        } else {
            radarDetailLayout.setVisibility(View.GONE);
            surplusText.setVisibility(View.VISIBLE);
        }
        // An expanded row collapses on tap. A collapsed row is not expanded here; instead it
        // reports its position to the listener, if there is one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExpanded()) {
                    collapseView();
                } else if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Calls the parent first so the expanded state is recorded, then swaps the radar label and
     * icon from theme attributes. The price description is hidden while the row is expanded and
     * shown again when it collapses.
     */
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        if (expanded) {
            radarDetailText.setText("收起");
            radarDetailIcon.setImageResource(ThemeUtil.getAttrsId(context, R.attr.icon_radar_detail_open));
            priceDescLayout.setVisibility(View.GONE);
        } else {
            radarDetailText.setText("比价");
            radarDetailIcon.setImageResource(ThemeUtil.getAttrsId(context, R.attr.icon_radar_detail_close));
            priceDescLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMainItemClickToExpand() {
        // Empty: item clicks are handled by the listener set in bindData
    }

}
