/*
 * Keeps one flat list of typed rows for a RecyclerView that shows flight results mixed with extra
 * cards: price trend, traffic suggestion, nearby notice, promotion header, nearby-airport and
 * round-trip recommendations, a grab-ticket card and a departure-time filter bar. resetFlights
 * rebuilds the flight rows from four lists and keeps only the price trend and time filter rows,
 * while the add methods splice cards in at spots found by scanning row types, so the order of
 * calls decides where each card lands. appendFlights keeps a separate copy of every flight for the
 * time filter bar and decides whether that bar is shown. Each row's type picks both its view
 * holder and how its payload is cast, and useNewLayout picks between two holder families for most
 * types.
 */
package com.galmera.flight.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galmera.flight.adapter.viewholder.FlightListViewHolder_Radar_B_Price_B;
import com.galmera.flight.adapter.viewholder.FlightListViewHolder_Radar_B_Price_B_0926;
import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightListResponseV2;
import com.galmera.flight.model.FlightQuery;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightListActionListener;
import com.zt.flight.adapter.viewholder.FlightListGrabRecommendViewHolder;
import com.zt.flight.adapter.viewholder.FlightListGrabRecommendViewHolder_0926;
import com.zt.flight.adapter.viewholder.FlightListHeaderViewHolder;
import com.zt.flight.adapter.viewholder.FlightListHeaderViewHolder_0926;
import com.zt.flight.adapter.viewholder.FlightListPriceTrendViewHolder;
import com.zt.flight.adapter.viewholder.FlightListPriceTrendViewHolder_0926;
import com.zt.flight.adapter.viewholder.FlightListTimeFilterViewHolder;
import com.zt.flight.adapter.viewholder.FlightListTrafficNearbyNoticeViewHolder;
import com.zt.flight.adapter.viewholder.FlightListTrafficNearbyNoticeViewHolder_0926;
import com.zt.flight.adapter.viewholder.FlightListTrafficSuggestionViewHolder;
import com.zt.flight.adapter.viewholder.FlightListTrafficSuggestionViewHolder_0926;
import com.zt.flight.adapter.viewholder.FlightNearbyRouteViewHorizHolder;
import com.zt.flight.adapter.viewholder.FlightNearbyRouteViewHorizHolder_0926;
import com.zt.flight.adapter.viewholder.FlightNearbyRouteViewVertHolder;
import com.zt.flight.adapter.viewholder.FlightNearbyRouteViewVertHolder_0926;
import com.zt.flight.adapter.viewholder.FlightPromotionHeaderViewHolder;
import com.zt.flight.adapter.viewholder.FlightPromotionHeaderViewHolder_0926;
import com.zt.flight.adapter.viewholder.FlightRoundRecommendViewHolder;
import com.zt.flight.adapter.viewholder.FlightRoundRecommendViewHolder_0926;
import com.zt.flight.adapter.viewmodel.ListItemViewModel;
import com.zt.flight.common.FlightGlobalFlags;
import com.zt.flight.model.FlightGrabCheckResponse;
import com.zt.flight.model.FlightNearbyNotice;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.FlightPriceTrendResponse;
import com.zt.flight.model.FlightPromotionResponse;
import com.zt.flight.model.FlightRoundRecommend;
import com.zt.flight.model.FlightRoundRecommendResponse;
import com.zt.flight.model.FlightSuggestionResponse;
import com.zt.flight.model.NearbyAirportResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 机票列表预定部分包括，机票列表、价格趋势、三种推荐情况
 */
public class FlightListExpandableAdapter_B extends RecyclerView.Adapter {

    /**
     * Each constant is both a RecyclerView view type and the row type stored in
     * ListItemViewModel. onCreateViewHolder maps any unknown value to the flight holder.
     */
    private static final int TYPE_FLIGHT = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NEARBY_VERT = 2;
    private static final int TYPE_NEARBY_HORIZ = 3;
    private static final int TYPE_PRICE_TREND = 4;
    private static final int TYPE_TRAFFIC_SUGGESTION = 5;
    private static final int TYPE_NEARBY_NOTICE = 6;
    private static final int TYPE_GRAB_RECOMMEND = 7;
    private static final int TYPE_PROMOTION_HEADER = 8;
    private static final int TYPE_ROUND_RECOMMEND = 9;
    private static final int TYPE_TIME_FILTER = 10;

    /**
     * Built once from the constructor's context and used for every row layout.
     */
    private final LayoutInflater inflater;

    private Context context;
    private FlightListActionListener listener;
    /**
     * Passed unchanged to each flight row when it is bound.
     */
    private FlightQuery query;
    /**
     * The rows actually displayed, in order; getItemCount, getItemViewType and getPrimitiveAt all
     * read this list, so any change must be followed by a notify call before the RecyclerView asks
     * for positions again.
     */
    private List<ListItemViewModel> items = new ArrayList<>();
    /**
     * Every flight from the last appendFlights call, unfiltered; only the time filter row reads
     * it, so it can differ from the flight rows in items.
     */
    private List<Flight> flights = new ArrayList<>();
    /**
     * Passed to each flight row on bind; setCompact rebinds all rows, setQuery does not.
     */
    private boolean compact;
    /**
     * Chosen when holders are created and read again when they are bound; onBindViewHolder casts
     * by the same flag, so holders built under one value must not be bound after it changes.
     */
    private boolean useNewLayout;

    /**
     * -1 means no time range is chosen; a value i selects the range from timeLabels[i] to
     * timeLabels[i + 1].
     */
    private int selectedTimeIndex = -1;
    /**
     * Seven boundaries give six ranges; both ends of a range are inclusive, so a flight at exactly
     * 09:00 falls in index 0 and index 1.
     */
    private String[] timeLabels = {"06:00", "09:00", "12:00", "15:00", "18:00", "21:00", "24:00"};
    /**
     * Read from remote config when the adapter is built, with 6 as the fallback: the number of
     * flight rows shown above the time filter row.
     */
    private int defaultTimeLocation = ZTConfig.getInt("flight_config", "flight_time_filter_location", 6);
    /**
     * Set by lockAppending; once true, appendFlights does nothing.
     */
    private boolean frozen = false;

    public FlightListExpandableAdapter_B(Context context, FlightListActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the settings without notifying, so the caller must refresh or add rows afterwards for
     * the change to show.
     */
    public void setQuery(FlightQuery query, boolean compact, boolean useNewLayout) {
        this.query = query;
        this.compact = compact;
        this.useNewLayout = useNewLayout;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        notifyDataSetChanged();
    }

    /**
     * Drops every row, including the price trend and time filter rows that resetFlights keeps.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not touch the flights field; the time filter row keeps showing the lists from the last
     * appendFlights call until that is called again.
     */
    public void resetFlights(List<Flight> privilegeList, List<Flight> normalList, List<Flight> transferList, List<Flight> soldOutList) {
        removeStaleItems();
        buildItems(privilegeList, normalList, transferList, soldOutList);
    }

    // Keeps only the price trend and time filter rows.
    private void removeStaleItems() {
        // Uses the iterator's remove so rows can be dropped while walking the list; cards such as
        // nearby airports, promotion and grab recommendation are removed here and must be added
        // again.
        Iterator<ListItemViewModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            ListItemViewModel item = iterator.next();
            if (item.getType() != TYPE_PRICE_TREND && item.getType() != TYPE_TIME_FILTER) {
                iterator.remove();
            }
        }
    }

    /**
     * Even when frozen, resetFlights still rebuilds the rows; only the copy used by the time
     * filter and the filter row's placement stop changing.
     */
    public void appendFlights(List<Flight> privilegeList, List<Flight> normalList, List<Flight> transferList, List<Flight> soldOutList) {
        if (frozen) {
            return;
        }
        // Copied in the same order buildItems uses for the first two lists, privilege then normal,
        // but transfer comes before sold out here.
        flights.clear();
        flights.addAll(privilegeList);
        flights.addAll(normalList);
        flights.addAll(transferList);
        flights.addAll(soldOutList);

        // Places or removes the time filter row to match the new flight count.
        refreshDisplay();
    }

    /**
     * Rows are appended after whatever removeStaleItems kept, in this order: privilege, normal,
     * sold out under its header, transfer under its header.
     */
    private void buildItems(List<Flight> privilegeList, List<Flight> normalList, List<Flight> transferList, List<Flight> soldOutList) {
        List<Flight> list = filterByTime(privilegeList);
        addFlightItems(list);

        list = filterByTime(normalList);
        addFlightItems(list);

        // The sold-out header is added only when at least one sold-out flight passes the time
        // filter.
        list = filterByTime(soldOutList);
        if (!PubFun.isEmpty(list)) {
            items.add(new ListItemViewModel(TYPE_HEADER, "已售完，以下可抢票"));
        }
        addFlightItems(list);

        // The transfer header also needs earlier rows, which can be a kept price trend or time
        // filter row; with no rows at all the transfer flights appear without a header.
        list = filterByTime(transferList);
        if (!PubFun.isEmpty(list) && !items.isEmpty()) {
            items.add(new ListItemViewModel(TYPE_HEADER, "中转航班推荐"));
        }
        addFlightItems(list);

        notifyDataSetChanged();
    }


    /**
     * With no range chosen the input list itself is returned, possibly null or empty; with a range
     * chosen a new list is always returned, empty when the input is null or empty.
     */
    private List<Flight> filterByTime(List<Flight> flights) {
        if (selectedTimeIndex >= 0) {
            List<Flight> newFlights = new ArrayList<>();
            if (!PubFun.isEmpty(flights)) {
                for (Flight flight : flights) {
                    // Departure times are reduced to zero-padded HH:mm so plain string comparison
                    // orders them by time; flights whose time yields an empty string are left out.
                    String time = DateUtil.formatDate(flight.getDptTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                    if (!TextUtils.isEmpty(time)) {
                        String begin = timeLabels[selectedTimeIndex];
                        String end = timeLabels[selectedTimeIndex + 1];
                        // For index 1 the range is 09:00 to 12:00, so 10:30 passes and 12:05 does
                        // not; 24:00 sorts above every real HH:mm value, so the last range reaches
                        // midnight.
                        if (time.compareTo(begin) >= 0 && time.compareTo(end) <= 0) {
                            newFlights.add(flight);
                        }
                    }
                }
            }
            // Reassigns only the local parameter; the caller's list is not changed.
            flights = newFlights;
        }
        return flights;
    }

    private void addFlightItems(List<Flight> flights) {
        if (!PubFun.isEmpty(flights)) {
            // Locks on the passed list while reading it; this only excludes code that locks the
            // same list object.
            synchronized (flights) {
                for (Flight flight : flights) {
                    items.add(new ListItemViewModel(TYPE_FLIGHT, flight));
                }
            }
        }
    }

    /**
     * Does nothing when the global flag disables the filter or the old layout is in use, so no
     * time filter row appears in those cases.
     */
    private void refreshDisplay() {
        if (FlightGlobalFlags.timeFilterDisabled) {
            return;
        }
        if (!useNewLayout) {
            return;
        }
        // Under 20 flights the bar is hidden, unless a range is already chosen, so a user who
        // filtered can still change or clear the choice.
        if (flights.size() < 20 && selectedTimeIndex == -1) {
            removeTimeFilter();
            notifyDataSetChanged();
            return;
        }
        // With a range chosen the bar goes to location 0, near the top; otherwise after
        // defaultTimeLocation flight rows.
        insertTimeFilter(selectedTimeIndex != -1 ? 0 : defaultTimeLocation);
    }

    // Inserts the time filter row after the given number of flight rows (after the price trend row at least).
    public void insertTimeFilter(int location) {
        // Removing first means at most one time filter row exists after this call.
        removeTimeFilter();
        // Stays 0 when no price trend row is met and fewer flight rows than location exist,
        // putting the bar at the very top; it becomes 1 after a price trend row.
        int tarIndex = 0;
        // j counts flight rows seen so far; for location 6 and rows [trend, F, F, F, F, F, F,
        // ...], j reaches 6 at i = 6, so the bar goes at index 7, after the sixth flight.
        for (int i = 0, j = 0; i < items.size(); i++) {
            if (items.get(i).getType() == TYPE_PRICE_TREND) {
                tarIndex = 1;
                continue;
            }
            if (items.get(i).getType() == TYPE_FLIGHT) {
                j++;
            }
            // The check runs on non-flight rows too, so with location 0 the first non-trend row
            // met before any flight row sets tarIndex just after that row.
            if (j == location) {
                tarIndex = i + 1;
                break;
            }
        }
        items.add(tarIndex, new ListItemViewModel(TYPE_TIME_FILTER, ""));
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; resetFlights and appendFlights must run afterwards for the rows and
     * the bar to reflect it.
     */
    public void setTimeIndex(int selectedTimeIndex) {
        this.selectedTimeIndex = selectedTimeIndex;
    }

    /**
     * Places the bar at the default location whatever the flight count or flags; insertTimeFilter
     * already notifies, so the second notify only repeats the refresh.
     */
    public void showTimeFilter() {
        insertTimeFilter(defaultTimeLocation);
        notifyDataSetChanged();
    }

    /**
     * Freezes the data behind the time filter and hides the bar in one step.
     */
    public void lockAppending() {
        frozen = true;
        removeTimeFilter();
        notifyDataSetChanged();
    }

    /**
     * Removes only the first matching row.
     */
    private void removeTimeFilter() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == TYPE_TIME_FILTER) {
                items.remove(i);
                break;
            }
        }
    }

    /**
     * Does nothing when the response or its route list is null or empty; the exposure event is
     * recorded only when there is something to show.
     */
    public void addNearbyAirports(NearbyAirportResponse response, FlightListResponseV2.NearbyAirportPosition nearbyPosition) {
        if (response == null || PubFun.isEmpty(response.getLowestPriceFlightRoutes())) {
            return;
        }
        UmengEventUtil.addUmentEventWatch("flt_list_linjinexpos");

        // A missing position falls back to style 2, which takes the final branch below.
        int style = nearbyPosition == null ? 2 : nearbyPosition.style;
        // Cards go below a price trend or traffic suggestion row sitting at index 0; only index 0
        // is checked, so when both exist just one is skipped.
        int offset = 0;
        if (!PubFun.isEmpty(items) && (items.get(0).getType() == TYPE_PRICE_TREND || items.get(0).getType() == TYPE_TRAFFIC_SUGGESTION)) {
            offset = 1;
        }

        // Style 0 uses one vertical card for a single route, otherwise one horizontal card holding
        // the whole response.
        if (style == 0) {
            if (response.getLowestPriceFlightRoutes() != null && response.getLowestPriceFlightRoutes().size() == 1) {
                items.add(offset, new ListItemViewModel(TYPE_NEARBY_VERT, response.getLowestPriceFlightRoutes().get(0)));
            } else {
                items.add(offset, new ListItemViewModel(TYPE_NEARBY_HORIZ, response));
            }
        } else if (style == 3) {
            // Style 3 appends one vertical card per route at the end of the list, after all flight
            // rows.
            for (FlightNearbyRoute route : response.getLowestPriceFlightRoutes()) {
                items.add(new ListItemViewModel(TYPE_NEARBY_VERT, route));
            }
        } else {
            // Any other style inserts one vertical card per route at the top; offset++ keeps the
            // routes in their original order.
            for (FlightNearbyRoute route : response.getLowestPriceFlightRoutes()) {
                items.add(offset++, new ListItemViewModel(TYPE_NEARBY_VERT, route));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the response or its result list is null or empty.
     */
    public void addRoundRecommends(FlightRoundRecommendResponse response, int location) {
        if (response == null || PubFun.isEmpty(response.getResults())) {
            return;
        }

        int offset = 0;
        if (!PubFun.isEmpty(items) && (items.get(0).getType() == TYPE_PRICE_TREND || items.get(0).getType() == TYPE_TRAFFIC_SUGGESTION)) {
            offset = 1;
        }

        // Location 0 shows only the first result, near the top and after a price trend or
        // suggestion row; any other value appends every result at the end.
        if (location == 0) {
            FlightRoundRecommend item = response.getResults().get(0);
            item.setStyle(location);
            items.add(offset, new ListItemViewModel(TYPE_ROUND_RECOMMEND, item));
        } else {
            // Each result is given the location as its style, so the row can lay itself out for
            // where it sits.
            for (FlightRoundRecommend item : response.getResults()) {
                item.setStyle(location);
                items.add(new ListItemViewModel(TYPE_ROUND_RECOMMEND, item));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Goes to index 1 when the first row is a price trend or traffic suggestion, otherwise to
     * index 0.
     */
    public void addPromotionHeader(FlightPromotionResponse response) {
        if (response == null) {
            Log.d("addFlightPromotionData", "addFlightPromotionData: NULL");
            return;
        }
        Log.d("addFlightPromotionData", "addFlightPromotionData: NOTNULL");
        if (!PubFun.isEmpty(items) && (items.get(0).getType() == TYPE_PRICE_TREND || items.get(0).getType() == TYPE_TRAFFIC_SUGGESTION)) {
            items.add(1, new ListItemViewModel(TYPE_PROMOTION_HEADER, response));
        } else {
            items.add(0, new ListItemViewModel(TYPE_PROMOTION_HEADER, response));
        }
        notifyDataSetChanged();
    }

    /**
     * Always inserted at the top; cards added to index 0 later push it down, and the offset checks
     * in other methods only look at index 0.
     */
    public void addPriceTrend(FlightPriceTrendResponse response) {
        if (response == null) {
            return;
        }
        items.add(0, new ListItemViewModel(TYPE_PRICE_TREND, response));
        notifyDataSetChanged();
    }

    // Inserts the grab recommend row after the fourth flight row, or at the end.
    public void addGrabRecommend(FlightGrabCheckResponse response) {
        if (response == null) {
            return;
        }
        // index ends as one past the fourth flight row, or as items.size() when there are fewer
        // than four flights; with no rows it stays 0.
        int index = 0;
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            index = i + 1;
            // Because of short-circuit evaluation, count only rises on flight rows; for [trend, F,
            // F, header, F, F, ...] the fourth flight is at i = 5, so the card goes at index 6.
            if (items.get(i).getType() == TYPE_FLIGHT && ++count >= 4) {
                break;
            }
        }
        items.add(index, new ListItemViewModel(TYPE_GRAB_RECOMMEND, response));
        notifyDataSetChanged();
    }

    /**
     * Inserted at the top, ahead of any price trend row added earlier.
     */
    public void addTrafficSuggestion(FlightSuggestionResponse response) {
        if (response == null) {
            return;
        }
        items.add(0, new ListItemViewModel(TYPE_TRAFFIC_SUGGESTION, response));
        notifyDataSetChanged();
    }

    /**
     * Unlike the other add methods there is no null check; the text is wrapped in a new notice
     * object and placed at the top.
     */
    public void addNearbyNotice(String noticeDesc) {
        FlightNearbyNotice nearbyNotice = new FlightNearbyNotice();
        nearbyNotice.setNearbyNotice(noticeDesc);
        items.add(0, new ListItemViewModel(TYPE_NEARBY_NOTICE, nearbyNotice));
        notifyDataSetChanged();
    }

    /**
     * Removes only the first grab recommendation row, and notifies even when none was found.
     */
    public void removeGrabRecommend() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == TYPE_GRAB_RECOMMEND) {
                items.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Unlike clearItems this does not notify, so the caller must notify before the RecyclerView
     * next reads the rows.
     */
    public void clearModels() {
        items.clear();
    }


    /**
     * The caller chooses T and the cast is unchecked, so a wrong type only fails where the result
     * is used, with a ClassCastException.
     */
    public <T> T getPrimitiveAt(int position) {
        return (T) items.get(position).getPrimitiveObj();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every case assigns vh, and the default case shares the flight branch, so an unknown type
        // still gets a flight holder.
        ParentViewHolder vh;
        switch (viewType) {
            case TYPE_FLIGHT:
            default:
                // Flight rows get the context, the inflated row and the listener; query and
                // compact are supplied later, when the row is bound.
                if (useNewLayout)
                    vh = new FlightListViewHolder_Radar_B_Price_B_0926(context, inflater.inflate(R.layout.list_item_flight_list_radar_b_price_b_0926, parent, false), listener);
                else
                    vh = new FlightListViewHolder_Radar_B_Price_B(context, inflater.inflate(R.layout.list_item_flight_list_radar_b_price_b, parent, false), listener);

                break;
            case TYPE_HEADER:
                if (useNewLayout)
                    vh = new FlightListHeaderViewHolder_0926(inflater.inflate(R.layout.list_item_flight_query_transfer_recommend_header_0926, parent, false));
                else
                    vh = new FlightListHeaderViewHolder(inflater.inflate(R.layout.list_item_flight_query_transfer_recommend_header, parent, false));
                break;

            case TYPE_NEARBY_VERT:
                if (useNewLayout)
                    vh = new FlightNearbyRouteViewVertHolder_0926(inflater.inflate(R.layout.layout_flight_nearby_airport_vert_recommend_0926, parent, false), listener);
                else
                    vh = new FlightNearbyRouteViewVertHolder(inflater.inflate(R.layout.layout_flight_nearby_airport_vert_recommend, parent, false), listener);
                break;

            case TYPE_NEARBY_HORIZ:
                if (useNewLayout)
                    vh = new FlightNearbyRouteViewHorizHolder_0926(inflater.inflate(R.layout.layout_flight_nearby_airport_horiz_recommend_0926, parent, false), listener);
                else
                    vh = new FlightNearbyRouteViewHorizHolder(inflater.inflate(R.layout.layout_flight_nearby_airport_horiz_recommend, parent, false), listener);
                break;

            case TYPE_PRICE_TREND:
                if (useNewLayout)
                    vh = new FlightListPriceTrendViewHolder_0926(context, inflater.inflate(R.layout.layout_flight_list_price_trend_0926, parent, false), listener);
                else
                    vh = new FlightListPriceTrendViewHolder(context, inflater.inflate(R.layout.layout_flight_list_price_trend, parent, false), listener);
                break;

            case TYPE_TRAFFIC_SUGGESTION:
                if (useNewLayout)
                    vh = new FlightListTrafficSuggestionViewHolder_0926(context, inflater.inflate(R.layout.layout_flight_summary_suggestion_0926, parent, false));
                else
                    vh = new FlightListTrafficSuggestionViewHolder(context, inflater.inflate(R.layout.layout_flight_summary_suggestion, parent, false));
                break;

            case TYPE_NEARBY_NOTICE:
                if (useNewLayout)
                    vh = new FlightListTrafficNearbyNoticeViewHolder_0926(context, inflater.inflate(R.layout.layout_flight_nearby_notice_0926, parent, false));
                else
                    vh = new FlightListTrafficNearbyNoticeViewHolder(context, inflater.inflate(R.layout.layout_flight_nearby_notice, parent, false));
                break;

            case TYPE_GRAB_RECOMMEND:
                if (useNewLayout)
                    vh = new FlightListGrabRecommendViewHolder_0926(context, inflater.inflate(R.layout.layout_flight_list_body_grab_recommend_0926, parent, false), listener);
                else
                    vh = new FlightListGrabRecommendViewHolder(context, inflater.inflate(R.layout.layout_flight_list_body_grab_recommend, parent, false), listener);
                break;
            case TYPE_PROMOTION_HEADER:
                if (useNewLayout)
                    vh = new FlightPromotionHeaderViewHolder_0926(inflater.inflate(R.layout.list_item_flight_query_promotion_header_0926, parent, false));
                else
                    vh = new FlightPromotionHeaderViewHolder(inflater.inflate(R.layout.list_item_flight_query_promotion_header, parent, false));
                break;
            case TYPE_ROUND_RECOMMEND:
                if (useNewLayout)
                    vh = new FlightRoundRecommendViewHolder_0926(context, inflater.inflate(R.layout.layout_flight_round_recommend_view_0926, parent, false), listener);
                else
                    vh = new FlightRoundRecommendViewHolder(context, inflater.inflate(R.layout.layout_flight_round_recommend_view, parent, false), listener);
                break;
            // The time filter row has a single holder in both layouts and shares the timeLabels
            // array with this adapter.
            case TYPE_TIME_FILTER:
                vh = new FlightListTimeFilterViewHolder(inflater.inflate(R.layout.layout_flight_list_time_filter_item, parent, false), timeLabels, listener);
                break;
        }
        return vh;
    }

    /**
     * Each cast must match the holder created for the same type and layout flag in
     * onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A type with no case here, which onCreateViewHolder would have given a flight holder, is
        // left unbound.
        switch (getItemViewType(position)) {
            case TYPE_FLIGHT:
                if (useNewLayout)
                    ((FlightListViewHolder_Radar_B_Price_B_0926) holder).bind(this.<Flight>getPrimitiveAt(position), query, position, compact);
                else
                    ((FlightListViewHolder_Radar_B_Price_B) holder).bind(this.<Flight>getPrimitiveAt(position), query, position, compact);

                break;
            case TYPE_HEADER:
                if (useNewLayout)
                    ((FlightListHeaderViewHolder_0926) holder).bind(this.getPrimitiveAt(position).toString());
                else
                    ((FlightListHeaderViewHolder) holder).bind(this.getPrimitiveAt(position).toString());
                break;

            case TYPE_NEARBY_VERT:
                if (useNewLayout)
                    ((FlightNearbyRouteViewVertHolder_0926) holder).bind(this.<FlightNearbyRoute>getPrimitiveAt(position), position);
                else
                    ((FlightNearbyRouteViewVertHolder) holder).bind(this.<FlightNearbyRoute>getPrimitiveAt(position), position);
                break;

            case TYPE_NEARBY_HORIZ:
                if (useNewLayout)
                    ((FlightNearbyRouteViewHorizHolder_0926) holder).bind(this.<NearbyAirportResponse>getPrimitiveAt(position), position);
                else
                    ((FlightNearbyRouteViewHorizHolder) holder).bind(this.<NearbyAirportResponse>getPrimitiveAt(position), position);
                break;

            case TYPE_PRICE_TREND:
                if (useNewLayout)
                    ((FlightListPriceTrendViewHolder_0926) holder).bind(this.<FlightPriceTrendResponse>getPrimitiveAt(position), position);
                else
                    ((FlightListPriceTrendViewHolder) holder).bind(this.<FlightPriceTrendResponse>getPrimitiveAt(position), position);
                break;

            case TYPE_TRAFFIC_SUGGESTION:
                if (useNewLayout)
                    ((FlightListTrafficSuggestionViewHolder_0926) holder).bind(this.<FlightSuggestionResponse>getPrimitiveAt(position));
                else
                    ((FlightListTrafficSuggestionViewHolder) holder).bind(this.<FlightSuggestionResponse>getPrimitiveAt(position));
                break;

            case TYPE_NEARBY_NOTICE:
                if (useNewLayout)
                    ((FlightListTrafficNearbyNoticeViewHolder_0926) holder).bind(this.<FlightNearbyNotice>getPrimitiveAt(position));
                else
                    ((FlightListTrafficNearbyNoticeViewHolder) holder).bind(this.<FlightNearbyNotice>getPrimitiveAt(position));
                break;
            case TYPE_GRAB_RECOMMEND:
                if (useNewLayout)
                    ((FlightListGrabRecommendViewHolder_0926) holder).bind(this.<FlightGrabCheckResponse>getPrimitiveAt(position), position);
                else
                    ((FlightListGrabRecommendViewHolder) holder).bind(this.<FlightGrabCheckResponse>getPrimitiveAt(position), position);

                break;
            case TYPE_PROMOTION_HEADER:
                if (useNewLayout)
                    ((FlightPromotionHeaderViewHolder_0926) holder).bind(this.<FlightPromotionResponse>getPrimitiveAt(position), position);
                else
                    ((FlightPromotionHeaderViewHolder) holder).bind(this.<FlightPromotionResponse>getPrimitiveAt(position), position);
                break;
            case TYPE_ROUND_RECOMMEND:
                if (useNewLayout)
                    ((FlightRoundRecommendViewHolder_0926) holder).bind(this.<FlightRoundRecommend>getPrimitiveAt(position), position);
                else
                    ((FlightRoundRecommendViewHolder) holder).bind(this.<FlightRoundRecommend>getPrimitiveAt(position), position);
                break;
            // The bar gets the full flight copy from appendFlights, not the filtered rows, plus
            // the current range index.
            case TYPE_TIME_FILTER:
                ((FlightListTimeFilterViewHolder) holder).bind(flights, selectedTimeIndex);
                break;
        }
    }

    /**
     * The new-layout grab recommendation holder is told when it enters and leaves the screen; the
     * old-layout one is not.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attaching a time filter row records a show event each time it scrolls into view.
        if (holder instanceof FlightListGrabRecommendViewHolder_0926) {
            ((FlightListGrabRecommendViewHolder_0926) holder).onAttached();
        } else if (holder instanceof FlightListTimeFilterViewHolder) {
            UmengEventUtil.addUmentEventWatch("flt_list_fastFilter_show");
        }
    }

    /**
     * Pairs with onViewAttachedToWindow so each onAttached call on a grab recommendation holder is
     * matched by onDetached.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof FlightListGrabRecommendViewHolder_0926) {
            ((FlightListGrabRecommendViewHolder_0926) holder).onDetached();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
