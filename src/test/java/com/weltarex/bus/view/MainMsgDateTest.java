/*
 * Checks MainMsgDate's day row: the departure day it shows, and how round-trip mode switches
 * between the add-return offer and a set return day.
 */
package com.weltarex.bus.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.weltarex.bus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The travel-day row of the new bus home's search form: a round trip offers "add return" until a return day is
 * set, then shows that day; resetting the return brings the offer back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMsgDateTest {

    @Test
    public void roundTripOffersReturnUntilOneIsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainMsgDate row = new MainMsgDate(activity);
        java.time.LocalDate dep = java.time.LocalDate.now().plusDays(2);
        java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("MM月dd日");
        // The day is passed as LocalDate's yyyy-MM-dd string and shown as MM月dd日, so month 3 day 5
        // reads 03月05日.
        row.setDepDate(dep.toString());
        assertEquals(dep.format(shown), ((TextView) row.findViewById(R.id.atom_tv_date)).getText().toString());

        row.setMode(MainMsgDate.TYPE_GO_AND_RETURN);
        assertEquals(View.VISIBLE, row.findViewById(R.id.add_return_trip_text).getVisibility());
        // In round-trip mode with no return day, the offer shows and the return-day view stays
        // hidden.
        assertEquals(View.GONE, row.findViewById(R.id.atom_tv_date_to).getVisibility());

        // The return day is two days after departure and is shown in the same MM月dd日 form.
        row.setReturnDate(dep.plusDays(2).toString());
        TextView returnDay = row.findViewById(R.id.atom_tv_date_to);
        assertEquals(View.VISIBLE, returnDay.getVisibility());
        assertEquals(dep.plusDays(2).format(shown), returnDay.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.add_return_trip_text).getVisibility());

        // resetReturnView hides the return day and shows the add-return offer again.
        row.resetReturnView();
        assertEquals(View.VISIBLE, row.findViewById(R.id.add_return_trip_text).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.atom_tv_date_to).getVisibility());
    }
}
