/*
 * Drives the guest picker and the day picker the way the order flow opens them. An opener activity
 * calls HotelNavigator, the test takes the intent it started for result, builds the picker from
 * that intent, clicks its views and reads the picker's result intent. The guest test serves the
 * passenger list from a local HTTP server by repointing the static BaseAPI.API_HOST. The check-in
 * test shifts the static PubFun.serverTimeOffset. Both tests put the old value back in finally.
 * The cell helper finds a day's view by matching its month title and its day number.
 */
package com.zt.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.DateUtil;
import com.zt.hotel.R;
import com.zt.hotel.calendar.CalendarCellView;
import com.zt.hotel.calendar.CalendarPickerView;
import com.zt.hotel.navigation.HotelNavigator;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The pickers of the hotel order flow that HotelNavigator opens: the guest picker (the account's passengers by name,
 * a limit per room) and the day picker (check-out after the check-in day; last night's check-in only before six).
 */
@RunWith(RobolectricTestRunner.class)
public class HotelPickersTest {

    /**
     * Three passengers with one name repeated, so a list of two rows shows that the picker keeps
     * each name once.
     */
    private static final String PASSENGERS = "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultCode\":1,"
            + "\"commonPassengers\":[{\"passengerName\":\"张三\"},{\"passengerName\":\"李四\"},{\"passengerName\":\"李四\"}]}";

    @Test
    public void guestPickerKeepsToTheLimitAndReturnsTheNamesTicked() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the host is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same reply, whatever the request asks.
        server.createContext("/", exchange -> {
            byte[] bytes = PASSENGERS.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, because each name is
            // several bytes per character.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // API_HOST is static and shared by the whole run, so the old value is kept here and
        // restored in finally.
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
            // One name comes ticked in, and the limit is one guest per room.
            HotelNavigator.openPassengerSelector(opener, Collections.singletonList("李四"), 1,
                    HotelNavigator.REQUEST_CODE_PASSENGER_SELECT);
            // Using the navigator's own intent checks that its extras are the ones the picker
            // reads.
            Intent opened = shadowOf(opener).getNextStartedActivityForResult().intent;
            HotelPassengerSelectorActivity activity =
                    Robolectric.buildActivity(HotelPassengerSelectorActivity.class, opened).setup().get();
            ListView list = activity.findViewById(R.id.hotel_passenger_list);
            // The reply arrives on another thread. This polls up to 100 times at 50 ms, about 5 s,
            // and idles the main looper each round so the posted result is delivered, stopping
            // once two rows are shown.
            for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // names once each, the one passed in ticked on top
            assertEquals(2, list.getAdapter().getCount());
            // The name passed in is ticked and sorted to the top, above the other one.
            assertEquals("李四", list.getAdapter().getItem(0));

            // Row 0 already fills the limit of one, so ticking row 1 is refused with a toast.
            row(list, 1).performClick();
            assertEquals("每间房只需选择一位乘客人", ShadowToast.getTextOfLatestToast());
            // Unticking row 0 first frees the limit, so the second click on row 1 is accepted.
            // Swapping these two clicks would hit the toast again.
            row(list, 0).performClick();
            row(list, 1).performClick();
            activity.findViewById(R.id.hotel_passenger_confirm).performClick();

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // Only the name still ticked is returned, as an ArrayList under "selected".
            assertEquals(new ArrayList<>(Arrays.asList("张三")),
                    shadowOf(activity).getResultIntent().getSerializableExtra("selected"));
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    /**
     * Takes the row view from the adapter for the position, so a click runs the row's own handling
     * rather than the ListView's item click.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void checkOutPickerRefusesTheCheckInDayAndReturnsALaterOne() {
        // Check-in is two days after today's rounded date and check-out three days after that: if
        // today is the 10th, check-in is the 12th and check-out the 15th.
        Calendar checkIn = Calendar.getInstance();
        checkIn.setTime(DateUtil.roundDate(new Date()));
        checkIn.add(Calendar.DATE, 2);
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DATE, 3);

        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // The current check-out is passed as yyyy-MM-dd text with the check-in as the lower bound,
        // and false leaves the before-six mode off.
        HotelNavigator.openDatePicker(opener, DateUtil.formatDate(checkOut, "yyyy-MM-dd"), checkIn, false,
                HotelNavigator.REQUEST_CODE_DATE_CHECK_OUT);
        Intent opened = shadowOf(opener).getNextStartedActivityForResult().intent;
        HotelDatePickActivity activity = Robolectric.buildActivity(HotelDatePickActivity.class, opened).setup().get();
        CalendarPickerView calendar = activity.findViewById(R.id.hotel_date_calendar);

        // Picking the check-in day itself is refused, so the picker stays open.
        cell(calendar, checkIn).performClick();
        assertFalse(activity.isFinishing());

        cell(calendar, checkOut).performClick();
        assertTrue(activity.isFinishing());
        // The returned "currentDate" equals the check-out day at its rounded time.
        assertEquals(checkOut.getTime(), shadowOf(activity).getResultIntent().getSerializableExtra("currentDate"));
    }

    @Test
    public void checkInPickerOffersLastNightOnlyBeforeSixInTheMorning() {
        // Yesterday, at the rounded time the picker returns, since the result date is compared to
        // it exactly.
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(DateUtil.roundDate(new Date()));
        yesterday.add(Calendar.DATE, -1);
        // serverTimeOffset is static, so it is saved here and restored in finally.
        long offset = PubFun.serverTimeOffset;
        try {
            // At a server hour of 3, yesterday is still offered, so the click closes the picker
            // with that day.
            Activity early = pickCheckIn(yesterday, 3);
            assertEquals(true, early.isFinishing());
            assertEquals(yesterday.getTime(), shadowOf(early).getResultIntent().getSerializableExtra("currentDate"));
            // At hour 10 the click does nothing (or no cell is found), so the picker stays open.
            assertEquals(false, pickCheckIn(yesterday, 10).isFinishing());
        } finally {
            PubFun.serverTimeOffset = offset;
        }
    }

    /** Opens the check-in picker ("beforeSix" on) with the server clock at the hour given today, clicks the day. */
    private static Activity pickCheckIn(Calendar day, int hour) {
        Calendar now = Calendar.getInstance();
        // Only the hour is changed and minutes and seconds are kept, so the offset is a whole
        // number of hours: at 14:20 with hour 3 it is minus eleven hours.
        Calendar server = (Calendar) now.clone();
        server.set(Calendar.HOUR_OF_DAY, hour);
        PubFun.serverTimeOffset = server.getTimeInMillis() - now.getTimeInMillis();
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // No current date and no lower bound are passed, and true turns the before-six mode on.
        HotelNavigator.openDatePicker(opener, null, null, true, HotelNavigator.REQUEST_CODE_DATE_CHECK_IN);
        HotelDatePickActivity activity = Robolectric.buildActivity(HotelDatePickActivity.class,
                shadowOf(opener).getNextStartedActivityForResult().intent).setup().get();
        View cell = cell(activity.<CalendarPickerView>findViewById(R.id.hotel_date_calendar), day);
        // The cell is missing when its month is not shown, and then there is nothing to click.
        if (cell != null) {
            cell.performClick();
        }
        return activity;
    }

    /** The calendar cell of the given day (its month's grid, the cell of that month with that day number), or null. */
    private static View cell(CalendarPickerView calendar, Calendar day) {
        for (int m = 0; m < calendar.getAdapter().getCount(); m++) {
            ViewGroup month = (ViewGroup) calendar.getAdapter().getView(m, null, calendar);
            // MONTH is zero-based, hence +1: March 2027 gives the title 2027年3月.
            String label = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
            // Child 0 of a month view is its title, and the later children are its weeks.
            if (!label.equals(((android.widget.TextView) month.getChildAt(0)).getText().toString())) {
                continue;
            }
            for (int w = 1; w < month.getChildCount(); w++) {
                ViewGroup week = (ViewGroup) month.getChildAt(w);
                for (int d = 0; d < week.getChildCount(); d++) {
                    CalendarCellView cell = (CalendarCellView) week.getChildAt(d);
                    // isCurrentMonth skips the spill-over days of the months on either side, which
                    // carry the same day numbers.
                    if (cell.isCurrentMonth() && String.valueOf(day.get(Calendar.DAY_OF_MONTH))
                            .equals(cell.getDayOfMonthTextView().getText().toString())) {
                        return cell;
                    }
                }
            }
        }
        return null; // the day's month is not shown

    }
}
