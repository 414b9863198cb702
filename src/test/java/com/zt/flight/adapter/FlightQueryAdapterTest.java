/*
 * Fills the results adapter with two plain flights and one nearby route. It then checks the row
 * count, the view type chosen for each position and the text bound into a nearby row. Last, it
 * checks that a null follow-up leaves the rows alone.
 */
package com.zt.flight.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.flight.R;
import com.zt.flight.model.FlightNearbyRoute;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The results list: direct flights, then a separator row and the nearby-airport routes, each drawn by its own row type. */
@RunWith(RobolectricTestRunner.class)
public class FlightQueryAdapterTest {

    @Test
    public void nearbyRoutesFollowTheFlightsBehindTheSeparatorRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlightQueryAdapter adapter = new FlightQueryAdapter(activity, false, false, new FlightQueryModel(), null);
        List<FlightModel> direct = new ArrayList<>();
        direct.add(new FlightModel());
        direct.add(new FlightModel());
        FlightNearbyRoute route = new FlightNearbyRoute();
        route.setDepartureCityName("南京");
        route.setArrivalCityName("北京");
        route.setLowestPrice(380);
        List<FlightModel> nearby = new ArrayList<>();
        // FlightNearbyRoute goes into a List<FlightModel>, so it is a FlightModel subtype and
        // travels in the same list type as direct flights.
        nearby.add(route);

        adapter.updateFlightLists(direct, null, nearby);

        // Worked count: 2 flights + 1 separator + 1 route = 4, with the separator at position 2
        // between them; the null middle list adds no rows.
        assertEquals(4, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(3, adapter.getItemViewType(3));

        FrameLayout parent = new FrameLayout(activity);
        // The holder is created for the view type of position 3, so binding it there runs the
        // nearby-route row layout, whose city text joins departure and arrival with a spaced dash.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(3));
        adapter.onBindViewHolder(holder, 3);
        assertEquals("南京 — 北京", ((TextView) holder.itemView.findViewById(R.id.nearby_txt_city)).getText().toString());

        // an empty answer for nearby routes leaves the rows as they are
        adapter.addNearbyRoutes(null);
        assertEquals(4, adapter.getItemCount());
    }
}
