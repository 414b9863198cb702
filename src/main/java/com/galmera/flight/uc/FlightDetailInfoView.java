/*
 * Renders the flight detail section of the domestic flight detail page as one card per leg of the
 * trip, each built from a head of a FlightHeadViewModel. setData clears the view, then for each
 * head inflates a card and fills in its header, its segment rows with an optional transfer row
 * between two segments, its notes and its monitor row. Click handlers forward segment and monitor
 * taps to the optional FlightDetailClickListener. SHARE_STYLE hides the arrows and the monitor row
 * for a share rendering. The binding helpers and click lambdas read headViewModel and style from
 * fields, so setData assigns these before binding.
 */
package com.galmera.flight.uc;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.galmera.flight.model.FlightDetail;
import com.galmera.flight.model.FlightHeadViewModel;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;

import java.util.List;

/**
 * 国内机票详情页航班详情
 */

public class FlightDetailInfoView extends LinearLayout {

    /**
     * Style passed to setData; the code only compares against SHARE_STYLE, so any other value
     * renders like DEFAULT_STYLE.
     */
    public final static int DEFAULT_STYLE = 0;
    public final static int SHARE_STYLE = 1;

    private Context context;
    private LayoutInflater inflater;
    private FlightHeadViewModel headViewModel;
    /**
     * Optional; every click handler checks it for null, so taps do nothing until
     * setOnFlightDetailMonitorListener is called.
     */
    private FlightDetailClickListener monitorListener;
    /**
     * Holds the most recently built segment row; it is reassigned on every createSegmentView call
     * and read only there.
     */
    private View itemView;
    private int style = DEFAULT_STYLE;

    public FlightDetailInfoView(Context context) {
        this(context, null);
    }

    public FlightDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(FlightHeadViewModel headVm) {
        setData(headVm, DEFAULT_STYLE);
    }

    /**
     * Rebuilds from scratch on each call, and headVm and its flight list must be non-null. The
     * fields are assigned before the loop because bindMonitor and the segment click lambdas read
     * headViewModel and style. A round trip with two heads gives two cards, in list order.
     */
    public void setData(FlightHeadViewModel headVm, int style) {
        this.headViewModel = headVm;
        this.style = style;
        removeAllViews();
        for (int i = 0; i < headVm.getFlights().size(); i++) {
            FlightHeadViewModel.FlightHead head = headVm.getFlights().get(i);
            View view = inflater.inflate(R.layout.layout_flight_detail_info_view, this, false);
            bindHead(view, head, headVm.getIsRoundTrip());
            bindSegments(i, view, head);
            bindMonitor(view, head);
            addView(view);//单程前往、返回
        }
    }

    /**
     * Replaces the header container's content with one of two layouts. A round-trip header shows
     * the leg tag, date, from-to city names and duration, while a one-way header shows only date
     * and duration. The date line joins departDate and departDateDesc with a single space.
     */
    private void bindHead(View view, FlightHeadViewModel.FlightHead head, boolean isRoundTrip) {
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.lay_flight_detail_head);
        viewGroup.removeAllViews();
        View headView;
        if (isRoundTrip) {
            headView = inflater.inflate(R.layout.layout_item_round_flight_detail_head, viewGroup, false);
            AppViewUtil.setText(headView, R.id.flight_detail_tag, head.tag);
            String departDate = head.departDate + " " + head.departDateDesc;
            AppViewUtil.setText(headView, R.id.flight_detail_depart_date_text, departDate);
            AppViewUtil.setText(headView, R.id.flight_detail_from_to_city_name, head.fromToCityName);
            AppViewUtil.setText(headView, R.id.flight_detail_cost_time_text, head.costTime);
            viewGroup.addView(headView);
        } else {
            headView = inflater.inflate(R.layout.layout_item_single_flight_detail_head, viewGroup, false);
            String departDate = head.departDate + " " + head.departDateDesc;
            AppViewUtil.setText(headView, R.id.flight_detail_depart_date_text, departDate);
            AppViewUtil.setText(headView, R.id.flight_detail_cost_time_text, head.costTime);
            viewGroup.addView(headView);
        }
    }

    /**
     * Appends one row per note without clearing the container first, which gives no duplicates
     * only because each card is newly inflated. noteContent is parsed as HTML, so markup is
     * rendered and not shown literally.
     */
    private void bindNotes(View view, List<FlightDetail.DetailNote> notes) {
        ViewGroup viewGroup = (ViewGroup) AppViewUtil.findViewById(view, R.id.flight_detail_note_layout);
        for (int i = 0; i < notes.size(); i++) {
            String noteContent = notes.get(i).noteContent;
            View viewItem = inflater.inflate(R.layout.layout_item_flight_note, viewGroup, false);
            AppViewUtil.setText(viewItem, R.id.flight_txt_flight_note, Html.fromHtml(noteContent));
            viewGroup.addView(viewItem);
        }
    }

    private void bindMonitor(View view, FlightHeadViewModel.FlightHead head) {
        // The notes and their divider line are shown only when the list is non-empty; otherwise
        // both are hidden and no rows are added.
        if (!PubFun.isEmpty(head.notes)) {
            AppViewUtil.setVisibility(view, R.id.flight_detail_note_line, View.VISIBLE);
            AppViewUtil.setVisibility(view, R.id.flight_detail_note_layout, View.VISIBLE);
            bindNotes(view, head.notes);
        } else {
            AppViewUtil.setVisibility(view, R.id.flight_detail_note_line, View.GONE);
            AppViewUtil.setVisibility(view, R.id.flight_detail_note_layout, View.GONE);
        }
        AppViewUtil.setClickListener(view, R.id.lay_flight_monitor, v -> {
            if (monitorListener != null) {
                // The checked state is read from the star looked up from the whole view rather
                // than from this card, and passed to the listener as isMonitor.
                monitorListener.onMonitorClick(((CheckedTextView) AppViewUtil.findViewById(FlightDetailInfoView.this, R.id.icon_flight_monitor_star)).isChecked());
            }
        });
        // The monitor row is hidden for a leg with exactly two segments, for any round trip, and
        // in share style. For example, a one-way direct flight in default style keeps it visible.
        AppViewUtil.setVisibility(view, R.id.lay_flight_monitor, head.segments.size() == 2 || headViewModel.getIsRoundTrip()
                || style == SHARE_STYLE ? View.GONE : View.VISIBLE);
    }


    public void setOnFlightDetailMonitorListener(FlightDetailClickListener headClickListener) {
        this.monitorListener = headClickListener;
    }

    /**
     * j is the card index and is passed through only for click reporting. segmentNum is 0 when the
     * leg has one segment and otherwise the 1-based position. A transfer row follows the first
     * segment only when there are exactly two: two segments give segment 1, transfer, segment 2,
     * while three give rows numbered 1 to 3 with no transfer row.
     */
    private void bindSegments(int j, View view, FlightHeadViewModel.FlightHead head) {
        LinearLayout segmentsLayout = (LinearLayout) AppViewUtil.findViewById(view, R.id.flight_detail_info_layout);
        segmentsLayout.removeAllViews();
        for (int i = 0; i < head.segments.size(); i++) {
            segmentsLayout.addView(createSegmentView(j, i, head.segments.get(i), segmentsLayout, head.segments.size() == 1 ? 0 : (i + 1)));
            if ((i == 0) && (head.segments.size() == 2)) {
                segmentsLayout.addView(createTransferView(segmentsLayout, head));
            }
        }
    }

    private View createSegmentView(int j, int index, FlightHeadViewModel.FlightHeadDetail item, ViewGroup parent, int segmentNum) {
        itemView = inflater.inflate(R.layout.item_flight_detail_single_view, parent, false);
        AppViewUtil.setText(itemView, R.id.flight_detail_depart_across_day, item.departAcrossDay);
        AppViewUtil.setText(itemView, R.id.flight_detail_depart_time, item.departTime);
        AppViewUtil.setText(itemView, R.id.flight_detail_arrive_across_day, item.arriveAcrossDay);
        AppViewUtil.setText(itemView, R.id.flight_detail_arrive_time, item.arriveTime);
        AppViewUtil.setText(itemView, R.id.flight_detail_item_depart_name_text, item.departName);
        AppViewUtil.setText(itemView, R.id.flight_detail_item_arrive_name_text, item.arriveName);
        AppViewUtil.setText(itemView, R.id.flight_detail_item_flight_number, item.flightNumber);
        AppViewUtil.setText(itemView, R.id.flight_detail_item_stop_text, item.stopText);
        AppViewUtil.setVisibility(itemView, R.id.flight_detail_item_stop_text, StringUtil.strIsEmpty(item.stopText) ? View.GONE : View.VISIBLE);
        AppViewUtil.setVisibility(itemView, R.id.flight_detail_item_image_stop, StringUtil.strIsEmpty(item.stopText) ? View.GONE : View.VISIBLE);
        // The label color depends on AppUtil.isZXApp. The colored prefix and the carrier flight
        // number are joined into HTML, and that line is shown only when the carrier number is
        // non-empty.
        String color = AppUtil.isZXApp() ? "'#5495e6'" : "'#3c4365'";
        String html = "<font color=" + color + ">实际承运 </font>";
        String tmpStr=html +item.carrierFlightNumber;
        if (StringUtil.strIsNotEmpty(item.carrierFlightNumber)) {
            AppViewUtil.setVisibility(itemView, R.id.flight_detail_item_carrier_flight_number, View.VISIBLE);
            AppViewUtil.setHtmlText(itemView, R.id.flight_detail_item_carrier_flight_number, tmpStr);
        } else {
            AppViewUtil.setVisibility(itemView, R.id.flight_detail_item_carrier_flight_number, View.GONE);
        }
        AppViewUtil.setVisibility(itemView, R.id.flight_detail_item_carrier_flight_number, StringUtil.strIsNotEmpty(item.carrierFlightNumber) ? View.VISIBLE : View.GONE);

        // Tapping the operating-carrier line opens the rule dialog with this segment's carrierRule
        // and carrierFlightNumber.
        AppViewUtil.setClickListener(itemView, R.id.flight_detail_item_carrier_flight_number, view -> {
            showRuleDialog(item.carrierRule, item.carrierFlightNumber);
        });
        //机票详情字体大小
        if (segmentNum == 0) {
            // A single segment uses large text at both ends, segment 1 shrinks the arrival side,
            // and every later segment shrinks the departure side; with three segments, segments 2
            // and 3 both take the last branch.
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_depart_time, 18);
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_arrive_time, 18);
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_item_depart_name_text, 17);
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_item_arrive_name_text, 17);
        } else if (segmentNum == 1) {
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_depart_time, 18);
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_arrive_time, 14);
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_item_depart_name_text, 17);
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_item_arrive_name_text, 14);
        } else {
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_depart_time, 14);
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_arrive_time, 18);
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_item_depart_name_text, 14);
            AppViewUtil.setTextSize(itemView, R.id.flight_detail_item_arrive_name_text, 17);
        }

        AppViewUtil.setVisibility(itemView, R.id.lay_round_flight_detail_info, StringUtil.strIsNotEmpty(item.detailInfo) ? View.VISIBLE : View.GONE);
        AppViewUtil.setVisibility(itemView, R.id.lay_round_flight_detail_info2, StringUtil.strIsNotEmpty(item.detailInfo2) ? View.VISIBLE : View.GONE);
        AppViewUtil.setText(itemView, R.id.round_flight_detail_info_text, item.detailInfo);
        AppViewUtil.setText(itemView, R.id.round_flight_detail_info_text2, item.detailInfo2);
        // The first arrow appears only when there is no second info line and the style is not
        // share. The second arrow depends only on style, so when both lines are present only the
        // second row shows an arrow.
        AppViewUtil.setVisibility(itemView, R.id.iv_flight_detail_arrow, !StringUtil.strIsNotEmpty(item.detailInfo2) && (style != SHARE_STYLE) ? View.VISIBLE : View.GONE);
        AppViewUtil.setVisibility(itemView, R.id.iv_flight_detail_arrow2, style != SHARE_STYLE ? View.VISIBLE : View.GONE);
        AppViewUtil.setClickListener(itemView, R.id.lay_round_flight_detail_info, v -> {
            if (monitorListener != null) {
                // A round trip reports the card index j, and a one-way trip reports the segment
                // index within the card. For example, tapping the second segment of a one-way
                // transfer calls onSegmentClick(1, false), and tapping any segment of the return
                // card calls onSegmentClick(1, true).
                monitorListener.onSegmentClick(headViewModel.getIsRoundTrip() ? j : index, headViewModel.getIsRoundTrip());
            }
        });
        AppViewUtil.setClickListener(itemView, R.id.lay_round_flight_detail_info2, v -> {
            if (monitorListener != null) {
                monitorListener.onSegmentClick(headViewModel.getIsRoundTrip() ? j : index, headViewModel.getIsRoundTrip());
            }
        });
        return itemView;
    }

    private View createTransferView(ViewGroup parent, FlightHeadViewModel.FlightHead detail) {
        View view = inflater.inflate(R.layout.item_flight_single_transfer_info, parent, false);
        AppViewUtil.setText(view, R.id.flight_detail_item_transfer_detail_text, detail.transferText);
        // This style-based visibility is then overwritten by the content check below. A non-empty
        // transferNoticeContent therefore shows the notice even in share style, and an empty one
        // hides it in every style. The notice text is transferNoticeTitle, and a tap opens a
        // dialog with the content.
        AppViewUtil.setVisibility(view, R.id.flight_detail_item_transfer_detail_transfer_item_notice, style == SHARE_STYLE ? View.GONE : View.VISIBLE);
        if (StringUtil.strIsNotEmpty(detail.transferNoticeContent)) {
            AppViewUtil.setVisibility(view, R.id.flight_detail_item_transfer_detail_transfer_item_notice, View.VISIBLE);
            AppViewUtil.setText(view, R.id.flight_detail_item_transfer_detail_transfer_item_notice, detail.transferNoticeTitle);
            AppViewUtil.setClickListener(view, R.id.flight_detail_item_transfer_detail_transfer_item_notice, v -> {
                FlightTransferNoticeDialog transferNoticeDialog = new FlightTransferNoticeDialog();
                transferNoticeDialog.show(getContext(), detail.transferNoticeContent);
            });
        } else {
            AppViewUtil.setVisibility(view, R.id.flight_detail_item_transfer_detail_transfer_item_notice, View.GONE);
        }
        return view;
    }

    private void showRuleDialog(String baggageInfo, String carrierCode) {
        // A new dialog is built on every tap; the carrier rule goes in as its first text and the
        // carrier flight number as its second.
        new FlightRuleDialog(getContext(), baggageInfo, carrierCode).create().show();
    }

    /**
     * 设置是否显示及monitor状态
     *
     * @param visible
     * @param checked
     */
    public void setGrabCheckIconStatus(int visible, boolean checked) {
        // visible takes a View visibility constant such as View.GONE. The row, star and label are
        // looked up from the whole view, so setData must already have inflated at least one card.
        // A checked star shows the label 取消 and an unchecked one shows 监控.
        AppViewUtil.setVisibility(this, R.id.lay_flight_monitor, visible);
        ((CheckedTextView) AppViewUtil.findViewById(this, R.id.icon_flight_monitor_star)).setChecked(checked);
        AppViewUtil.setText(this, R.id.txt_flight_monitor_status, checked ? "取消" : "监控");
    }

    /**
     * Implemented by the host and registered through setOnFlightDetailMonitorListener; each
     * callback runs directly inside the click handler that received the tap.
     */
    public interface FlightDetailClickListener {
        /**
         * Segment点击事件
         *
         * @param index
         * @param isRoundTrip
         */
        void onSegmentClick(int index, boolean isRoundTrip);

        /**
         * Monitor点击事件
         */
        void onMonitorClick(boolean isMonitor);
    }
}
