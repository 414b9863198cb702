/*
 * Checks how the cabin note view turns each note string into one row of up to three segments. It
 * checks which dividers show, the trip label, and hiding itself when nothing is left. Each setData
 * call replaces the earlier rows. The same view is reused through three data sets: one plain note,
 * a two-way pair labelled 去 and 返, and a note of only separators.
 */
package com.galmera.flight.uc;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.flight.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The refund/change note rows of a cabin: "a|b|c" segments, dividers and the trip label. */
@RunWith(RobolectricTestRunner.class)
public class FlightNoteViewTest {

    /**
     * Returns the TextView's text when it is visible, or "-" when it is hidden or gone, so a
     * joined string shows the position of an empty segment.
     */
    static String visibleText(View row, int id) {
        View v = row.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "-";
    }

    static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void segmentsDividersAndTripLabels() {
        FlightNoteView view = new FlightNoteView(RuntimeEnvironment.getApplication());

        // One entry gives one row with no trip label, and its empty middle segment is hidden, so
        // the joined texts read "退票¥100 - 改期免费".
        view.setData(Collections.singletonList("退票¥100||改期免费"));
        assertEquals(1, view.getChildCount());
        View row = view.getChildAt(0);
        assertEquals(View.GONE, visibility(row, R.id.txt_flight_cabin_item_trip_type));
        assertEquals("退票¥100 - 改期免费", visibleText(row, R.id.txt_flight_cabin_item_note_1) + " "
                + visibleText(row, R.id.txt_flight_cabin_item_note_2) + " " + visibleText(row, R.id.txt_flight_cabin_item_note_3));
        // a divider only between two segments that both have text
        assertEquals(View.GONE, visibility(row, R.id.txt_flight_cabin_item_note_line1));
        // Both neighbours of each divider include the empty middle segment, so neither divider
        // shows even though the first and third segments have text.
        assertEquals(View.GONE, visibility(row, R.id.txt_flight_cabin_item_note_line2));

        // Two entries give two rows, labelled 去 and 返 in order, and "a|b" puts a divider between
        // its two filled segments.
        view.setData(Arrays.asList("a|b", "c"));
        assertEquals(2, view.getChildCount());
        assertEquals("去", visibleText(view.getChildAt(0), R.id.txt_flight_cabin_item_trip_type));
        assertEquals("返", visibleText(view.getChildAt(1), R.id.txt_flight_cabin_item_trip_type));
        assertEquals(View.VISIBLE, visibility(view.getChildAt(0), R.id.txt_flight_cabin_item_note_line1));
        assertEquals(View.VISIBLE, view.getVisibility());

        // only separators: no row, and the whole view goes
        view.setData(Collections.singletonList("||"));
        // With no row left, setData also hides the view itself.
        assertEquals(0, ((ViewGroup) view).getChildCount());
        assertEquals(View.GONE, view.getVisibility());
    }
}
