/*
 * Drives the date pick round trip from a fragment on a bare host activity to the picker and back.
 * The navigator's start is read off the host's shadow, and the picker is built from that very
 * intent. Selecting a day must then set RESULT_OK, put the day under "currentDate" and finish.
 */
package com.zt.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zt.base.utils.DateUtil;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightLowestPriceQuery;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home search's date picker: opened by FlightNavigator, the picked day comes back as "currentDate". */
@RunWith(RobolectricTestRunner.class)
public class FlightDatePickTest {

    @Test
    public void navigatorOpensTheFlightCalendarAndThePickedDayIsHandedBack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = new Fragment();
        // commitNow attaches the fragment at once, so it has a host to start the picker through
        // before the navigator is called.
        host.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();
        Calendar inTenDays = Calendar.getInstance();
        inTenDays.add(Calendar.DATE, 10);

        FlightNavigator.openLowestPriceDatePickFromFragment(home, DateUtil.formatDate(inTenDays, "yyyy-MM-dd"), null,
                new FlightLowestPriceQuery(), 7);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FlightDatePickActivity.class.getName(), next.getComponent().getClassName());

        FlightDatePickActivity picker = Robolectric.buildActivity(FlightDatePickActivity.class, next).setup().get();
        assertEquals(2, picker.getIntent().getIntExtra("type", 0));
        Date day = inTenDays.getTime();
        // The Date passed in is expected back equal under "currentDate", so the picker hands over
        // this day itself rather than a string form of it.
        picker.onDaySelected(day, false);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(day, shadowOf(picker).getResultIntent().getSerializableExtra("currentDate"));
        assertTrue(picker.isFinishing());
    }
}
