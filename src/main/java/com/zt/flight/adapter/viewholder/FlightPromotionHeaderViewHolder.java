/*
 * Binds the promotion header: title and content text, plus a tap that opens the promotion's web
 * page only when it has a URL.
 */
package com.zt.flight.adapter.viewholder;

import android.view.View;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightPromotionResponse;

/** The route's promotion above the one-way list; with a page to open, a tap opens it. */
public class FlightPromotionHeaderViewHolder extends ParentViewHolder {

    public FlightPromotionHeaderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * response is final so the click handler can read its title and URL when tapped.
     */
    public void bind(final FlightPromotionResponse response, int position) {
        AppViewUtil.setText(itemView, R.id.txt_flight_promotion_title, response == null ? "" : response.getTitle());
        AppViewUtil.setText(itemView, R.id.txt_flight_promotion_content, response == null ? "" : response.getContent());
        // A null response or an empty URL leaves the header without a tap.
        if (response != null && StringUtil.strIsNotEmpty(response.getUrl())) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlightNavigator.openWebPage(v.getContext(), response.getTitle(), response.getUrl());
                }
            });
        } else {
            // Clearing matters for recycled rows: without it, a header with no URL would still
            // open the previous promotion's page.
            itemView.setOnClickListener(null);
        }
    }
}
