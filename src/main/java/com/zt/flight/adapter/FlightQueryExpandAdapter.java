/*
 * Backs an expandable flight list in which each group row is a FlightModel and each expanded group
 * lists its radar vendor prices followed by one trailing remark row. setFlightLists builds the
 * shared models list from discounted, non-discounted and recommended flights, and places the
 * shared RECOMMEND_HEADER_MODEL sentinel before the recommended ones. getGroupType picks out that
 * sentinel by reference, so getGroupView inflates a plain header for it and a full flight row for
 * everything else. Children appear only after setRadarResult2 attaches a FlightRadarResult to a
 * flight; getChildrenCount, getChildType and getChildView all read that result's vendor list.
 * Change mode, price-compare mode, the query model and the coupon info decide which prices and
 * labels a flight row shows, and taps on vendor rows reach OnVendorClickListener as group and
 * child indexes.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightPassCity;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarResult;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;
import com.zt.flight.booking.FlightExperimentHelper;
import com.zt.flight.recent.RecentFlightCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班查询表适配器.
 */
public class FlightQueryExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Flat list of group rows in display order. It may hold RECOMMEND_HEADER_MODEL as a separator,
     * so index lookups such as getFlightModel can return the sentinel.
     */
    private final List<FlightModel> models = new ArrayList<>();

    private final LayoutInflater inflater;

    private Context context;

    /**
     * When true, flight rows show the rebooking fee (改签费) in place of fares and coupon deductions.
     */
    private boolean isChangeMode;

    /**
     * Passed only to FlightExperimentHelper.isCabinExperimentEligible, which decides whether the
     * compare toggle replaces the surplus line.
     */
    private boolean isPriceCompare;

    /**
     * Supplies the round-trip and child flags read while binding each flight row; getGroupView
     * dereferences it without a null check, so it must be non-null.
     */
    private FlightQueryModel queryModel;

    private ImageLoader imageLoader;

    private OnVendorClickListener listener;

    /**
     * When present, a nonzero coupon price is shown as "已减X元" and is subtracted from each adult
     * fare outside change mode.
     */
    private FlightUserCouponInfo couponInfo;

    /**
     * Sentinel shared by every adapter instance. It is recognised only by reference equality, so a
     * different FlightModel with the same content would be drawn as an ordinary flight row.
     */
    public static final FlightModel RECOMMEND_HEADER_MODEL = new FlightModel();

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getVendorInfo(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getFlightModel(groupPosition);
    }

    public FlightQueryExpandAdapter(Context context, boolean isChangeMode, boolean isPriceCompare, FlightQueryModel queryModel) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance(context);
        this.isChangeMode = isChangeMode;
        this.isPriceCompare = isPriceCompare;
        this.queryModel = queryModel;
    }

    /**
     * Rebuilds models in the order discounted, non-discounted, recommended, and skips null lists.
     * The header goes in only when recommendations exist and at least one ordinary flight comes
     * before them. For example, 3 discounted flights, null non-discounted and 2 recommended give 6
     * groups with the header at index 3; with no ordinary flights, the 2 recommended flights
     * appear alone with no header.
     */
    public void setFlightLists(List<FlightModel> disModels, List<FlightModel> nodisModels, List<FlightModel> recommendModel) {
        models.clear();

        if (disModels != null) {
            models.addAll(disModels);
        }

        if (nodisModels != null)
            models.addAll(nodisModels);

        // 推荐航班前插入推荐标题行
        if (!PubFun.isEmpty(recommendModel)) {
            if (!models.isEmpty()) {
                models.add(RECOMMEND_HEADER_MODEL);
            }
            models.addAll(recommendModel);
        }

        // Required so the list re-reads group counts and types after the rebuild.
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the new coupon affects rows only when they are next bound.
     */
    public void setCouponInfo(FlightUserCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Empties the rows without notifyDataSetChanged, so the list keeps its old counts until
     * something else triggers a refresh.
     */
    public void clear() {
        models.clear();
    }

    public void setOnVendorClickListener(OnVendorClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the group and child index of the vendor row that was tapped, exactly as
     * getChildView captured them.
     */
    public interface OnVendorClickListener {
        void onVendorClick(int flightIndex, int vendorIndex);
    }

    @Override
    public int getGroupCount() {
        return models.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no radar result, which includes the header sentinel unless one was set on
        // it, has no children. Otherwise there is one row per vendor plus the remark row, so 4
        // vendors give 5 children. The bounds check returns 0 for positions past the end.
        if (groupPosition < getGroupCount() && models.get(groupPosition).getRadarResult() != null) {
            return models.get(groupPosition).getRadarResult().getVendorPriceInfos().size() + 1;//最后一行为备注
        } else {
            return 0;
        }
    }

    public FlightModel getFlightModel(int flightIndex) {
        return models.get(flightIndex);
    }

    public FlightRadarVendorInfo getVendorInfo(int flightIndex, int vendorIndex) {
        // Without a radar result a new empty FlightRadarVendorInfo is returned. Otherwise
        // vendorIndex must be below the vendor list size, or the list get throws.
        return getFlightModel(flightIndex).getRadarResult() != null ? getFlightModel(flightIndex).getRadarResult().getVendorPriceInfos().get(vendorIndex) : new FlightRadarVendorInfo();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions; child IDs are unique only within their group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 0 is a vendor row and type 1 is the trailing remark row: with 3 vendors, children 0
        // to 2 are type 0 and child 3 is type 1. The group must already have a radar result.
        return childPosition < models.get(groupPosition).getRadarResult().getVendorPriceInfos().size() ? 0 : 1;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Only the sentinel is type 0 and every real flight is type 1. Keeping the two types apart
        // means a recycled convertView in the flight branch always carries a FlightItemViewHolder
        // tag.
        return RECOMMEND_HEADER_MODEL == models.get(groupPosition) ? 0 : 1;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Header rows have no per-item data, so they are inflated once and returned as they are.
        if (getGroupType(groupPosition) == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_flight_query_transfer_recommend_header, null);
                convertView.setOnClickListener(null);
            }
        } else {
            FlightModel flightModel = getFlightModel(groupPosition);
            FlightItemViewHolder holder;
            // The first inflation caches every child view in a FlightItemViewHolder stored as the
            // view's tag; recycled views reuse that tag and skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_flight_query_header, null);

                holder = new FlightItemViewHolder();
                holder.dividerView = convertView.findViewById(R.id.list_view_divider);
                holder.tagTextView = ((TextView) convertView.findViewById(R.id.flight_item_tag_text));
                holder.fromStationView = (TextView) convertView.findViewById(R.id.txtFromStationName);
                holder.toStationView = (TextView) convertView.findViewById(R.id.txtToStationName);
                holder.startTimeView = (TextView) convertView.findViewById(R.id.txtStartTime);
                holder.arriveTimeView = (AcrossDaysTextView) convertView.findViewById(R.id.txtArriveTime);
                holder.stopTypeView = (TextView) convertView.findViewById(R.id.txtJingTing);
                holder.durationView = (TextView) convertView.findViewById(R.id.txtLiShi);
                holder.priceView = (TextView) convertView.findViewById(R.id.txtPrice);
                holder.discountView = (TextView) convertView.findViewById(R.id.txtDiscount);
                holder.couponView = (TextView) convertView.findViewById(R.id.txtCouponInfo);
                holder.shareView = (TextView) convertView.findViewById(R.id.txtShare);
                holder.surplusView = (TextView) convertView.findViewById(R.id.txtSurplus);

                holder.airlineIconView = (ImageView) convertView.findViewById(R.id.ivAirlineImage);
                holder.airlineIconView2 = (ImageView) convertView.findViewById(R.id.ivAirlineImage2);
                holder.flightInfoView = (TextView) convertView.findViewById(R.id.txtflightInfo);
                holder.flightInfoView2 = (TextView) convertView.findViewById(R.id.txtflightInfo2);
                holder.priceDescLayout = (ViewGroup) convertView.findViewById(R.id.layoutPriceDesc);

                holder.radarDetailLayout = ((LinearLayout) convertView.findViewById(R.id.layout_radar_detail));
                holder.radarDetailText = ((TextView) convertView.findViewById(R.id.txt_radar_detail_show));
                holder.radarDetailIcon = ((ImageView) convertView.findViewById(R.id.ico_radar_detail_show));

                convertView.setTag(holder);
            } else {
                holder = (FlightItemViewHolder) convertView.getTag();
            }

            // Recycled rows keep whatever the previous flight set, so each visibility and text
            // below is set again on every bind.
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.tagTextView.setVisibility(StringUtil.strIsEmpty(flightModel.getTag()) ? View.GONE : View.VISIBLE);
            holder.tagTextView.setText(flightModel.getTag());
            // Flights held in RecentFlightCache get the visited background color; all others get
            // the normal white background.
            if (RecentFlightCache.containsFlight(flightModel)) {
                convertView.setBackgroundResource(R.color.visited_color);
            } else {
                convertView.setBackgroundResource(R.drawable.btn_white_gray_no_oval);
            }
            holder.fromStationView.setText(flightModel.getDepartAirportShortName() + flightModel.getDepartTerminal());
            holder.toStationView.setText(flightModel.getArriveAirportShortName() + flightModel.getArriveTerminal());

            // Departure time comes as "yyyy-MM-dd HH:mm:ss" and only HH:mm is shown. The arrival
            // view is given both times, not just the arrival time.
            holder.startTimeView.setText(DateUtil.formatDate(flightModel.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

            holder.arriveTimeView.setTimeText(flightModel.getDepartTime(), flightModel.getArriveTime());

            // Stop type 0 hides the label but keeps its space (INVISIBLE), 1 shows 经停 and 2 shows
            // 中转. Any other value leaves the text and visibility from the recycled row.
            if (flightModel.getStopType() == 0) {
                holder.stopTypeView.setVisibility(View.INVISIBLE);
            } else if (1 == flightModel.getStopType()) {
                holder.stopTypeView.setText("经停");
                holder.stopTypeView.setVisibility(View.VISIBLE);
            } else if (2 == flightModel.getStopType()) {
                holder.stopTypeView.setText("中转");
                holder.stopTypeView.setVisibility(View.VISIBLE);
            }

            // For transfers, the duration slot lists the intermediate arrival cities in place of
            // the flight time. Trace for segments A→B, B→C, C→D: i=0 appends "B | ", i=1 appends
            // "C" with no separator because 1 is not below size-2, i=2 appends nothing, giving "B
            // | C". Two segments give just "B".
            if (2 == flightModel.getStopType() && flightModel.getSubsegments() != null) {

                StringBuilder flightTip = new StringBuilder();
                for (int i = 0; i < flightModel.getSubsegments().size(); i++) {

                    flightTip.append((i < flightModel.getSubsegments().size() - 1) ? flightModel.getSubsegments().get(i).getArriveCityName() : "");
                    flightTip.append((i < flightModel.getSubsegments().size() - 2) ? " | " : "");

                }
                holder.durationView.setText(flightTip.toString());

            } else {

                holder.durationView.setText(flightModel.getCostTime());
            }

            // Label order: change mode shows 改签费; otherwise a nonzero coupon shows its deduction;
            // otherwise adRemark1 is shown. The coupon and discount views are swapped so that
            // exactly one of them is visible.
            if (isChangeMode) {
                holder.discountView.setText("改签费");
                holder.discountView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
                holder.couponView.setVisibility(View.GONE);
                holder.discountView.setVisibility(View.VISIBLE);
            } else if (couponInfo != null && couponInfo.getCouponPrice() != 0.0) {
                holder.couponView.setText("已减" + PubFun.subZeroAndDot(couponInfo.getCouponPrice()) + "元");
                holder.couponView.setVisibility(View.VISIBLE);
                holder.discountView.setVisibility(View.GONE);
            } else {
                holder.discountView.setText(flightModel.getAdRemark1());
                holder.couponView.setVisibility(View.GONE);
                holder.discountView.setVisibility(View.VISIBLE);
            }

            // In change mode a positive price shows the fee, zero shows 免费改签 and a negative value
            // shows 待计算. Otherwise the fare minus any coupon is shown, floored at 0: a fare of 500
            // with a coupon of 600 shows ¥0.
            if (isChangeMode) {
                if (flightModel.getAdultPrice() > 0) {
                    holder.priceView.setText("¥" + PubFun.subZeroAndDot(flightModel.getAdultPrice()));
                } else if (flightModel.getAdultPrice() == 0) {
                    holder.priceView.setText("免费改签");
                } else {
                    holder.priceView.setText("待计算");
                }
            } else {
                double adultPirce = 0;
                if (couponInfo != null) {
                    adultPirce = flightModel.getAdultPrice() - couponInfo.getCouponPrice();
                } else {
                    adultPirce = flightModel.getAdultPrice();
                }

                holder.priceView.setText("¥" + PubFun.subZeroAndDot(adultPirce > 0 ? adultPirce : 0));
            }

            // Surplus line order: a round trip with the cabin transfer experiment on shows 往返总价;
            // otherwise a query with children shows the child price in gray; otherwise adRemark2
            // is shown in orange.
            if (queryModel.isRoundTrip() && FlightExperimentHelper.isCabinTransferExperimentEnabled(null)) {
                holder.surplusView.setText("往返总价");
            } else if (queryModel.isHasChild()) {
                holder.surplusView.setText(String.format("儿童价: ¥%s", PubFun.subZeroAndDot(flightModel.getChildPrice())));
                holder.surplusView.setTextColor(context.getResources().getColor(R.color.gray_9));
            } else {
                holder.surplusView.setText(flightModel.getAdRemark2());
                holder.surplusView.setTextColor(context.getResources().getColor(R.color.orange));
            }

            // The second airline icon and text start hidden on every bind and are shown only for
            // transfers that have at least two segments.
            holder.airlineIconView2.setVisibility(View.GONE);
            holder.flightInfoView2.setVisibility(View.GONE);

            if (2 == flightModel.getStopType() && flightModel.getSubsegments() != null) {

                // Only the first two segments are drawn: the first in the main views with a
                // trailing " | ", the second in the secondary views. Any further segments are not
                // shown.
                holder.flightInfoView.setText(flightModel.getSubsegments().get(0).getAirlineName() + flightModel.getSubsegments().get(0).getFlightNumber() + " | ");
                if (flightModel.getSubsegments().size() > 1) {
                    imageLoader.display(holder.airlineIconView2, flightModel.getSubsegments().get(1).getAirlineIcon(), R.drawable.bg_transparent);
                    holder.flightInfoView2.setText(flightModel.getSubsegments().get(1).getAirlineName() + flightModel.getSubsegments().get(1).getFlightNumber());
                    holder.airlineIconView2.setVisibility(View.VISIBLE);
                    holder.flightInfoView2.setVisibility(View.VISIBLE);

                }

            } else {
                // Direct and stopover flights show airline name, flight number and aircraft type
                // name, and add the size in parentheses when it is non-empty. With no aircraft
                // type the text is cleared so a recycled row shows nothing stale.
                if (flightModel.getAircraftType() != null) {
                    if (TextUtils.isEmpty(flightModel.getAircraftType().getTypeSize()))
                        holder.flightInfoView.setText(flightModel.getAirlineFullName() + flightModel.getFlightNumber() + "｜" + flightModel.getAircraftType().getTypeName());
                    else
                        holder.flightInfoView.setText(flightModel.getAirlineFullName() + flightModel.getFlightNumber() + "｜" + flightModel.getAircraftType().getTypeName() + "("+ flightModel.getAircraftType().getTypeSize() +")");
                } else {
                    holder.flightInfoView.setText("");
                }
            }

            if (flightModel.isCodeShared()) {
                holder.shareView.setVisibility(View.VISIBLE);
            } else {
                holder.shareView.setVisibility(View.GONE);
            }

            imageLoader.display(holder.airlineIconView, flightModel.getAirlineIcon(), R.drawable.bg_transparent);

            // When the cabin experiment applies, the compare toggle takes the surplus line's
            // place. The toggle's current text is saved in its tag before the expansion check
            // below overwrites it.
            if (FlightExperimentHelper.isCabinExperimentEligible(queryModel, flightModel, isChangeMode, isPriceCompare)) {
                holder.radarDetailLayout.setVisibility(View.VISIBLE);
                holder.surplusView.setVisibility(View.GONE);
                holder.radarDetailText.setTag(holder.radarDetailText.getText().toString());
            } else {
                holder.radarDetailLayout.setVisibility(View.GONE);
                holder.surplusView.setVisibility(View.VISIBLE);
            }

            // Expansion state drives the toggle: expanded shows 收起 with the open icon and hides
            // the price description, while collapsed shows 比价 with the close icon and shows it
            // again.
            if (isExpanded) {
                holder.radarDetailText.setText("收起");
                holder.radarDetailIcon.setImageResource(ThemeUtil.getAttrsId(context, R.attr.icon_radar_detail_open));
                holder.priceDescLayout.setVisibility(View.GONE);
            } else {
                holder.radarDetailText.setText("比价");
                holder.radarDetailIcon.setImageResource(ThemeUtil.getAttrsId(context, R.attr.icon_radar_detail_close));
                holder.priceDescLayout.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Only vendor rows are bound. The remark row is a static layout that is inflated once and
        // reused unchanged.
        if (getChildType(groupPosition, childPosition) == 0) {
            // Cannot be null here, because getChildrenCount gives children only to groups that
            // have a radar result.
            FlightRadarResult radarResult = getFlightModel(groupPosition).getRadarResult();

            final FlightRadarVendorInfo vendorInfo = getVendorInfo(groupPosition, childPosition);

            RadarVendorViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_flight_query_content_radar, null);
                holder = new RadarVendorViewHolder();
                holder.logoView = (ImageView) convertView.findViewById(R.id.ivLogo);
                holder.vendorNameView = (TextView) convertView.findViewById(R.id.txtVendorName);
                holder.priceRemarkView = (TextView) convertView.findViewById(R.id.txtPriceRemark);
                holder.originalPriceView = (TextView) convertView.findViewById(R.id.txtOriginalPrice);
                holder.submitLayout = (LinearLayout) convertView.findViewById(R.id.layoutRadarSubmit);
                holder.inventoryView = (TextView) convertView.findViewById(R.id.txtRadarInventory);
                holder.vendorTagView = (TextView) convertView.findViewById(R.id.txtVendorTag);
                holder.dividerLine = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (RadarVendorViewHolder) convertView.getTag();
            }

            // Vendor type 2 is booking in this app, so it shows the app's own logo and short name;
            // other vendors load their own icon and name.
            if (vendorInfo.getVendorType() == 2) {
                //app预订
                holder.logoView.setImageResource(ThemeUtil.getAttrsId(context, R.attr.app_logo));
                holder.vendorNameView.setText(context.getResources().getText(R.string.short_app_name));
            } else {
                imageLoader.display(holder.logoView, vendorInfo.getVendorIcon(), R.drawable.bg_transparent);
                holder.vendorNameView.setText(vendorInfo.getVendorName());
            }
            holder.vendorTagView.setText(vendorInfo.getTag());
            holder.vendorTagView.setVisibility(StringUtil.strIsEmpty(vendorInfo.getTag()) ? View.GONE : View.VISIBLE);

            // A zero price shows 暂无价格 at 14sp; any other price shows as ¥ plus the amount at 17sp.
            if (vendorInfo.getPrice() == 0) {
                holder.originalPriceView.setText("暂无价格");
                holder.originalPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                holder.originalPriceView.setText("¥" + PubFun.subZeroAndDot(vendorInfo.getPrice()));
                holder.originalPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }

            // The submit area appears only for a positive vendor type with a positive price.
            // INVISIBLE keeps its width so rows stay aligned, and the price turns gray.
            if (vendorInfo.getVendorType() > 0 && vendorInfo.getPrice() > 0) {
                holder.submitLayout.setVisibility(View.VISIBLE);
                holder.originalPriceView.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.submitLayout.setVisibility(View.INVISIBLE);
                holder.originalPriceView.setTextColor(context.getResources().getColor(R.color.gray_9));
            }

            if (StringUtil.strIsEmpty(vendorInfo.getInventoryRemark())) {
                holder.inventoryView.setVisibility(View.GONE);
            } else {
                holder.inventoryView.setVisibility(View.VISIBLE);
                holder.inventoryView.setText(vendorInfo.getInventoryRemark());
            }

            // For the app vendor with a nonzero special price, type 1 shows the normal price
            // struck through and type 2 shows "price返special". In both cases the main price
            // becomes the difference floored at zero: price 800 with special 50 shows ¥750, and
            // special 900 shows ¥0. Without a special price, the vendor's discount text is shown
            // if it has one.
            if (vendorInfo.getVendorType() == 2) {
                if (radarResult.getSpecialPriceInfo() != null && radarResult.getSpecialPriceInfo().getPrice() != 0) {
                    holder.priceRemarkView.setVisibility(View.VISIBLE);

                    if (radarResult.getSpecialPriceInfo().getType() == 1) {
                        String price = " ¥" + PubFun.subZeroAndDot(vendorInfo.getPrice()) + " ";
                        SpannableString spanString = new SpannableString(price);
                        StrikethroughSpan span = new StrikethroughSpan();
                        // The strikethrough covers the whole string, including the padding spaces
                        // around the amount.
                        spanString.setSpan(span, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.priceRemarkView.setText(spanString);
                    } else if (radarResult.getSpecialPriceInfo().getType() == 2) {
                        holder.priceRemarkView.setText(PubFun.subZeroAndDot(vendorInfo.getPrice()) + "返" + PubFun.subZeroAndDot(radarResult.getSpecialPriceInfo().getPrice()));
                    }
                    if (radarResult.getSpecialPriceInfo().getPrice() < vendorInfo.getPrice()) {
                        holder.originalPriceView.setText("¥" + PubFun.subZeroAndDot(vendorInfo.getPrice() - radarResult.getSpecialPriceInfo().getPrice()));
                    } else {
                        holder.originalPriceView.setText("¥0");
                    }
                } else if (StringUtil.strIsNotEmpty(vendorInfo.getDiscount())) {
                    holder.priceRemarkView.setVisibility(View.VISIBLE);
                    holder.priceRemarkView.setText(vendorInfo.getDiscount());
                } else {
                    holder.priceRemarkView.setVisibility(View.GONE);
                }

            } else {
                holder.priceRemarkView.setVisibility(View.GONE);
            }
            // The last vendor row hides its divider because the remark row follows it directly.
            if (childPosition == radarResult.getVendorPriceInfos().size() - 1) {
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on every bind so the captured indexes match the row's
            // current position rather than the one it had before it was recycled.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVendorClick(groupPosition, childPosition);
                    }
                }
            });
        } else if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_flight_query_content_remark, null);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Does not call notifyDataSetChanged; the new children appear only once the list next reads
     * the group's child count.
     */
    public void setRadarResult2(int groupPosition, FlightRadarResult radarResult) {
        getFlightModel(groupPosition).setRadarResult(radarResult);
    }

    /**
     * 机票列表ViewHolder
     */
    public class FlightItemViewHolder {
        private View dividerView;
        private TextView tagTextView;
        private TextView fromStationView;
        private TextView startTimeView;
        private AcrossDaysTextView arriveTimeView;
        private TextView stopTypeView;
        private TextView durationView;
        private TextView toStationView;

        private TextView priceView;
        private TextView discountView;
        private TextView couponView;

        private ImageView airlineIconView;
        private TextView flightInfoView;

        private ImageView airlineIconView2;
        private TextView flightInfoView2;
        private TextView shareView;
        private TextView surplusView;
        private ViewGroup priceDescLayout;

        private LinearLayout radarDetailLayout;
        private TextView radarDetailText;
        private ImageView radarDetailIcon;


    }

    /**
     * Caches the vendor row's views; it is used only for child type 0.
     */
    public class RadarVendorViewHolder {
        private ImageView logoView;
        private TextView vendorNameView;
        private TextView priceRemarkView;
        private TextView originalPriceView;
        private LinearLayout submitLayout;
        private TextView inventoryView;
        private TextView vendorTagView;
        private View dividerLine;

    }


}
