/*
 * Builds flight detail head cards the way the page does, through the static
 * FlightDetailPresenter.buildHead, renders them in a FlightDetailInfoView inside a Robolectric
 * activity, and checks the text, visibility and click callbacks of the result. A segment holds one
 * leg for a direct trip or several for a transfer, and a detail with two segments is a round trip.
 * Clicks reach events through the listener set in show, while the monitor state is pushed in with
 * setGrabCheckIconStatus.
 */
package com.galmera.flight.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmera.flight.model.FlightDetail;
import com.galmera.flight.model.FlightHeadViewModel;
import com.galmera.flight.model.FlightOverview;
import com.galmera.flight.mvp.presenter.FlightDetailPresenter;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The head card of the flight detail: built from the detail's segments, shown by FlightDetailInfoView. */
@RunWith(RobolectricTestRunner.class)
public class FlightDetailHeadTest {

    final List<String> events = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Airport names are the city name with the airport suffix appended, so each leg's text follows
     * from its city.
     */
    static FlightOverview leg(String no, String from, String to, String depart, String arrive) {
        FlightOverview leg = new FlightOverview();
        leg.setAirName("东航");
        leg.setFlightNo(no);
        leg.setDptName(from);
        leg.setArrName(to);
        leg.setDptAName(from + "机场");
        leg.setArrAName(to + "机场");
        leg.setDptTime(depart);
        leg.setArrTime(arrive);
        return leg;
    }

    static FlightDetail.Segment segment(FlightOverview... legs) {
        FlightDetail.Segment segment = new FlightDetail.Segment();
        segment.flights = Arrays.asList(legs);
        segment.ct = "3小时";
        return segment;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Registers a listener that records segment and monitor clicks in events, binds the built
     * head, then makes the view the activity's content.
     */
    FlightDetailInfoView show(FlightDetail detail) {
        FlightHeadViewModel head = FlightDetailPresenter.buildHead(detail);
        FlightDetailInfoView view = new FlightDetailInfoView(activity);
        view.setOnFlightDetailMonitorListener(new FlightDetailInfoView.FlightDetailClickListener() {
            public void onSegmentClick(int index, boolean isRoundTrip) { events.add("segment " + index + " " + isRoundTrip); }
            public void onMonitorClick(boolean isMonitor) { events.add("monitor " + isMonitor); }
        });
        view.setData(head);
        activity.setContentView(view);
        return view;
    }

    @Test
    public void transferTripShowsBothLegsTheStopAndTheNextDayAndHidesTheMonitor() {
        FlightOverview first = leg("MU5101", "上海", "西安", "2027-01-20 21:00:00", "2027-01-20 23:30:00");
        // The second leg departs on the 21st while the trip starts on the 20th, which is what the
        // +1 day mark on that leg reflects.
        FlightOverview second = leg("MU2201", "西安", "乌鲁木齐", "2027-01-21 07:00:00", "2027-01-21 11:00:00");
        // Shared with an actual carrier and flight number, so the carrier flight number line is
        // shown and opens a dialog when tapped.
        second.setShared(true);
        second.setActAirName("南航");
        second.setActFlightNo("CZ6801");
        second.setDtls(Arrays.asList("准点率90%"));
        FlightDetail detail = new FlightDetail();
        detail.setSegments(Arrays.asList(segment(first, second)));
        FlightDetailInfoView view = show(detail);

        LinearLayout legs = (LinearLayout) view.findViewById(R.id.flight_detail_info_layout);
        assertEquals(3, legs.getChildCount()); // leg, transfer stop, leg
        assertEquals("21:00", text(legs.getChildAt(0), R.id.flight_detail_depart_time));
        assertEquals("西安", text(legs.getChildAt(1), R.id.flight_detail_item_transfer_detail_text));
        View back = legs.getChildAt(2);
        assertEquals("+1天", text(back, R.id.flight_detail_depart_across_day));
        assertEquals("东航MU2201", text(back, R.id.flight_detail_item_flight_number));
        assertEquals(View.VISIBLE, back.findViewById(R.id.flight_detail_item_carrier_flight_number).getVisibility());
        assertEquals("准点率90%", text(back, R.id.round_flight_detail_info_text));
        assertEquals(View.GONE, view.findViewById(R.id.lay_flight_monitor).getVisibility());
        // The header date is the trip's first departure date followed by its weekday.
        assertEquals("2027-01-20 周三", text(view, R.id.flight_detail_depart_date_text));

        back.findViewById(R.id.lay_round_flight_detail_info).performClick();
        // Tapping the second leg's info row reports index 1 with false, since a single-segment
        // detail is not a round trip.
        assertEquals(Arrays.asList("segment 1 false"), events);
        back.findViewById(R.id.flight_detail_item_carrier_flight_number).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void roundTripGetsTaggedCardsAndADirectFlightReportsItsMonitorState() {
        FlightDetail round = new FlightDetail();
        round.setSegments(Arrays.asList(
                segment(leg("MU5101", "上海", "北京", "2027-01-20 08:00:00", "2027-01-20 10:00:00")),
                segment(leg("MU5102", "北京", "上海", "2027-01-23 18:00:00", "2027-01-23 20:00:00"))));
        FlightDetailInfoView roundView = show(round);
        // Two segments give two cards, tagged outbound and return in segment order, and the second
        // card's route is read from its own leg.
        assertEquals(2, roundView.getChildCount());
        assertEquals("去", text(roundView.getChildAt(0), R.id.flight_detail_tag));
        assertEquals("返", text(roundView.getChildAt(1), R.id.flight_detail_tag));
        assertEquals("北京-上海", text(roundView.getChildAt(1), R.id.flight_detail_from_to_city_name));
        assertEquals(View.GONE, roundView.getChildAt(0).findViewById(R.id.lay_flight_monitor).getVisibility());

        FlightDetail single = new FlightDetail();
        single.setSegments(Arrays.asList(segment(leg("MU5101", "上海", "北京", "2027-01-20 08:00:00", "2027-01-20 10:00:00"))));
        FlightDetailInfoView view = show(single);
        // A single-segment head gets no tag at all.
        assertNull(FlightDetailPresenter.buildHead(single).getFlights().get(0).tag);
        view.setGrabCheckIconStatus(View.VISIBLE, true);
        // With the monitor on, the status text offers to cancel.
        assertEquals("取消", text(view, R.id.txt_flight_monitor_status));
        // Each click reports the state set just before it: true, then false after switching off,
        // and the star ends unchecked.
        view.findViewById(R.id.lay_flight_monitor).performClick();
        view.setGrabCheckIconStatus(View.VISIBLE, false);
        view.findViewById(R.id.lay_flight_monitor).performClick();
        assertEquals(Arrays.asList("monitor true", "monitor false"), events);
        assertEquals(false, ((CheckedTextView) view.findViewById(R.id.icon_flight_monitor_star)).isChecked());
    }
}
