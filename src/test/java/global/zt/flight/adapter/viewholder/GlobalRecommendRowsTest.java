/*
 * Binds the recommendation rows of the international round list to hand-built
 * NearbyAirportResponse objects. It then checks the text each row shows and what reaches the
 * shared RoundListContract callback. One adapter records the argument of each of the four
 * overridden callbacks in the same slot, so each test checks clicked right after the action that
 * should fill it. The helpers build a response with zero or one nearby route, a nearby route whose
 * sequence is the only varied field, and a round-trip route with its public fields set directly.
 */
package global.zt.flight.adapter.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zt.flight.R;
import com.zt.flight.model.FlightCountryRoute;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.NearbyAirportResponse;
import com.zt.flight.model.NearbyRoundFlightRoutes;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import global.zt.flight.mvp.contract.RoundListContract;

/** The recommendation rows of the international round list and what they hand back. */
@RunWith(RobolectricTestRunner.class)
public class GlobalRecommendRowsTest {

    final Object[] clicked = new Object[1];
    final RoundListContract.RoundListCallback callback = new RoundListContract.RoundListCallbackAdapter() {
        public void onNearbyRouteClick(FlightNearbyRoute route) { clicked[0] = route; }
        public void onRoundRouteClick(NearbyRoundFlightRoutes route) { clicked[0] = route; }
        public void onCountryRouteClick(FlightCountryRoute route) { clicked[0] = route; }
        // Only goDate is kept from a date pick, so the test can assert on the first date alone.
        public void onSelectDateClick(String goDate, String backDate) { clicked[0] = goDate; }
    };

    static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static NearbyAirportResponse response(FlightNearbyRoute route) {
        NearbyAirportResponse response = new NearbyAirportResponse();
        // A null route gives an empty list rather than a null one; the rows are bound with a list
        // present in both cases.
        response.setLowestPriceFlightRoutes(route == null ? new ArrayList<FlightNearbyRoute>() : new ArrayList<>(Arrays.asList(route)));
        return response;
    }

    static FlightNearbyRoute route(int sequence) {
        FlightNearbyRoute route = new FlightNearbyRoute();
        route.setDepartureCityName("上海");
        route.setArrivalCityName("东京");
        route.setCityName("杭州");
        route.setDistance("170km");
        route.setSequence(sequence);
        route.setLowestPrice(899);
        return route;
    }

    @Test
    public void nearbyRowPutsTheGroundLegWhereTheSequenceSays() {
        View view = inflate(R.layout.item_global_flight_recommend_nearby);
        GlobalRecommendNearbyViewHolder holder = new GlobalRecommendNearbyViewHolder(view, callback);

        // Sequence 0 puts the ground city (杭州) before the flight's two cities and shows the
        // distance in the first slot. Sequence 1 below moves the city to the end and the distance
        // to the second slot, leaving the other slot empty.
        holder.bindResponse(response(route(0)));
        assertEquals("杭州 上海 东京", text(view, R.id.tv_location_from) + " " + text(view, R.id.tv_location_mid) + " " + text(view, R.id.tv_location_to));
        assertEquals("170km", text(view, R.id.tv_distance_1));
        assertEquals("", text(view, R.id.tv_distance_2));
        assertEquals("¥899", text(view, R.id.tv_price));

        FlightNearbyRoute after = route(1);
        holder.bindResponse(response(after));
        assertEquals("上海 东京 杭州", text(view, R.id.tv_location_from) + " " + text(view, R.id.tv_location_mid) + " " + text(view, R.id.tv_location_to));
        assertEquals("", text(view, R.id.tv_distance_1));
        assertEquals("170km", text(view, R.id.tv_distance_2));

        view.performClick();
        assertSame(after, clicked[0]);
    }

    @Test
    public void nearbyHeaderHidesWithoutRoutesAndPrefersTheDistanceText() {
        View view = inflate(R.layout.layout_flight_nearby_airport_recommend);
        GlobalNearbyRouteViewHolder holder = new GlobalNearbyRouteViewHolder(view, callback);

        // An empty route list hides the whole header view.
        holder.bindNearbyRoute(response(null));
        assertEquals(View.GONE, view.getVisibility());

        FlightNearbyRoute route = route(0);
        route.setCostTime("2小时");
        holder.bindNearbyRoute(response(route));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("2小时", text(view, R.id.nearby_txt_cost_time));
        // Once a distance description is set it is shown in place of the cost time, in the same
        // text view.
        route.setDistanceDescription("距上海170公里");
        holder.bindNearbyRoute(response(route));
        assertEquals("距上海170公里", text(view, R.id.nearby_txt_cost_time));
        assertEquals("上海 — 东京", text(view, R.id.nearby_txt_city));
    }

    /**
     * Sets the route's public fields directly; no setters are used for them.
     */
    static NearbyRoundFlightRoutes round(String go, String back, double price) {
        NearbyRoundFlightRoutes route = new NearbyRoundFlightRoutes();
        route.goTripDate = go;
        route.backTripDate = back;
        route.lowestPrice = price;
        return route;
    }

    @Test
    public void twoRoundTripCardsHandBackTheTappedRouteTaggedWithTheListPage() {
        View view = inflate(R.layout.item_global_flight_recommend_double2);
        GlobalRecommendDoubleXViewHolder holder = new GlobalRecommendDoubleXViewHolder(view, callback);
        // Starts from an empty nearby list; only the round-trip list matters to this row.
        NearbyAirportResponse response = response(null);
        NearbyRoundFlightRoutes first = round("2027-01-20", "2027-01-27", 2999);
        NearbyRoundFlightRoutes second = round("2027-01-21", "2027-01-28", 3100);
        response.setLowestPriceRoundFlightRoutes(new ArrayList<>(Arrays.asList(first, second)));
        holder.bindResponse(response);

        // Prices are set as doubles (2999.0) and shown with a ¥ sign and no decimals.
        assertEquals("¥2999", text(view, R.id.tv_price_1));
        assertEquals("¥3100", text(view, R.id.tv_price_2));
        view.findViewById(R.id.item_2).performClick();
        assertSame(second, clicked[0]);
        // The tapped route is marked with "owlist" as its fromPage before it reaches the callback.
        assertEquals("owlist", second.fromPage);
        // The date picker is handed the first route's go date, 2027-01-20, even though the second
        // card was the one tapped before.
        view.findViewById(R.id.tv_select_date).performClick();
        assertEquals("2027-01-20", clicked[0]);
    }
}
