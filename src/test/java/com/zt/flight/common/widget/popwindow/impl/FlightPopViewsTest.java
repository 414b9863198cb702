/*
 * Builds the daily benefit pop view with a title and checks the title text, that one close tap
 * reaches the listener exactly once, and that the student privilege view holds a single child.
 */
package com.zt.flight.common.widget.popwindow.impl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zt.flight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's benefit pop views: the daily benefit shows its title and hands the close tap on. */
@RunWith(RobolectricTestRunner.class)
public class FlightPopViewsTest {

    @Test
    public void dailyBenefitShowsItsTitleAndTellsTheClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array gives the lambda a counter it is able to change.
        int[] closed = {0};
        FlightUserDailyBenefit benefit = new FlightUserDailyBenefit(activity).title("每日特权");
        benefit.setOnCloseListener(() -> {
            closed[0]++;
            // The listener is a Kotlin function type returning Unit, so the Java lambda has to
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("每日特权", ((TextView) benefit.findViewById(R.id.tvTitle)).getText().toString());
        benefit.findViewById(R.id.ivClose).performClick();
        assertEquals(1, closed[0]);
        assertEquals(1, new FlightStudentPrivilege(activity).getChildCount());
    }
}
