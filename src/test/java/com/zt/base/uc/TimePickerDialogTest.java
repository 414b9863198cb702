/*
 * Opens TimePickerDialog for a departure three server-days ahead, presses its set button and
 * checks the values it hands back. The date comes from PubFun.getServerTime, so the expected range
 * and hours follow the same clock the dialog uses.
 */
package com.zt.base.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zt.base.R;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The grab-time picker offers the days up to the last departure date; by default it picks 21:00 on the day before
 * that date, and setting it reports the day range and the hours from now.
 */
@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogTest {

    /**
     * Filled by the dialog's callback and read after the click.
     */
    private String time;
    private String range;
    private int hours;
    private boolean nowOrNext;

    @Test
    public void defaultPickIsNineOnTheDayBeforeDeparture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar departure = DateUtil.DateToCal(PubFun.getServerTime());
        // The departure is three days ahead, so the day before it is two days ahead; this is the 2
        // in the expected range and hours.
        departure.add(Calendar.DAY_OF_YEAR, 3);
        String fromDate = DateUtil.formatDate(departure, "yyyy-MM-dd");

        TimePickerDialog dialog = new TimePickerDialog(activity, fromDate, "10:00", (t, r, h, n, date, hour) -> {
            time = t;
            range = r;
            hours = h;
            nowOrNext = n;
        });
        dialog.show();
        dialog.findViewById(R.id.txt_set).performClick();
        ShadowLooper.idleMainLooper();

        Calendar now = DateUtil.DateToCal(PubFun.getServerTime());
        assertTrue(time, time.endsWith("21:00"));
        assertEquals("抢2天", range);
        // Hours from now to 21:00 two days ahead; for example, at 14:00 now it is 48 - 14 + 21 =
        // 55.
        assertEquals(2 * 24 - now.get(Calendar.HOUR_OF_DAY) + 21, hours);
        assertFalse(nowOrNext);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startPastTheLastDepartureHourStillOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar departure = DateUtil.DateToCal(PubFun.getServerTime());
        departure.add(Calendar.DAY_OF_YEAR, 3);
        String fromDate = DateUtil.formatDate(departure, "yyyy-MM-dd");

        // The start, fromDate plus " 12:00", is later than the "10:00" passed before it. The
        // dialog still opens, and the set button yields 23:00 on the departure date.
        TimePickerDialog dialog = new TimePickerDialog(activity, fromDate, "10:00", 0, 1, null,
                fromDate + " 12:00", null, t -> time = t);
        dialog.show();
        dialog.findViewById(R.id.txt_set).performClick();

        assertEquals(fromDate + " 23:00", time);
    }
}
