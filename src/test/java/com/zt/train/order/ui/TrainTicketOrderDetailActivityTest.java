package com.zt.train.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The order detail page ("/train/orderDetail"). Opened plainly it
 * stays; opened from a deep link it only passes the event on and closes; closing it drops its event
 * registrations.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTicketOrderDetailActivityTest {

    @Test
    public void routedPageStaysOpenAndADeepLinkOnlyForwardsTheEvent() {
        Class<TrainTicketOrderDetailActivity> page = TrainTicketOrderDetailActivity.class;

        final List<String> events = new ArrayList<>();
        // registered under the page's own (blanked) registration id
        CtripEventCenter.getInstance().register("", "", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, JSONObject eventData) {
                events.add(eventName);
            }
        });

        ActivityController<TrainTicketOrderDetailActivity> plain = Robolectric.buildActivity(page).setup();
        assertFalse(plain.get().isFinishing());
        assertTrue(events.isEmpty());

        Intent deepLink = new Intent(RuntimeEnvironment.getApplication(), page).setData(Uri.parse("zhixing://train/orderDetail"));
        Activity linked = Robolectric.buildActivity(page, deepLink).setup().get();
        assertTrue(linked.isFinishing());
        assertEquals(1, events.size());

        // closing the page drops every registration held under its id
        plain.pause().stop().destroy();
        CtripEventCenter.getInstance().sendMessage("", new JSONObject());
        assertEquals(1, events.size());
    }
}
