/*
 * Feeds a RecyclerView with flight groups mixed with two header rows, both stored as shared marker
 * instances in the same list. setFlightGroups builds the list, and getItemViewType picks a type by
 * comparing each entry with the markers by reference. onCreateViewHolder inflates the layout for
 * that type, and onBindViewHolder fills only flight rows through FlightGroupViewHolder, which
 * receives the context, coupon, query and click listener when it is created.
 */
package global.zt.flight.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;

import global.zt.flight.flightlist.FlightGroupViewHolder;
import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.model.GlobalFlightQuery;

import java.util.ArrayList;
import java.util.List;

public class GlobalFlightListAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_TRANSFER = 1;
    private static final int TYPE_ITEM = 2;

    private Context context;
    private LayoutInflater inflater;
    private List<GlobalFlightGroup> groups = new ArrayList<>();
    private OnFlightGroupClickListener listener;
    private FlightUserCouponInfo couponInfo;
    private GlobalFlightQuery query;

    // Marker entries that stand for the tip header and the transfer recommendation header
    public static final GlobalFlightGroup headGroup = new GlobalFlightGroup();
    public static final GlobalFlightGroup transferGroup = new GlobalFlightGroup();

    /**
     * Read once per adapter from config, with a built-in default; an empty value removes the tip
     * row.
     */
    private String tipText = ZTConfig.getString("global_list_tip", "航班起降均为当地时间");

    public GlobalFlightListAdapter(Context context, GlobalFlightQuery query, OnFlightGroupClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.query = query;
        this.listener = listener;
    }

    public void setCouponInfo(FlightUserCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Order is tip marker, direct groups, transfer groups, then the transfer marker and the
     * recommendations. Because the tip marker already makes the list non-empty, the transfer
     * marker always precedes recommendations while the tip is shown. Example: tip shown, 2 direct,
     * 1 transfer and 2 recommended groups give 7 rows with the transfer marker at index 4.
     */
    public void setFlightGroups(List<GlobalFlightGroup> unTransferGroup, List<GlobalFlightGroup> transferGroup, List<GlobalFlightGroup> transferRecommendGroup) {
        groups.clear();
        if (StringUtil.strIsNotEmpty(tipText))
            groups.add(headGroup);
        if (unTransferGroup != null)
            groups.addAll(unTransferGroup);
        if (transferGroup != null)
            groups.addAll(transferGroup);

        if (!PubFun.isEmpty(transferRecommendGroup)) {
            if (!groups.isEmpty())
                groups.add(GlobalFlightListAdapter.transferGroup);
            groups.addAll(transferRecommendGroup);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEAD:
                View view = inflater.inflate(R.layout.layout_global_flight_list_head, parent, false);
                // The tip text is set once at creation because header rows are never rebound.
                AppViewUtil.setText(view, R.id.list_head_tip, tipText);
                viewHolder = new HeaderViewHolder(view);
                break;
            case TYPE_TRANSFER:
                view = inflater.inflate(R.layout.list_item_flight_query_transfer_recommend_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.global_list_item_flight_list, parent, false);
                viewHolder = new FlightGroupViewHolder(context, couponInfo, query, view, listener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows carry no per-position data, so only TYPE_ITEM is bound; TYPE_TRANSFER
        // matches no case and is left as inflated.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ((FlightGroupViewHolder) holder).bind(groups.get(position));
                break;
            case TYPE_HEAD:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks identity against headGroup first, then transferGroup; every other entry is a
        // flight row.
        return headGroup == groups.get(position) ? TYPE_HEAD : transferGroup == groups.get(position) ? TYPE_TRANSFER : TYPE_ITEM;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
