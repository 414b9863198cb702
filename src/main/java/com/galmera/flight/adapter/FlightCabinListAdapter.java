/*
 * Turns a list of flight cabins into RecyclerView rows: updateCabins copies the cabins, drops
 * hidden ones on request, and wraps each one in a ListItemViewModel tagged as a normal, compensate
 * or tail row, then refreshes the list. getItemViewType reads that tag. onCreateViewHolder picks a
 * layout and holder for the tag, and onBindViewHolder casts the holder back and binds the wrapped
 * object. The xUiEnabled flag is fixed when the adapter is built and chooses between two layout
 * sets, so create and bind must agree on it.
 */
package com.galmera.flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmera.flight.adapter.listener.CabinClickListener;
import com.galmera.flight.adapter.viewholder.FlightCabinListViewHolder;
import com.galmera.flight.adapter.viewholder.FlightCabinListViewHolder0926;
import com.galmera.flight.adapter.viewholder.FlightCabinTailViewHolder;
import com.galmera.flight.adapter.viewholder.FlightCompensateCabinViewHolder;
import com.galmera.flight.adapter.viewholder.FlightCompensateCabinViewHolder0926;
import com.galmera.flight.model.FlightQuery;
import com.galmera.flight.model.FlightSimpleCabin;
import com.zt.base.helper.ZTABHelper;
import com.zt.flight.R;
import com.zt.flight.adapter.viewmodel.ListItemViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlightCabinListAdapter extends RecyclerView.Adapter {

    /**
     * Row type tags stored in each ListItemViewModel and returned by getItemViewType; create and
     * bind both switch on them.
     */
    public static final int TYPE_CABIN = 0;
    public static final int TYPE_TAIL = 1;
    public static final int TYPE_COMPENSATE = 3;

    /**
     * Backing rows, rebuilt from scratch on each updateCabins call; row count and positions come
     * straight from this list.
     */
    private List<ListItemViewModel> items = new ArrayList<>();

    private LayoutInflater inflater;
    private CabinClickListener listener;
    private Context context;
    private FlightQuery flightQuery;

    /**
     * Read once per adapter instance, so every holder this adapter creates and binds uses the same
     * layout set.
     */
    private boolean xUiEnabled = ZTABHelper.isFlightListXUiChangeVersion();

    public FlightCabinListAdapter(Context context, CabinClickListener listener, FlightQuery flightQuery) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.flightQuery = flightQuery;
    }

    /**
     * Example: cabins [A, B hidden, C with isPrcp true] and hideHiddenCabins false give rows [A as
     * TYPE_CABIN, C as TYPE_COMPENSATE, tail], so getItemCount returns 3; with true all three
     * cabins stay and no tail row is added.
     */
    public void updateCabins(List<FlightSimpleCabin> cabins, boolean hideHiddenCabins) {
        List<FlightSimpleCabin> filterCabins = new ArrayList<>();
        // Filtering works on this copy, so the caller's list keeps its hidden cabins.
        filterCabins.addAll(cabins);

        items.clear();
        boolean noticeTailCabin = false;

        // Removing through the iterator avoids a concurrent modification error during the loop;
        // any removal marks that the tail row is needed.
        if(!hideHiddenCabins) {
            Iterator<FlightSimpleCabin> iterator = filterCabins.iterator();
            while (iterator.hasNext()) {
                FlightSimpleCabin cabin = iterator.next();
                if (cabin.isHidden()) {
                    iterator.remove();
                    noticeTailCabin = true;
                }
            }
        }

        synchronized (filterCabins){
            for(FlightSimpleCabin cabin : filterCabins){
                // Compensate cabins get their own row type; continue stops them from also being
                // added as a normal cabin.
                if(cabin.isPrcp()) {
                    items.add(new ListItemViewModel(TYPE_COMPENSATE, cabin));
                    continue;
                }

                items.add(new ListItemViewModel(TYPE_CABIN, cabin));
            }
        }

        // The tail row goes last and wraps a label string instead of a cabin, which
        // onBindViewHolder passes to the tail holder.
        if(noticeTailCabin){
            items.add(new ListItemViewModel(TYPE_TAIL, "更多舱位/公务舱"));
        }

        // A full refresh is needed because items was cleared and rebuilt rather than changed in
        // place.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view = null;

        // The default branch covers TYPE_CABIN and any unlisted type, so every type gets a holder.
        switch (viewType){
            default:
                if(xUiEnabled) {
                    view = inflater.inflate(R.layout.layout_flight_cabin_item_view_0926, parent, false);
                    vh = new FlightCabinListViewHolder0926(context, view, listener, flightQuery);
                }else {
                    view = inflater.inflate(R.layout.layout_flight_cabin_item_view, parent, false);
                    vh = new FlightCabinListViewHolder(context, view, listener);
                }
                break;
                // Both tail branches use the same holder class; only the inflated layout differs.
                case TYPE_TAIL:
                    if(xUiEnabled) {
                        view = inflater.inflate(R.layout.layout_flight_cabin_tail_view_0926, parent, false);
                        vh = new FlightCabinTailViewHolder(view, listener);
                    }else {
                        view = inflater.inflate(R.layout.layout_flight_cabin_tail_view, parent, false);
                        vh = new FlightCabinTailViewHolder(view, listener);
                    }
                    break;
                case TYPE_COMPENSATE:
                    if(xUiEnabled) {
                        view = inflater.inflate(R.layout.layout_flight_compensate_view_0926, parent, false);
                        vh = new FlightCompensateCabinViewHolder0926(context, view, listener);
                    }else{
                        view = inflater.inflate(R.layout.layout_flight_compensate_view, parent, false);
                        vh = new FlightCompensateCabinViewHolder(context, view, listener);
                    }
                    break;
        }

        return vh;
    }

    /**
     * if-else switch case 逻辑增加时，注意平滑升级
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on onCreateViewHolder having built the matching holder for this type
        // and xUiEnabled value; a row type without a case here is left unbound.
        switch (getItemViewType(position)){
            case TYPE_CABIN:
                if(xUiEnabled){
                     ((FlightCabinListViewHolder0926)holder).bind((FlightSimpleCabin)items.get(position).getPrimitiveObj());
                }else {
                    ((FlightCabinListViewHolder)holder).bind((FlightSimpleCabin)items.get(position).getPrimitiveObj());
                }
                break;
            case TYPE_TAIL:
                ((FlightCabinTailViewHolder)holder).bind((String)items.get(position).getPrimitiveObj());
                break;
            case TYPE_COMPENSATE:
                if(xUiEnabled) {
                    ((FlightCompensateCabinViewHolder0926) holder).bind((FlightSimpleCabin) items.get(position).getPrimitiveObj());
                }else{
                    ((FlightCompensateCabinViewHolder) holder).bind((FlightSimpleCabin) items.get(position).getPrimitiveObj());
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Throws if position is outside items, so positions must come from the current list.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
