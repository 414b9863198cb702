/*
 * Shows search-result flight groups as the group rows of an ExpandableListView that has no child
 * rows. setGroups flattens up to three lists into one list and puts the shared sectionGroup marker
 * before the recommended-transfer groups. getGroupType tells that marker from real groups by
 * reference. getGroupView then either inflates the header layout for the marker or fills a flight
 * row from the group, the search query and the optional coupon, reusing recycled rows through a
 * GroupViewHolder kept in the view tag. The coupon can be set at any time and is read again on
 * each bind.
 */
package global.zt.flight.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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

import global.zt.flight.model.GlobalCraft;
import global.zt.flight.model.GlobalFlightBasicInfo;
import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.model.GlobalFlightQuery;

import java.util.ArrayList;
import java.util.List;

public class GlobalFlightGroupAdapter extends BaseExpandableListAdapter {

    /**
     * Flat row list in display order: direct groups, then transfer groups, then the marker and the
     * recommended groups; a row's group position is its index here.
     */
    private List<GlobalFlightGroup> groups = new ArrayList<>();
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * Optional; when null, no discount text is shown and the full average price is displayed.
     */
    private FlightUserCouponInfo couponInfo;
    // Marker entry that stands for the transfer recommendation header
    public static final GlobalFlightGroup sectionGroup = new GlobalFlightGroup();
    /**
     * Supplies the trip type and passenger counts that choose the price label of each flight row.
     */
    private GlobalFlightQuery query;

    public GlobalFlightGroupAdapter(Context context, GlobalFlightQuery query) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance(context);
        this.query = query;
    }

    public void setCouponInfo(FlightUserCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Either of the first two lists may be null and is then skipped. Example: 3 direct, 0 transfer
     * and 2 recommended groups give 6 rows with the marker at index 3; if the first two lists add
     * nothing, the marker is left out so the list starts directly with the recommendations.
     */
    public void setGroups(List<GlobalFlightGroup> unTransferFlightGroups, List<GlobalFlightGroup> transferFlightGroups, List<GlobalFlightGroup> transferRecommendGroup) {
        this.groups.clear();
        if (unTransferFlightGroups != null)
            groups.addAll(unTransferFlightGroups);
        if (transferFlightGroups != null)
            groups.addAll(transferFlightGroups);

        if (!PubFun.isEmpty(transferRecommendGroup)) {
            if (!groups.isEmpty())
                groups.add(sectionGroup);
            groups.addAll(transferRecommendGroup);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        this.groups.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getFlightGroup(groupPosition);
    }

    public GlobalFlightGroup getFlightGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Compared by reference, so only the shared marker instance is type 0, whatever
     * GlobalFlightGroup.equals does.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return sectionGroup == groups.get(groupPosition) ? 0 : 1;
    }

    /**
     * Must match the two values getGroupType returns, so header views and flight rows are recycled
     * separately and a convertView always has the layout its branch expects.
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public View getGroupView(int i, boolean expanded, View view, ViewGroup viewGroup) {

        // For the marker, a recycled view already has the header layout because of the type split,
        // so it is reused without changes.
        if (getGroupType(i) == 0) {
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_flight_query_transfer_recommend_header, null);
                view.setOnClickListener(null);
            }
        } else {
            GroupViewHolder holder;
            GlobalFlightGroup group = getFlightGroup(i);
            // The holder stored in the tag on first inflation lets recycled rows skip the
            // findViewById lookups.
            if (view == null) {
                view = inflater.inflate(R.layout.global_list_item_flight_list, null);
                holder = new GroupViewHolder();
                holder.divider = view.findViewById(R.id.global_list_view_divider);
                holder.tagText = (TextView) view.findViewById(R.id.global_flight_item_tag_text);
                holder.fromStation = (TextView) view.findViewById(R.id.global_txt_from_station_name);
                holder.toStation = (TextView) view.findViewById(R.id.global_txt_to_station_name);
                holder.departTime = (TextView) view.findViewById(R.id.global_txt_depart_time);
                holder.arriveTime = (AcrossDaysTextView) view.findViewById(R.id.global_txt_arrive_time);
                holder.stopType = (TextView) view.findViewById(R.id.global_txt_stop_type);
                holder.stopCity = (TextView) view.findViewById(R.id.global_txt_stop_city);
                holder.costTime = (TextView) view.findViewById(R.id.global_txt_cost_time);
                holder.price = (TextView) view.findViewById(R.id.global_txt_price);
                holder.quantity = (TextView) view.findViewById(R.id.global_txt_quantity);
                holder.couponText = (TextView) view.findViewById(R.id.global_txt_coupon_info);
                holder.shareLabel = (TextView) view.findViewById(R.id.global_txt_share);
                holder.surplusText = (TextView) view.findViewById(R.id.global_txt_surplus);
                holder.airlineLogo = (ImageView) view.findViewById(R.id.global_img_airline);
                holder.flightInfo = (TextView) view.findViewById(R.id.global_txt_flight_info);
                holder.priceDesc = (ViewGroup) view.findViewById(R.id.global_layout_price_desc);
                view.setTag(holder);
            } else {
                holder = (GroupViewHolder) view.getTag();
            }
            // The first row has no divider above it.
            holder.divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            holder.tagText.setVisibility(StringUtil.strIsEmpty(group.getTag()) ? View.GONE : View.VISIBLE);
            holder.tagText.setText(group.getTag());

            // Rows for groups found in RecentFlightCache get the visited colour; the else branch
            // must reset the background, because a recycled row may still carry the visited colour
            // from another group.
            if (RecentFlightCache.containsGroup(group))
                view.setBackgroundResource(R.color.visited_color);
            else
                view.setBackgroundResource(R.drawable.btn_white_gray_no_oval);

            holder.fromStation.setText(group.getDepartAirport().getAirportShortName() + group.getDepartAirport().getBuildingShortName());
            holder.toStation.setText(group.getArriveAirport().getAirportShortName() + group.getArriveAirport().getBuildingShortName());

            // Only the time part is shown: a depart value whose time part is 08:35:00 displays as
            // 08:35.
            holder.departTime.setText(DateUtil.formatDate(group.getDepartDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

            holder.arriveTime.setTimeText(group.getDepartDate(), group.getArriveDate());
            holder.costTime.setText(group.getCostTime());

            // A single change city is shown by name, while two or more show the count instead, for
            // example three cities give "3次".
            if (!PubFun.isEmpty(group.getChangeCityList())) {
                holder.stopType.setVisibility(View.VISIBLE);
                holder.stopCity.setVisibility(View.VISIBLE);
                if (group.getChangeCityList().size() > 1)
                    holder.stopCity.setText(String.format("%d次", group.getChangeCityList().size()));
                else
                    holder.stopCity.setText(group.getChangeCityList().get(0).getCityName());
            } else {
                holder.stopType.setVisibility(View.GONE);
                holder.stopCity.setVisibility(View.GONE);
            }


            // Each group must hold at least one flight, since the first flight alone supplies the
            // airline, flight number, aircraft and logo.
            GlobalFlightBasicInfo basicInfo = group.getFlightList().get(0).getBasicInfo();
            GlobalCraft craft = group.getFlightList().get(0).getCraftInfo();

            // Built as airline short name plus flight number, a "｜" separator, then the aircraft
            // text, with "...等" after either part when later legs change airline or aircraft;
            // airline XX with flight 123 and a change of airline reads "XX123...等｜" followed by
            // the craft text.
            StringBuilder sb = new StringBuilder();
            sb.append(basicInfo.getAirlineShortName());
            sb.append(basicInfo.getFlightNo());
            if (group.isNeedChangeAirline())
                sb.append("...等");

            sb.append("｜");
            sb.append(craft.getCraftDisplayStr());
            if (group.isNeedChangeCraft())
                sb.append("...等");
            holder.flightInfo.setText(sb.toString());

            imageLoader.display(holder.airlineLogo, basicInfo.getAirlineLogoUrl());
            // INVISIBLE rather than GONE keeps the label's space, so neighbouring views do not
            // shift between shared and non-shared rows.
            if (group.isSharedFlight()) {
                holder.shareLabel.setVisibility(View.VISIBLE);
            } else {
                holder.shareLabel.setVisibility(View.INVISIBLE);
            }

            // Trip types 0, 1 and 2 choose the tax-included, round-trip total and multi-trip total
            // labels, each with a per-person form when more than one passenger is searched; any
            // other trip type leaves whatever text the recycled view already had.
            if (query.getTripType() == 0) {
                holder.surplusText.setText(getPassengerCount() > 1 ? "人均含税价" : "含税价");
            } else if (query.getTripType() == 1) {
                holder.surplusText.setText(getPassengerCount() > 1 ? "人均往返总价" : "往返总价");
            } else if (query.getTripType() == 2) {
                holder.surplusText.setText(getPassengerCount() > 1 ? "人均多程总价" : "多程总价");
            }

            // A zero coupon price counts as no coupon here, so the remaining-seat text shows
            // instead of the discount.
            if (couponInfo != null && couponInfo.getCouponPrice() != 0) {
                holder.couponText.setText("已减" + PubFun.subZeroAndDot(couponInfo.getCouponPrice()) + "元");
                holder.couponText.setVisibility(View.VISIBLE);
                holder.quantity.setVisibility(View.GONE);
            } else {
                // Seats are mentioned only when fewer than 10 remain, for example 3 gives "仅剩3张";
                // 10 or more sets empty text while the view stays visible.
                holder.quantity.setText(group.getPolicyInfo().getQuantity() < 10 ? "仅剩" + group.getPolicyInfo().getQuantity() + "张" : "");
                holder.couponText.setVisibility(View.GONE);
                holder.quantity.setVisibility(View.VISIBLE);
            }

            // The coupon is subtracted whenever couponInfo exists, zero or not: an average price
            // of 1280 with a coupon of 50 gives 1230 before formatting by subZeroAndDot.
            double price = couponInfo != null ? group.getPolicyInfo().getAvgSalePrice() - couponInfo.getCouponPrice() : group.getPolicyInfo().getAvgSalePrice();
            holder.price.setText("¥" + PubFun.subZeroAndDot(price));
        }
        return view;
    }

    /**
     * Sums adults, children and infants; a search for 2 adults and 1 child gives 3, which selects
     * the per-person labels.
     */
    private int getPassengerCount() {
        return query.getAdultCount() + query.getChildCount() + query.getBabyCount();
    }

    @Override
    public View getChildView(int i, int childPosition, boolean lastChild, View view, ViewGroup viewGroup) {
        return null;
    }

    /**
     * Holds a row's subviews, looked up once per inflated view and read back by getGroupView on
     * every later bind.
     */
    public class GroupViewHolder {

        private View divider;
        private TextView tagText;
        private TextView fromStation;
        private TextView toStation;
        private TextView departTime;
        private AcrossDaysTextView arriveTime;
        private TextView stopType;
        private TextView stopCity;
        private TextView costTime;
        private TextView price;

        private TextView quantity, couponText;
        private TextView flightInfo;
        private TextView shareLabel;
        private ImageView airlineLogo;

        private ViewGroup priceDesc;
        private TextView surplusText;
    }
}
