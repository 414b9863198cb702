/*
 * Binds a traffic suggestion row, setting its title and content from the response.
 */
package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.model.FlightSuggestionResponse;

/** A traffic suggestion on top of the one-way list: title and text. */
public class FlightListTrafficSuggestionViewHolder extends ParentViewHolder {

    protected final Context context;

    public FlightListTrafficSuggestionViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bind(FlightSuggestionResponse response) {
        AppViewUtil.setText(itemView, R.id.txt_flight_suggestion_title, response == null ? "" : response.getTitle());
        // Each text falls back to empty on its own when the response is null, so a missing
        // response blanks both lines.
        AppViewUtil.setText(itemView, R.id.txt_flight_suggestion_content, response == null ? "" : response.getContent());
    }
}
