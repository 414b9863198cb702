/*
 * Builds two nearby routes into a response, binds them into an empty LinearLayout, and checks that
 * each route adds one child row showing its cities. A tap on a row goes through the listener,
 * which starts the results screen with a query model built from that route's departure fields and
 * date.
 */
package com.zt.flight.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.flight.FlightQueryModel;
import com.zt.flight.R;
import com.zt.flight.activity.FlightQueryResultActivity;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.NearbyAirportResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The nearby-airport routes shown beside the flight list: one row per route, a tap opens that route's list. */
@RunWith(RobolectricTestRunner.class)
public class NearbyAirportRecommendTest {

    /**
     * Every route made here gets the same date, cost time and lowest price, so the rows differ
     * only in their city codes and names.
     */
    static FlightNearbyRoute route(String fromCode, String from, String toCode, String to, double price) {
        FlightNearbyRoute route = new FlightNearbyRoute();
        route.setDepartureCityCode(fromCode);
        route.setDepartureCityName(from);
        route.setArrivalCityCode(toCode);
        route.setArrivalCityName(to);
        route.setDepartureDate("2027-01-20");
        route.setCostTime("2h10m");
        route.setLowestPrice(420.0);
        return route;
    }

    @Test
    public void bindsOneRowPerRouteAndATapOpensTheRoutesList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<FlightNearbyRoute> routes = new ArrayList<>();
        routes.add(route("SHA", "上海", "PEK", "北京", 420.0));
        routes.add(route("NKG", "南京", "PEK", "北京", 380.5));
        NearbyAirportResponse response = new NearbyAirportResponse();
        response.setLowestPriceFlightRoutes(routes);
        LinearLayout container = new LinearLayout(activity);

        // The listener is built on the test activity, and the intent started by the tap is read
        // from that same activity's shadow.
        NearbyAirportRecommend.bindNearbyRoutes(container, response,
                new NearbyAirportRecommend.NearbyRouteClickListener(activity));

        assertEquals(2, container.getChildCount());
        assertEquals("上海 — 北京",
                ((TextView) container.getChildAt(0).findViewById(R.id.nearby_txt_city)).getText().toString());

        // Tapping the second row must carry the second route's data, NKG and 南京 rather than the
        // first route's SHA, which ties each click to its own row.
        container.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlightQueryResultActivity.class.getName(), next.getComponent().getClassName());
        FlightQueryModel query = (FlightQueryModel) next.getSerializableExtra("flightQueryModel");
        assertEquals("NKG", query.getDepartCityCode());
        assertEquals("南京", query.getFromStation());
        assertEquals("2027-01-20", query.getDepartDate());
    }
}
