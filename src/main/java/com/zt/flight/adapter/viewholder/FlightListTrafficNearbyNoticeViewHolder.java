/*
 * Binds the nearby-airport notice row, showing only the notice text.
 */
package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.model.FlightNearbyNotice;

/** The notice on top of a list opened from a nearby-airport pick. */
public class FlightListTrafficNearbyNoticeViewHolder extends ParentViewHolder {

    protected final Context context;

    public FlightListTrafficNearbyNoticeViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bind(FlightNearbyNotice notice) {
        // A null notice shows empty text instead of failing.
        AppViewUtil.setText(itemView, R.id.txt_flight_nearby_notice, notice == null ? "" : notice.getNearbyNotice());
    }
}
