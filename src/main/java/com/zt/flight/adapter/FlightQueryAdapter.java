/*
 * Feeds an expandable RecyclerView in which every parent is a FlightModel and its children are the
 * radar vendor price entries attached to it. Direct, transfer and nearby flights are merged into
 * one list, with shared sentinel objects marking a separator parent and a trailing remark child.
 * The view types are chosen by identity against those sentinels or by the FlightNearbyRoute class,
 * and matching holders are created and bound. Callers fill the list through updateFlightLists or
 * addNearbyRoutes, and later attach vendor prices to one flight through setRadarResult.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarResult;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.expandablerecyclerview.ChildViewHolder;
import com.zt.base.widget.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.OnCabinSubmitListener;
import com.zt.flight.adapter.viewholder.CabinGroupViewHolder;
import com.zt.flight.adapter.viewholder.FlightItemViewHolder;
import com.zt.flight.adapter.viewholder.NearbyRouteViewHolder;
import com.zt.flight.adapter.viewholder.RadarVendorViewHolder;
import com.zt.flight.adapter.viewholder.SimpleChildViewHolder;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.NearbyAirportResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"NullableProblems", "WeakerAccess"})
public class FlightQueryAdapter extends ExpandableRecyclerAdapter<FlightModel, FlightRadarVendorInfo> {

    // Parent types are 0, 1 and 3 and child types are 4 and 5; keeping them distinct is what lets
    // isParentViewType tell parents from children.
    private static final int TYPE_QUERY_HEADER = 0;
    private static final int TYPE_TRANSFER_HEADER = 1;
    private static final int TYPE_NEARBY_AIRPORT = 3;
    private static final int TYPE_RADAR_CHILD = 4;
    private static final int TYPE_REMARK_CHILD = 5;

    // Compared by reference, not equals, so only this exact instance produces the separator parent
    // row.
    public static final FlightModel SEPARATOR_MODEL = new FlightModel();
    // Appended as the last child of a flight by setRadarResult to produce a remark row after the
    // vendor rows.
    public static final FlightRadarVendorInfo SEPARATOR_VENDOR_INFO = new FlightRadarVendorInfo();

    private Context context;
    private final LayoutInflater inflater;
    private boolean international;
    private boolean roundTrip;
    private FlightUserCouponInfo couponInfo;
    private OnCabinSubmitListener listener;
    private FlightQueryModel queryModel;

    // The list actually handed to setParentList; the superclass starts with an empty list until
    // the first update.
    private List<FlightModel> flights = new ArrayList<>();

    public FlightQueryAdapter(Context context, boolean international, boolean roundTrip
            , FlightQueryModel queryModel, OnCabinSubmitListener listener) {
        super(new ArrayList<FlightModel>());
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // ExpandableRecyclerAdapter<FlightModel, FlightRadarVendorInfo>
        // Parent-> FlightModel , Child -> FlightRadarVendorInfo
        this.international = international;
        this.roundTrip = roundTrip;
        this.queryModel = queryModel;
        this.listener = listener;
    }

    // Order is direct, then transfer, then nearby flights. The separator goes before the nearby
    // block only if something precedes it: for example, 3 direct, no transfer and 2 nearby flights
    // give 6 parents with the separator at index 3.
    public void updateFlightLists(@Nullable List<FlightModel> directFlights
            , @Nullable List<FlightModel> transferFlights, @Nullable List<FlightModel> nearbyFlights) {
        this.flights.clear();

        if (directFlights != null) {
            this.flights.addAll(directFlights);
        }

        if (transferFlights != null) {
            this.flights.addAll(transferFlights);
        }

        if (!PubFun.isEmpty(nearbyFlights)) {
            if (!this.flights.isEmpty()) {
                this.flights.add(SEPARATOR_MODEL);
            }
            this.flights.addAll(nearbyFlights);
        }

        setParentList(this.flights, true);
    }

    public void addNearbyRoutes(NearbyAirportResponse response) {
        if (response != null && !PubFun.isEmpty(response.getLowestPriceFlightRoutes())) {
            String place = response.getShowPlace();

            // Only the place value "top" puts the routes at the front; any other value, including
            // null, appends them.
            if ("top".equals(place)) {
                this.flights.addAll(0, response.getLowestPriceFlightRoutes());
            } else {
                this.flights.addAll(response.getLowestPriceFlightRoutes());
            }

            setParentList(this.flights, true);
        }
    }

    // Adds the remark sentinel to the result's own vendor list before attaching it, so the
    // flight's last child becomes the remark row.
    public void setRadarResult(int fPos, FlightRadarResult radarResult) {
        FlightModel flight = getFlight(fPos);
        radarResult.getVendorPriceInfos().add(SEPARATOR_VENDOR_INFO);
        flight.setRadarResult(radarResult);

        notifyParentChanged(fPos);
    }

    // Compares with equals and keeps the last match, returning 0 when nothing matches, which
    // cannot be told apart from a match at index 0.
    public int indexOf(FlightModel model) {
        int index = 0;
        for (int i = 0; i < this.flights.size(); i++) {
            if (this.flights.get(i).equals(model)) {
                index = i;
            }
        }

        return index;
    }

    // The coupon is handed to each FlightItemViewHolder only when that holder is created, so
    // holders made earlier keep the value they received.
    public void setCouponInfo(FlightUserCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void clear() {
        // Only empties the backing list; setParentList is not called, so the adapter is not told
        // of the change.
        this.flights.clear();
    }

    public FlightModel getFlight(int fPos) {
        return flights.get(fPos);
    }

    public FlightRadarVendorInfo getChild(int fPos, int vPos) {
        // Without a radar result a new empty vendor object is returned instead of an index lookup.
        if (getFlight(fPos).getRadarResult() != null) {
            return getFlight(fPos).getRadarResult().getVendorPriceInfos().get(vPos);
        } else {
            return new FlightRadarVendorInfo();
        }
    }

    @Override // 创建父ViewHolder
    @android.support.annotation.NonNull
    public ParentViewHolder onCreateParentViewHolder(@android.support.annotation.NonNull ViewGroup parentViewGroup, int parentViewType) {
        ParentViewHolder viewHolder;

        switch (parentViewType) {
            case TYPE_TRANSFER_HEADER: {
                View view = inflater.inflate(R.layout.list_item_flight_query_transfer_recommend_header, parentViewGroup, false);
                viewHolder = new CabinGroupViewHolder(view);
                break;
            }
            case TYPE_NEARBY_AIRPORT: {
                View view = inflater.inflate(R.layout.layout_flight_nearby_airport_recommend, parentViewGroup, false);
                viewHolder = new NearbyRouteViewHolder(view, this.listener);
                break;
            }
            // Covers TYPE_QUERY_HEADER, the ordinary flight row.
            default: {
                View view = inflater.inflate(R.layout.list_item_flight_query_header, parentViewGroup, false);
                viewHolder = new FlightItemViewHolder(context, international, roundTrip, couponInfo, queryModel, view, listener);
                break;
            }
        }

        return viewHolder;
    }

    @NonNull
    @Override // 创建子ViewHolder
    public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int type) {
        ChildViewHolder viewHolder;

        switch (type) {
            case TYPE_REMARK_CHILD: {
                View view = inflater.inflate(R.layout.list_item_flight_query_content_remark, parent, false);
                viewHolder = new SimpleChildViewHolder(view);
                break;
            }
            default: { // TYPE_RADAR_CHILD
                View view = inflater.inflate(R.layout.list_item_flight_query_content_radar, parent, false);
                viewHolder = new RadarVendorViewHolder(context, view, listener);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindParentViewHolder(@NonNull ParentViewHolder holder
            , int flightPosition, @NonNull FlightModel flight) {
        // The type is recomputed from the flight at this position; the separator row has no data
        // to bind.
        int viewType = getParentViewType(flightPosition);

        switch (viewType) {
            case TYPE_QUERY_HEADER: {
                FlightItemViewHolder viewHolder = (FlightItemViewHolder) holder;
                viewHolder.bindData(flight, flightPosition);
                break;
            }
            case TYPE_TRANSFER_HEADER: {
                break;
            }
            case TYPE_NEARBY_AIRPORT: {
                NearbyRouteViewHolder viewHolder = (NearbyRouteViewHolder) holder;
                viewHolder.bindData(flight, flightPosition);
            }
        }
    }

    @Override
    public void onBindChildViewHolder(@NonNull ChildViewHolder holder
            , int flightPosition, int vendorPosition, @NonNull FlightRadarVendorInfo vendor) {
        int viewType = getChildViewType(flightPosition, vendorPosition);
        switch (viewType) {
            case TYPE_RADAR_CHILD: {
                // The holder receives the whole radar result as well as the single vendor, so each
                // vendor row can read data shared by the flight.
                FlightRadarResult radarResult = flights.get(flightPosition).getRadarResult();
                RadarVendorViewHolder viewHolder = (RadarVendorViewHolder) holder;
                viewHolder.bindData(radarResult, vendor, flightPosition, vendorPosition);
                break;
            }
            case TYPE_REMARK_CHILD: {
                break;
            }
        }
    }

    @Override // 返回父类viewType
    public int getParentViewType(int flightPosition) {
        // The FlightNearbyRoute check comes first. The separator is matched by reference, so any
        // other FlightModel, including an empty one, becomes a normal query row.
        return flights.get(flightPosition) instanceof FlightNearbyRoute
                ? TYPE_NEARBY_AIRPORT
                : SEPARATOR_MODEL == flights.get(flightPosition)
                ? TYPE_TRANSFER_HEADER
                : TYPE_QUERY_HEADER;
    }

    @Override // 返回子类viewType
    public int getChildViewType(int flightPosition, int vendorPosition) {
        // Only the SEPARATOR_VENDOR_INFO instance appended by setRadarResult yields the remark
        // row; every other vendor entry is a radar price row.
        return SEPARATOR_VENDOR_INFO == flights.get(flightPosition).getRadarResult().getVendorPriceInfos().get(vendorPosition)
                ? TYPE_REMARK_CHILD
                : TYPE_RADAR_CHILD;
    }

    @Override // 是否是父类
    public boolean isParentViewType(int viewType) {
        // Child types 4 and 5 return false.
        return viewType == TYPE_QUERY_HEADER || viewType == TYPE_TRANSFER_HEADER || viewType == TYPE_NEARBY_AIRPORT;
    }
}
