/*
 * Tests FlightHomePayBinder, whose HomeCallBack here only counts clearToPayOrder calls. bind
 * places a new holder in a fresh FrameLayout set as the host's content view and binds a response.
 * order builds a response with one order whose last pay time is a given number of milliseconds
 * from now. The tests check the order detail page each source flag opens, that a lapsed order
 * calls the callback, and that an empty response hides the card until an order is bound again.
 */
package com.zt.flight.main.home.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.flight.R;
import com.zt.flight.core.route.state.FlightPayState;
import com.zt.flight.main.home.HomeCallBack;
import com.zt.flight.main.model.FlightToPayOrderResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** The home's unpaid order card: the pay button opens the order to pay by where it was booked; a lapsed order clears the card; no order hides it until an order comes. */
@RunWith(RobolectricTestRunner.class)
public class FlightHomePayBinderTest {

    /**
     * JUnit builds a new instance for each test, so host, binder and cleared start fresh each
     * time.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Number of clearToPayOrder calls the binder made.
     */
    private int cleared;

    private final FlightHomePayBinder binder = new FlightHomePayBinder(new HomeCallBack() {
        @Override
        public void clearToPayOrder() {
            cleared++;
        }
    });

    @Test
    public void payButtonOpensTheOrderByWhereItWasBooked() {
        // 60 × 60 × 1000 ms is one hour after now, so the order has not lapsed.
        FlightHomePayBinder.FlightHomePayHolder holder = bind(order("D1", 0, 60 * 60 * 1000L));
        View card = holder.itemView;
        assertEquals("上海-北京", ((TextView) card.findViewById(R.id.tv_from_to)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_from_to_2).getVisibility());
        card.findViewById(R.id.ll_go_pay).performClick();
        Intent domestic = shadowOf(host).getNextStartedActivity();
        assertEquals("com.zt.flight.activity.FlightOrderDetailActivity", domestic.getComponent().getClassName());
        assertEquals("D1", domestic.getStringExtra("orderNumber"));
        // FlightPayState.payClicked is static and set by the click; nothing here resets it.
        assertTrue(FlightPayState.payClicked);

        // Source flag 1 in place of 0 opens the global order detail page with the same orderNumber
        // extra.
        bind(order("I1", 1, 60 * 60 * 1000L)).itemView.findViewById(R.id.ll_go_pay).performClick();
        Intent global = shadowOf(host).getNextStartedActivity();
        assertTrue(global.getComponent().getClassName().endsWith("GlobalFlightOrderDetailActivity"));
        assertEquals("I1", global.getStringExtra("orderNumber"));
        // Neither unexpired order made the binder clear the card.
        assertEquals(0, cleared);
    }

    @Test
    public void lapsedOrderClearsTheCardAndNoOrderHidesIt() {
        // −60 × 1000 ms puts the last pay time a minute in the past; idle lets main-looper work
        // posted by the bind run before the count is read.
        bind(order("D2", 0, -60 * 1000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cleared);

        FlightToPayOrderResponse none = new FlightToPayOrderResponse();
        none.setPayOrderInfos(Collections.emptyList());
        assertEquals(View.GONE, bind(none).itemView.getVisibility());
    }

    @Test
    public void cardHiddenForNoOrderShowsAgainWhenAnOrderComes() {
        FlightToPayOrderResponse none = new FlightToPayOrderResponse();
        none.setPayOrderInfos(Collections.emptyList());
        FlightHomePayBinder.FlightHomePayHolder holder = bind(none);
        // The holder hidden for an empty response is bound again with an order.
        binder.onBindViewHolder(holder, order("D3", 0, 60 * 60 * 1000L));
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
    }

    private FlightHomePayBinder.FlightHomePayHolder bind(FlightToPayOrderResponse response) {
        FrameLayout list = new FrameLayout(host);
        // Setting the frame as content attaches the holder's view to the activity's window.
        host.setContentView(list);
        FlightHomePayBinder.FlightHomePayHolder holder = binder.onCreateViewHolder(LayoutInflater.from(host), list);
        list.addView(holder.itemView);
        binder.onBindViewHolder(holder, response);
        return holder;
    }

    private static FlightToPayOrderResponse order(String number, int source, long payWithinMillis) {
        FlightToPayOrderResponse.ToPayOrder order = new FlightToPayOrderResponse.ToPayOrder();
        order.setOrderNumber(number);
        order.setOrderSourceFlag(source);
        order.setTripType(1);
        order.setCityPairs(Arrays.asList("上海-北京", "北京-上海"));
        order.setOrderAmount(1280);
        // The last pay time is formatted as "yyyy-MM-dd HH:mm:ss" in the default time zone, offset
        // from the current clock by payWithinMillis.
        order.setLastPayTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + payWithinMillis)));
        FlightToPayOrderResponse response = new FlightToPayOrderResponse();
        response.setPayOrderInfos(Collections.singletonList(order));
        return response;
    }
}
