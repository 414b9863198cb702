/*
 * Backs a flight results list with one flat list of typed rows: an optional price-trend row first,
 * a title row, one row per flight group, then recommendation, country and monitor rows slotted in
 * at positions FlightRecommendInfo computes. setGroups and setAllGroups rebuild the list and
 * notify a full change, while setPriceTrend, setNearbyRecommend and setMonitor patch single rows
 * and send range notifications. The special rows are kept in fields so a rebuild puts them back.
 * setTitleModel has to come before a rebuild, since the title row captures the model when it is
 * built; cabin type and coupon flag are read at bind time.
 */
package global.zt.flight.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.model.flight.FlightUserCouponInfo;
import global.zt.flight.model.GlobalFlightQuery;
import com.zt.base.model.flight.HintCouponInfo;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.flight.R;
import com.zt.flight.model.FlightCountryRoute;
import com.zt.flight.model.FlightListTitleModel;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.FlightPriceTrendResponse;
import com.zt.flight.model.FlightRecommendInfo;
import com.zt.flight.model.NearbyAirportResponse;
import com.zt.flight.model.NearbyRoundFlightRoutes;

import global.zt.flight.adapter.item.AdapterItem;
import global.zt.flight.adapter.viewholder.GlobalFlightListPriceTrendViewHolder;
import global.zt.flight.adapter.viewholder.GlobalFlightListViewHolder;
import global.zt.flight.adapter.viewholder.GlobalFlightMonitorViewHolder;
import global.zt.flight.adapter.viewholder.GlobalFlightRoundCommendViewHolder;
import global.zt.flight.adapter.viewholder.GlobalNearbyRouteViewHolder;
import global.zt.flight.adapter.viewholder.GlobalRecommendCountryViewHolder;
import global.zt.flight.adapter.viewholder.GlobalRecommendDoubleViewHolder;
import global.zt.flight.adapter.viewholder.GlobalRecommendDoubleXViewHolder;
import global.zt.flight.adapter.viewholder.GlobalRecommendNearbyViewHolder;
import global.zt.flight.adapter.viewholder.GlobalRecommendRoundViewHolder;
import global.zt.flight.adapter.viewholder.GlobalRecommendThreeViewHolder;
import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;
import global.zt.flight.model.GlobalFlightGroup;

import java.util.ArrayList;
import java.util.List;

public class GlobalFlightExpandableRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Each constant is both a row type and a RecyclerView view type, so the values must stay
     * distinct. setPriceTrend tests for row type 0 literally, so TYPE_PRICE_TREND has to stay 0.
     */
    public static final int TYPE_PRICE_TREND = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TRANSFER_TITLE = 2;
    public static final int TYPE_FLIGHT_ITEM = 3;
    public static final int TYPE_NEARBY_ROUTE = 4;
    public static final int TYPE_ROUND_ROUTE = 5;

    public static final int TYPE_NEARBY_RECOMMEND = 11;
    public static final int TYPE_ROUND_RECOMMEND = 12;

    public static final int TYPE_DOUBLE_RECOMMEND = 22;
    public static final int TYPE_DOUBLE_RECOMMEND_X = 23;
    public static final int TYPE_THREE_RECOMMEND = 33;

    public static final int TYPE_MONITOR = 6;
    public static final int TYPE_COUNTRY = 7;

    private LayoutInflater inflater;
    private Context context;

    private FlightUserCouponInfo couponInfo;
    private HintCouponInfo hintCouponInfo;
    private GlobalFlightQuery query;
    /**
     * Flat row list read by getItemCount, getItemViewType and onBindViewHolder; every change to it
     * is paired with either a range notification or a full notifyDataSetChanged so the view stays
     * in step.
     */
    private List<AdapterItem> items = new ArrayList<>();
    /**
     * addAllGroups re-adds whichever of the price trend, recommend, country and monitor rows are
     * non-null, so a rebuild keeps them; the title row is recreated on every rebuild.
     */
    private AdapterItem priceTrendItem;
    private AdapterItem titleItem;
    private AdapterItem recommendItem;
    private AdapterItem countryItem;
    private AdapterItem monitorItem;

    /**
     * Supplies the insert positions for the recommend, country and monitor rows; it starts as a
     * default instance and is replaced by setNearbyRecommend or setMonitor, falling back to a new
     * default when they are given null.
     */
    private FlightRecommendInfo recommendInfo;

    private FlightListTitleModel titleModel;
    private boolean showCoupon;
    private String cabinType;
    private RoundListCallback listener;

    public GlobalFlightExpandableRecyclerAdapter(Context context, GlobalFlightQuery query, RoundListCallback listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.query = query;
        this.listener = listener;
        this.recommendInfo = new FlightRecommendInfo();
    }

    public void setCouponInfo(FlightUserCouponInfo couponInfo, HintCouponInfo hintCouponInfo) {
        this.couponInfo = couponInfo;
        this.hintCouponInfo = hintCouponInfo;
    }

    public void setGroups(List<GlobalFlightGroup> dataList) {
        items.clear();
        addGroups(dataList);
        notifyDataSetChanged();
    }

    public void setAllGroups(List<GlobalFlightGroup> dataList1, List<GlobalFlightGroup> dataList2, List<GlobalFlightGroup> dataList3) {
        items.clear();
        addAllGroups(dataList1, dataList2, dataList3);
        notifyDataSetChanged();
    }

    /**
     * Forgets the price trend, title, recommend and monitor rows so a later rebuild starts without
     * them; countryItem is not reset here and is inserted again by the next rebuild.
     */
    public void clearItems(){
        if(items!=null){
            items.clear();
        }
        priceTrendItem = null;
        titleItem = null;
        recommendItem = null;
        monitorItem = null;
        notifyDataSetChanged();
    }

    private void addGroups(List<GlobalFlightGroup> group) {
        addAllGroups(group, null, null);
    }

    /**
     * Order matters: the trend and title rows come first, the groups follow, and each special row
     * is then inserted at a position computed from the current size, so the recommend row's index
     * is computed before the country and monitor rows exist. The title row is always added, so
     * items is never empty at the checks below.
     */
    private void addAllGroups(List<GlobalFlightGroup> group, List<GlobalFlightGroup> group2, List<GlobalFlightGroup> group3) {
        if (priceTrendItem != null) items.add(priceTrendItem);
        addTitleItem();
        addGroupItems(group);
        addGroupItems(group2);
        addGroupItems(group3);
        if (recommendItem != null && !items.isEmpty()) {
            // Example: with a trend row, a title and 10 groups, size is 12, and getRecommendPos
            // receives the trend item and 12.
            items.add(recommendInfo.getRecommendPos(priceTrendItem, items.size()), recommendItem);
        }

        if (countryItem != null && !items.isEmpty()) {
            items.add(recommendInfo.getCountryPos(priceTrendItem, items.size()), countryItem);
        }

        if (monitorItem != null) {
            items.add(recommendInfo.getMonitorPos(priceTrendItem, items.size()), monitorItem);
        }
    }

    /**
     * Ignores null data, trend type 1 and an empty title. If a trend row already sits at index 0
     * it is replaced in place; otherwise one is inserted at 0, shifting every row down by one. A
     * row inserted before setGroups is kept, because the rebuild re-adds priceTrendItem first.
     */
    public void setPriceTrend(FlightPriceTrendResponse data) {
        if (data == null || data.getTrendType() == 1 || StringUtil.strIsEmpty(data.getTitle())) return;
        if (priceTrendItem != null && items.get(0).getType() == 0) {
            priceTrendItem = new AdapterItem(TYPE_PRICE_TREND, data);
            items.set(0, priceTrendItem);
            notifyItemChanged(0);
        } else {
            priceTrendItem = new AdapterItem(TYPE_PRICE_TREND, data);
            items.add(0, priceTrendItem);
            notifyItemRangeInserted(0, 1);
        }
    }

    private void addTitleItem() {
        titleItem = new AdapterItem(TYPE_TITLE, titleModel);
        items.add(titleItem);
    }

    /**
     * A null or empty list adds nothing, so setAllGroups can be given null for unused lists.
     */
    private void addGroupItems(List<GlobalFlightGroup> group) {
        if (!PubFun.isEmpty(group)) {
            for (GlobalFlightGroup item : group) {
                items.add(new AdapterItem(TYPE_FLIGHT_ITEM, item));
            }
        }
    }

    /**
     * data must be non-null, as its route lists are read at once. The old recommend row is removed
     * first; then a new country row is inserted, and the recommend row last, so its position is
     * computed with the country row already in place. The row layout follows the total route count
     * from countRecommendRoutes.
     */
    public void setNearbyRecommend(NearbyAirportResponse data, FlightRecommendInfo info) {
        List<FlightNearbyRoute> nearbyRoutes = data.getLowestPriceFlightRoutes();
        List<NearbyRoundFlightRoutes> nearbyRoundRoutes = data.getLowestPriceRoundFlightRoutes();
        FlightCountryRoute countryRoute = data.getLowestPriceCountry();
        int totalCount = countRecommendRoutes(nearbyRoutes, nearbyRoundRoutes);
        recommendInfo = info;
        if(recommendInfo==null){
            recommendInfo = new FlightRecommendInfo();
        }

        if (recommendItem != null) {
            int index = items.indexOf(recommendItem);
            if (index >= 0) {
                items.remove(index);
                notifyItemRangeRemoved(index, 1);
            }
        }
        // One route: the nearby layout if it is a one-way nearby route, else the round layout. Two
        // routes: the X layout only when both are round routes (round list of size 2), which also
        // logs a view event; a mix such as one nearby and one round gets the plain double layout.
        // Three routes: the three-route layout.
        if(totalCount == 1){
            if (nearbyRoutes != null && !nearbyRoutes.isEmpty()) {
                recommendItem = new AdapterItem(TYPE_NEARBY_RECOMMEND, data);
            } else {
                recommendItem = new AdapterItem(TYPE_ROUND_RECOMMEND, data);
            }
        }else if(totalCount == 2){
            if(nearbyRoundRoutes != null && nearbyRoundRoutes.size() == 2){
                recommendItem = new AdapterItem(TYPE_DOUBLE_RECOMMEND_X, data);
                UmengEventUtil.addUmentEventWatch("intl_rw_new_view");
            }else {
                recommendItem = new AdapterItem(TYPE_DOUBLE_RECOMMEND, data);
            }
        }else if(totalCount == 3){
            recommendItem = new AdapterItem(TYPE_THREE_RECOMMEND , data);
        }
        // The country row is only replaced when the response carries a country route; otherwise
        // any earlier country row stays where it is.
        if (countryRoute != null) {
            if (countryItem != null) {
                int index = items.indexOf(countryItem);
                if (index >= 0) {
                    items.remove(countryItem);
                    notifyItemRangeRemoved(index, 1);
                }
            }
            countryItem = new AdapterItem(TYPE_COUNTRY, countryRoute);
            // With an empty list the new rows are only stored; the next setGroups or setAllGroups
            // inserts them.
            if (!items.isEmpty()) {
                items.add(recommendInfo.getCountryPos(priceTrendItem, items.size()), countryItem);
                notifyItemRangeInserted(recommendInfo.getCountryPos(priceTrendItem, items.size()), 1);
            }
        }
        if (!items.isEmpty() && recommendItem != null) {
            items.add(recommendInfo.getRecommendPos(priceTrendItem, items.size()), recommendItem);
            notifyItemRangeInserted(recommendInfo.getRecommendPos(priceTrendItem, items.size()), 1);
        }
    }

    /**
     * A non-null monitor replaces any existing monitor row and is inserted at getMonitorPos; a
     * null monitor removes the row and forgets it, so later rebuilds leave it out. recommendInfo
     * is only replaced on the non-null path.
     */
    public void setMonitor(Object monitor, FlightRecommendInfo info) {
        if (monitor != null) {
            recommendInfo = info;
            if(recommendInfo==null){
                recommendInfo = new FlightRecommendInfo();
            }
            if (monitorItem != null) {
                int index = items.indexOf(monitorItem);
                if (index >= 0) {
                    items.remove(index);
                    notifyItemRangeRemoved(index, 1);
                }
            }
            monitorItem = new AdapterItem(TYPE_MONITOR, monitor);
            // If the list is still empty the row is kept in monitorItem and placed by the next
            // rebuild.
            if (!items.isEmpty()) {
                items.add(recommendInfo.getMonitorPos(priceTrendItem, items.size()), monitorItem);
                notifyItemRangeInserted(recommendInfo.getMonitorPos(priceTrendItem, items.size()), 1);
            }
        } else {
            if (monitorItem != null) {
                int index = items.indexOf(monitorItem);
                if (index >= 0) {
                    items.remove(index);
                    notifyItemRangeRemoved(index, 1);
                }
                monitorItem = null;
            }
        }
    }


    private int countGroups(List<GlobalFlightGroup> dataList1, List<GlobalFlightGroup> dataList2, List<GlobalFlightGroup> dataList3) {
        int total = 0;
        total += dataList1 != null ? dataList1.size() : 0;
        total += dataList2 != null ? dataList2.size() : 0;
        total += dataList3 != null ? dataList3.size() : 0;
        return total;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {

            case TYPE_TITLE:
                view = inflater.inflate(R.layout.layout_flight_list_header_info, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;
            case TYPE_TRANSFER_TITLE:
                view = inflater.inflate(R.layout.list_item_flight_query_transfer_recommend_header, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;
            case TYPE_FLIGHT_ITEM:
                view = inflater.inflate(R.layout.global_list_item_flight_list_v2, parent, false);
                viewHolder = new GlobalFlightListViewHolder(context, couponInfo, hintCouponInfo, query, view, listener);
                break;
            case TYPE_PRICE_TREND:
                view = inflater.inflate(R.layout.global_layout_flight_list_price_trend, parent, false);
                viewHolder = new GlobalFlightListPriceTrendViewHolder(context, view , listener);
                break;
            case TYPE_NEARBY_ROUTE:
                view = inflater.inflate(R.layout.layout_flight_nearby_airport_recommend, parent, false);
                viewHolder = new GlobalNearbyRouteViewHolder(view, listener);
                break;
            case TYPE_ROUND_ROUTE:
                view = inflater.inflate(R.layout.global_layout_flight_round_recommend, parent, false);
                viewHolder = new GlobalFlightRoundCommendViewHolder(context, view, listener);
                break;
            case TYPE_NEARBY_RECOMMEND:
                view = inflater.inflate(R.layout.item_global_flight_recommend_nearby, parent, false);
                viewHolder = new GlobalRecommendNearbyViewHolder(view, listener);
                break;
            case TYPE_ROUND_RECOMMEND:
                view = inflater.inflate(R.layout.item_global_flight_recommend_round, parent, false);
                viewHolder = new GlobalRecommendRoundViewHolder(view, listener);
                break;
            case TYPE_DOUBLE_RECOMMEND:
                view = inflater.inflate(R.layout.item_global_flight_recommend_double, parent, false);
                viewHolder = new GlobalRecommendDoubleViewHolder(view , listener);
                break;
            case TYPE_DOUBLE_RECOMMEND_X:
                view = inflater.inflate(R.layout.item_global_flight_recommend_double2, parent, false);
                viewHolder = new GlobalRecommendDoubleXViewHolder(view, listener);
                break;
            case TYPE_THREE_RECOMMEND:
                view = inflater.inflate(R.layout.item_global_flight_recommend_three, parent, false);
                viewHolder = new GlobalRecommendThreeViewHolder(view, listener);
                break;
            case TYPE_COUNTRY:
                view = inflater.inflate(R.layout.item_global_flight_recommend_country, parent, false);
                viewHolder = new GlobalRecommendCountryViewHolder(view, listener);
                break;
            case TYPE_MONITOR:
                view = inflater.inflate(R.layout.global_layout_flight_monitor_recommend, parent, false);
                viewHolder = new GlobalFlightMonitorViewHolder(view, listener);
                break;
            default:
                view = inflater.inflate(R.layout.global_list_item_flight_list_v2, parent, false);
                viewHolder = new GlobalFlightListViewHolder(context, couponInfo, hintCouponInfo, query, view , listener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case TYPE_PRICE_TREND:
                ((GlobalFlightListPriceTrendViewHolder) holder).bindPriceTrend((FlightPriceTrendResponse) items.get(position).getData());
                break;
            case TYPE_TITLE:
                ((TitleViewHolder) holder).bindTitles((FlightListTitleModel)items.get(position).getData());
                break;
            // cabinType and showCoupon are read here at each bind, so changes to them show once
            // rows are rebound.
            case TYPE_FLIGHT_ITEM:
                ((GlobalFlightListViewHolder)holder).bindFlightGroup((GlobalFlightGroup)items.get(position).getData() , couponInfo, cabinType, showCoupon);
                break;
            case TYPE_NEARBY_ROUTE:
                ((GlobalNearbyRouteViewHolder)holder).bindNearbyRoute((NearbyAirportResponse)items.get(position).getData());
                break;
            case TYPE_ROUND_ROUTE:
                ((GlobalFlightRoundCommendViewHolder)holder).bindResponse((NearbyAirportResponse) items.get(position).getData());
                break;
            case TYPE_NEARBY_RECOMMEND:
                ((GlobalRecommendNearbyViewHolder) holder).bindResponse((NearbyAirportResponse)items.get(position).getData());
                break;
            case TYPE_ROUND_RECOMMEND:
                ((GlobalRecommendRoundViewHolder)holder).bindRoundRoute((NearbyAirportResponse) items.get(position).getData());
                break;
            case TYPE_DOUBLE_RECOMMEND:
                ((GlobalRecommendDoubleViewHolder) holder).bindResponse((NearbyAirportResponse)items.get(position).getData());
                break;
            case TYPE_DOUBLE_RECOMMEND_X:
                ((GlobalRecommendDoubleXViewHolder)holder).bindResponse((NearbyAirportResponse)items.get(position).getData());
                break;
            case TYPE_THREE_RECOMMEND:
                ((GlobalRecommendThreeViewHolder)holder).bindResponse((NearbyAirportResponse)items.get(position).getData());
                break;
            case TYPE_COUNTRY:
                ((GlobalRecommendCountryViewHolder)holder).bindCountryRoute((FlightCountryRoute) items.get(position).getData());
                break;
            case TYPE_MONITOR:
                ((GlobalFlightMonitorViewHolder) holder).bindMonitor(items.get(position).getData());
                break;
            default:
                break;
        }



    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type stored on the row, so it must be one of the constants handled in
        // onCreateViewHolder or the row gets the flight layout.
        return items.get(position).getType();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof GlobalFlightMonitorViewHolder) {
            ((GlobalFlightMonitorViewHolder) holder).onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof GlobalFlightMonitorViewHolder) {
            ((GlobalFlightMonitorViewHolder) holder).onDetached();
        }
    }

    /**
     * Inner class that fills the three header labels from a FlightListTitleModel.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView startHint;
        private TextView priceHint;
        private TextView endHint;

        public TitleViewHolder(View itemView) {
            super(itemView);
            startHint = (TextView) itemView.findViewById(R.id.tv_start_hint);
            endHint = (TextView) itemView.findViewById(R.id.tv_end_hint);
            priceHint = (TextView) itemView.findViewById(R.id.tv_price_hint);
        }

        /**
         * A null model leaves the labels unchanged, so a recycled view keeps its previous text.
         */
        public void bindTitles(FlightListTitleModel bean) {
            if(bean != null){
                startHint.setText(bean.getFirstTitle());
                endHint.setText(bean.getSecondTitle());
                priceHint.setText(bean.getThirdTitle());
            }
        }
    }

    public class ExpandState {
        private boolean expanded;

        public boolean getExpanded() { return expanded; }
        public void setExpanded(boolean state) { expanded = state; }
    }

    public void setTitleModel(FlightListTitleModel model){this.titleModel = model;}

    public void setShowCoupon(boolean show){this.showCoupon = show;}

    public String getCabinType() {
        return cabinType;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    /**
     * Returns the view type at the given position, or -1 when the position is out of range.
     */
    public int getItemType(int position) {
        // -1 never matches a real row type, since all type constants are non-negative.
        if (position < 0 || items == null || position >= items.size()) {
            return -1;
        }

        return items.get(position).getType();
    }

    /**
     * True when the position is at or below the title row.
     */
    public boolean isAtOrAfterTitle(int position) {
        // False whenever there is no title model, no title row, or the position is out of range.
        // Example: with a trend row at 0 the title is at 1, so position 0 gives false and 1 or
        // more gives true.
        if (titleModel == null || position < 0 || items == null || position >= items.size() ||titleItem==null ) {
            return false;
        }
        return position >= items.indexOf(titleItem);
    }

    public String getFirstTitle() {
        // These getters return the empty string rather than null when no title model has been set.
        return titleModel != null? titleModel.getFirstTitle() : "";
    }

    public String getSecondTitle() {
        return titleModel != null? titleModel.getSecondTitle() : "";
    }

    public String getThirdTitle() {
        return titleModel != null? titleModel.getThirdTitle() : "";
    }

    /**
     * Null lists count as zero. Example: two nearby routes and one round route give 3, which
     * selects the three-route layout.
     */
    private int countRecommendRoutes(List<FlightNearbyRoute> nearbyRoutes, List<NearbyRoundFlightRoutes> nearbyRoundRoutes){
        int total = 0;
        total += nearbyRoutes == null ? 0 : nearbyRoutes.size();
        total += nearbyRoundRoutes != null ? nearbyRoundRoutes.size() : 0;
        return total;
    }
}
