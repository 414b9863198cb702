/*
 * Robolectric test of the multi-trip date row: a listener records the name of each callback in
 * calls, a past depart date is set, and forbidDateOverdue must replace it with tomorrow. A tap on
 * the date text must then reach onFromClick.
 */
package com.zt.flight.main.home.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zt.base.utils.DateUtil;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The multi-trip home's date row: a past date moves to tomorrow; a tap on the date text asks for the date picker. */
@RunWith(RobolectricTestRunner.class)
public class FlightHomeMultiDatePickViewTest {

    @Test
    public void overdueDateBecomesTomorrowAndTheDateGroupOpensThePicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlightHomeMultiDatePickView view = new FlightHomeMultiDatePickView(activity);
        // Final so the anonymous listener can append to it; each callback adds its own name.
        final List<String> calls = new ArrayList<>();
        view.addDateListener(new FlightHomeMultiDatePickView.DateChangeListener() {
            @Override
            public void onFromClick() {
                calls.add("from");
            }

            @Override
            public void onDateChanged(Calendar calendar) {
                calls.add("changed");
            }

            @Override
            public void onCloseClick() {
                calls.add("close");
            }
        });

        // A date seven days back gives forbidDateOverdue a past date to replace; the expected
        // string is today plus one day in yyyy-MM-dd.
        Calendar lastWeek = DateUtil.today();
        lastWeek.add(Calendar.DATE, -7);
        view.setFromDate(lastWeek);
        view.forbidDateOverdue();
        Calendar tomorrow = DateUtil.today();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(DateUtil.formatDate(tomorrow, "yyyy-MM-dd"), view.getFromDatePickString());

        view.findViewById(R.id.ztv_from_msg).performClick();
        // Only the last recorded call is checked, so any earlier callbacks from the date change do
        // not affect the result.
        assertEquals("from", calls.get(calls.size() - 1));
    }
}
