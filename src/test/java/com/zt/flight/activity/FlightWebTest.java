package com.zt.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zt.base.model.WebDataModel;
import com.zt.flight.booking.FlightNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Flight web pages: FlightNavigator opens the flight web screen, which loads the page it was handed. */
@RunWith(RobolectricTestRunner.class)
public class FlightWebTest {

    @Test
    public void navigatorOpensTheWebScreenWithThePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // the navigator hands its second argument to the page as title, its third as url (as the order list calls it)
        FlightNavigator.openWebPage(from, "购票须知", "http://127.0.0.1:9/flight/notice.html");
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(FlightWebActivity.class.getName(), next.getComponent().getClassName());

        FlightWebActivity web = Robolectric.buildActivity(FlightWebActivity.class, next).setup().get();
        assertEquals("http://127.0.0.1:9/flight/notice.html", web.dataModel.getUrl());
        assertEquals("购票须知", web.dataModel.getTitle());
    }
}
