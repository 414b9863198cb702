/*
 * Tests RoundListCalendarView, the date strip of one round-trip leg, by building it with a
 * listener that records each date change as text. strip sets the leg and the go and back dates.
 * tap lays the view out at 3000 by 400 so the RecyclerView binds its rows, then clicks one row by
 * adapter position. The checks cover the strip's range and the flag passed when a picked day
 * crosses the other leg's date.
 */
package com.zt.flight.global.adapter.binder.roundlist;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.global.mvp.contract.FlightListContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date strip of the international round list's legs. */
@RunWith(RobolectricTestRunner.class)
public class RoundListCalendarViewTest {

    /**
     * Each entry holds the leg, the date and the flag, e.g. "go <day> false".
     */
    final List<String> changes = new ArrayList<>();

    /**
     * The date fromToday days after now, as yyyy-MM-dd.
     */
    static String day(int fromToday) {
        return DateUtil.DateToStr(DateUtil.addDay(fromToday, new Date()), "yyyy-MM-dd");
    }

    RoundListCalendarView strip(boolean isGoTrip, String go, String back) {
        RoundListCalendarView view = new RoundListCalendarView(RuntimeEnvironment.getApplication());
        view.setMAppBarListener(new FlightListContract.NoticeClickListener() {
            public void onGoDateChanged(String date, boolean isMutex) { changes.add("go " + date + " " + isMutex); }
            public void onBackDateChanged(String date, boolean isMutex) { changes.add("back " + date + " " + isMutex); }
        });
        // true gives the outbound leg's strip and false the return leg's, as the two tests use it.
        view.setHeaderType(isGoTrip);
        view.setDates(go, back);
        return view;
    }

    static void layout(View view) {
        // A wide exact size so every tapped position gets a view holder; a position without one
        // would give null and fail the click.
        view.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 3000, 400);
    }

    static void tap(RoundListCalendarView view, int position) {
        layout(view);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void outboundStripRunsAWeekEachSideAndFlagsADayAfterTheReturn() {
        // The strip runs a week each side of the outbound day 10, so positions 0 to 14 map to days
        // 3 to 17, e.g. position 8 is day 11.
        RoundListCalendarView view = strip(true, day(10), day(13));
        RecyclerView list = view.findViewById(R.id.recyclerView);
        assertEquals(15, list.getAdapter().getItemCount()); // day 3 .. day 17

        tap(view, 8);  // day 11
        tap(view, 14); // day 17, after the return
        assertEquals(Arrays.asList("go " + day(11) + " false", "go " + day(17) + " true"), changes);
    }

    @Test
    public void stripNeverStartsBeforeTodayAndTheReturnLegFlagsADayBeforeTheOutbound() {
        // A week before the return day 4 would start at day -3, so the start is held at today: 12
        // days, today to day 11, where position 1 is day 1.
        RoundListCalendarView view = strip(false, day(2), day(4));
        RecyclerView list = view.findViewById(R.id.recyclerView);
        assertEquals(12, list.getAdapter().getItemCount()); // today .. day 11

        tap(view, 1); // day 1, before the outbound
        tap(view, 5); // day 5
        assertEquals(Arrays.asList("back " + day(1) + " true", "back " + day(5) + " false"), changes);
    }
}
