/*
 * Drives FlightListExpandableAdapter_B through its loading calls and checks the row view types it
 * reports, plus the objects stored at some positions. Each test feeds the four flight groups
 * (privilege, normal, transfer, sold-out, in argument order) through resetFlights or appendFlights
 * and reads every row type back with types(). The second test reuses one adapter, so each
 * assertion depends on the trend, grab, time slot and lock state left by earlier calls.
 */
package com.galmera.flight.adapter;

import static org.junit.Assert.assertEquals;

import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightQuery;
import com.zt.flight.model.FlightGrabCheckResponse;
import com.zt.flight.model.FlightPriceTrendResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one-way list's rows: groups and their headers, the departure time slots, the grab offer and the time filter row. */
@RunWith(RobolectricTestRunner.class)
public class FlightListRowsTest {

    /**
     * Row view type values as returned by getItemViewType; the assertions compare against these
     * numbers directly.
     */
    static final int FLIGHT = 0, HEADER = 1, TREND = 4, GRAB = 7, TIME_FILTER = 10;

    /**
     * All flights fall on the same day, so only the hour and minute given here decide which
     * departure time slot a flight lands in.
     */
    static Flight flight(String time) {
        Flight flight = new Flight();
        flight.setDptTime("2026-12-20 " + time + ":00");
        return flight;
    }

    static List<Flight> list(Flight... flights) {
        return new ArrayList<>(Arrays.asList(flights));
    }

    static List<Integer> types(FlightListExpandableAdapter_B adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }

    /**
     * The third setQuery argument is passed as newLayout; only the second test turns it on, and
     * that test is the one that checks the trend and time filter rows.
     */
    static FlightListExpandableAdapter_B adapter(boolean newLayout) {
        FlightListExpandableAdapter_B adapter = new FlightListExpandableAdapter_B(RuntimeEnvironment.getApplication(), null);
        adapter.setQuery(new FlightQuery(), false, newLayout);
        return adapter;
    }

    @Test
    public void groupsGetTheirHeadersAndATimeSlotKeepsItsEdges() {
        FlightListExpandableAdapter_B adapter = adapter(false);
        List<Flight> privilege = list(flight("08:00"));
        List<Flight> normal = list(flight("09:00"), flight("13:00"));
        List<Flight> transfer = list(flight("10:00"));
        List<Flight> soldOut = list(flight("11:00"));

        adapter.resetFlights(privilege, normal, transfer, soldOut);
        // Privilege then normal flights come first as three plain rows, then the sold-out header
        // and its flight, then the transfer header and its flight; each header position holds its
        // title string.
        assertEquals(Arrays.asList(FLIGHT, FLIGHT, FLIGHT, HEADER, FLIGHT, HEADER, FLIGHT), types(adapter));
        assertEquals("已售完，以下可抢票", adapter.getPrimitiveAt(3));
        assertEquals("中转航班推荐", adapter.getPrimitiveAt(5));

        // slot 1 is 09:00-12:00, both ends included
        adapter.setTimeIndex(1);
        // With slot 1, 08:00 and 13:00 fall out while 09:00, 10:00 and 11:00 stay, giving the
        // normal flight, the sold-out header and flight, then the transfer header and flight.
        adapter.resetFlights(privilege, normal, transfer, soldOut);
        assertEquals(Arrays.asList(FLIGHT, HEADER, FLIGHT, HEADER, FLIGHT), types(adapter));
        assertEquals(normal.get(0), adapter.getPrimitiveAt(0));
    }

    @Test
    public void timeFilterRowNeedsTwentyFlightsAndTheGrabOfferFollowsTheFourthFlight() {
        FlightListExpandableAdapter_B adapter = adapter(true);
        List<Flight> many = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            many.add(flight(String.format("%02d:00", i + 2)));
        }
        List<Flight> none = Collections.emptyList();
        adapter.addPriceTrend(new FlightPriceTrendResponse());
        adapter.resetFlights(none, many, none, none);
        // Reset plus append gives 40 flights, all in the normal group, running from 02:00 to 21:00
        // twice.
        adapter.appendFlights(none, many, none, none);
        assertEquals(TREND, (int) types(adapter).get(0));
        assertEquals(TIME_FILTER, (int) types(adapter).get(7)); // after the trend and six flights

        adapter.addGrabRecommend(new FlightGrabCheckResponse());
        assertEquals(GRAB, (int) types(adapter).get(5)); // trend + four flights
        adapter.removeGrabRecommend();
        assertEquals(-1, types(adapter).indexOf(GRAB));

        // A batch of 19 flights, one short of twenty, leaves no time filter row.
        adapter.appendFlights(none, many.subList(0, 19), none, none);
        assertEquals(-1, types(adapter).indexOf(TIME_FILTER));

        // a slot chosen: the row goes on top (below the trend) whatever the count
        adapter.setTimeIndex(0);
        adapter.appendFlights(none, many.subList(0, 3), none, none);
        assertEquals(TIME_FILTER, (int) types(adapter).get(1));

        // an empty load drops the row, later appends are ignored
        adapter.lockAppending();
        adapter.appendFlights(none, many, none, none);
        assertEquals(-1, types(adapter).indexOf(TIME_FILTER));
    }
}
