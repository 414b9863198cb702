package com.galmera.flight.uc;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmera.flight.model.FlightDetail;
import com.galmera.flight.model.FlightHeadViewModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;

import java.util.List;

/**
 * The head card of the flight detail in the new ("0926") look, one card per flight (outbound, then return): the
 * airline, both times and airports with the duration between, then the detail rows as FlightHeadViewModel
 * describes them (icon, title and subtitle on the left, the text in the middle, the extra tag in its colour on the
 * right), then the notes. A tap on a row reports it as FlightDetailInfoView does (the flight's index on a round trip,
 * else the row's); the monitor entry shows for a one-way direct flight only.
 */
public class FlightDetailInfoView0926 extends LinearLayout {

    private final LayoutInflater inflater;
    private FlightHeadViewModel headViewModel;
    private FlightDetailClickListener listener;

    public FlightDetailInfoView0926(Context context) {
        this(context, null);
    }

    public FlightDetailInfoView0926(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(FlightHeadViewModel headVm) {
        this.headViewModel = headVm;
        removeAllViews();
        List<FlightHeadViewModel.FlightHead> heads = headVm.getFlights();
        for (int i = 0; i < heads.size(); i++) {
            FlightHeadViewModel.FlightHead head = heads.get(i);
            View card = inflater.inflate(R.layout.layout_flight_detail_info_view_0926, this, false);
            AppViewUtil.setText(card, R.id.flight_detail_tag, head.tag);
            AppViewUtil.setVisibility(card, R.id.flight_detail_tag, StringUtil.strIsEmpty(head.tag) ? View.GONE : View.VISIBLE);
            AppViewUtil.setText(card, R.id.flight_detail_airline, head.airline);
            AppViewUtil.setText(card, R.id.flight_detail_depart_time, head.departureTime);
            AppViewUtil.setText(card, R.id.flight_detail_arrive_time, head.arrivalTime);
            AppViewUtil.setText(card, R.id.flight_detail_item_depart_name_text, head.departureAirport);
            AppViewUtil.setText(card, R.id.flight_detail_item_arrive_name_text, head.arrivalAirport);
            AppViewUtil.setText(card, R.id.flight_detail_cost_time_text, head.duration);
            bindDetails(card, i, head.details);
            bindNotes(card, head.notes);
            int rows = head.details == null ? 0 : head.details.size();
            AppViewUtil.setVisibility(card, R.id.lay_flight_monitor, rows == 2 || headVm.getIsRoundTrip() ? View.GONE : View.VISIBLE);
            AppViewUtil.setClickListener(card, R.id.lay_flight_monitor, v -> {
                if (listener != null) {
                    listener.onMonitorClick(((CheckedTextView) AppViewUtil.findViewById(FlightDetailInfoView0926.this, R.id.icon_flight_monitor_star)).isChecked());
                }
            });
            addView(card);
        }
    }

    private void bindDetails(View card, int headIndex, List<FlightHeadViewModel.FlightHeadDetail> details) {
        LinearLayout layout = (LinearLayout) AppViewUtil.findViewById(card, R.id.flight_detail_info_layout);
        layout.removeAllViews();
        if (PubFun.isEmpty(details)) {
            return;
        }
        for (int i = 0; i < details.size(); i++) {
            FlightHeadViewModel.FlightHeadDetail item = details.get(i);
            View row = inflater.inflate(R.layout.item_flight_detail_row_0926, layout, false);
            ImageView icon = (ImageView) AppViewUtil.findViewById(row, R.id.flight_detail_row_icon);
            AppViewUtil.displayImage(icon, item.iconUrl);
            setOptional(row, R.id.flight_detail_row_title, item.title);
            setOptional(row, R.id.flight_detail_row_subtitle, item.subtitle);
            setOptional(row, R.id.flight_detail_row_text, item.text);
            setOptional(row, R.id.flight_detail_row_remark, item.remark);
            setOptional(row, R.id.flight_detail_row_label, item.label);
            setOptional(row, R.id.flight_detail_row_value, item.value);
            TextView extra = setOptional(row, R.id.flight_detail_row_extra, item.extra);
            if (StringUtil.strIsNotEmpty(item.colour)) {
                try {
                    extra.setTextColor(Color.parseColor(item.colour));
                } catch (IllegalArgumentException ignored) {
                    // a colour the view cannot read keeps the layout's
                }
            }
            final int index = i;
            row.setOnClickListener(v -> {
                if (listener != null) {
                    boolean roundTrip = headViewModel.getIsRoundTrip();
                    listener.onSegmentClick(roundTrip ? headIndex : index, roundTrip);
                }
            });
            layout.addView(row);
        }
    }

    private static TextView setOptional(View row, int id, String text) {
        TextView view = AppViewUtil.setText(row, id, text == null ? "" : Html.fromHtml(text));
        view.setVisibility(StringUtil.strIsEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    private void bindNotes(View card, List<FlightDetail.DetailNote> notes) {
        ViewGroup layout = (ViewGroup) AppViewUtil.findViewById(card, R.id.flight_detail_note_layout);
        layout.removeAllViews();
        layout.setVisibility(PubFun.isEmpty(notes) ? View.GONE : View.VISIBLE);
        if (PubFun.isEmpty(notes)) {
            return;
        }
        for (FlightDetail.DetailNote note : notes) {
            View item = inflater.inflate(R.layout.layout_item_flight_note, layout, false);
            AppViewUtil.setText(item, R.id.flight_txt_flight_note, note.noteContent == null ? "" : Html.fromHtml(note.noteContent));
            layout.addView(item);
        }
    }

    public void setOnFlightDetailMonitorListener(FlightDetailClickListener listener) {
        this.listener = listener;
    }

    /** The monitor entry (shown or not) and its state; call after setData. */
    public void setGrabCheckIconStatus(int visible, boolean checked) {
        AppViewUtil.setVisibility(this, R.id.lay_flight_monitor, visible);
        ((CheckedTextView) AppViewUtil.findViewById(this, R.id.icon_flight_monitor_star)).setChecked(checked);
        AppViewUtil.setText(this, R.id.txt_flight_monitor_status, checked ? "取消" : "监控");
    }

    public interface FlightDetailClickListener {
        /** A detail row: the flight's index on a round trip, else the row's. */
        void onSegmentClick(int index, boolean isRoundTrip);

        /** The monitor entry, with the state it had before the tap. */
        void onMonitorClick(boolean isMonitor);
    }
}
