/*
 * Exercises the round-trip list pieces: FlightListPresenter driving a FlightRoundListContentView
 * and a page callback object, and the two filter presenters the lists use. The page records each
 * callback in calls and stores the flight it was handed in picked, so a test can check which row
 * the presenter chose after loading, sorting or emptying. An outbound load ends in loadRoundData
 * for the chosen row, while a return leg (a query with a from flight) ends in refreshBottomView or
 * setBottomViewInvisible. The filter tests feed hand-built flights and read results through their
 * listeners.
 */
package com.galmera.flight.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightQuery;
import com.galmera.flight.mvp.contract.FlightRoundListContract;
import com.galmera.flight.model.FlightListResponseV2;
import com.galmera.flight.uc.FlightFilterContract;
import com.galmera.flight.uc.FlightListFilter;
import com.galmera.flight.uc.FlightRoundListContentView;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The domestic round-trip list's legs: loading, the picked row, sorting and the airport filter. */
@RunWith(RobolectricTestRunner.class)
public class FlightRoundListTest {

    final List<String> calls = new ArrayList<>();
    /**
     * A one-element array so the anonymous page class can replace the picked flight from inside
     * its callbacks.
     */
    final Flight[] picked = new Flight[1];
    final List<Flight> filtered = new ArrayList<>();

    final FlightRoundListContract.FlightRoundListContractView page = new FlightRoundListContract.FlightRoundListContractView() {
        public boolean checkRemainOutOfTime(boolean isOnResume) { return false; }
        public void showLoadDataError() { calls.add("error"); }
        public void showContentView() { calls.add("content"); }
        public void showLoadDataEmpty() { calls.add("empty"); }
        public void loadRoundData(FlightQuery query, Flight fromFlight) { calls.add("round"); picked[0] = fromFlight; }
        public void filterData(List<Flight> originData, boolean isFrom) { calls.add("filter"); }
        public void refreshBottomView(Flight selectedFlight) { calls.add("bottom"); picked[0] = selectedFlight; }
        public void setBottomViewInvisible() { calls.add("hide"); }
    };

    /**
     * The airline code is taken from the first two characters of the flight number, e.g. MU for
     * MU5101; arrival is fixed at 23:00 so flights differ only in departure, price and airports.
     */
    static Flight flight(String no, double price, String time, String from, String to) {
        Flight flight = new Flight();
        flight.setApr(price);
        flight.setDptTime("2026-12-20 " + time + ":00");
        flight.setArrTime("2026-12-20 23:00:00");
        flight.setDptAName(from);
        flight.setArrAName(to);
        Flight.Sequence sequence = new Flight.Sequence();
        sequence.flightNo = no;
        sequence.airCode = no.substring(0, 2);
        flight.setSequences(Collections.singletonList(sequence));
        return flight;
    }

    static FlightQuery query() {
        FlightQuery query = new FlightQuery();
        query.setDepartCityCode("SHA");
        query.setArriveCityCode("BJS");
        query.setDepartDate("2026-12-20");
        query.setNextDepartDate("2026-12-23");
        query.setRoundTrip(true);
        return query;
    }

    /**
     * Counts the rows in the content view's recycler, one per shown flight.
     */
    static int rows(FlightRoundListContentView content) {
        return ((RecyclerView) content.findViewById(R.id.recycler_view_flight_round_list_content)).getAdapter().getItemCount();
    }

    @Test
    public void outboundLegReportsAnUnreachableServiceThenShowsPicksAndSorts() throws Exception {
        FlightRoundListContentView content = new FlightRoundListContentView(RuntimeEnvironment.getApplication());
        FlightListPresenter presenter = new FlightListPresenter(content, page);
        presenter.loadFlights(query());
        // Up to 100 main-looper idles with 50 ms sleeps, stopping as soon as the failed load is
        // reported.
        for (int i = 0; i < 100 && !calls.contains("error"); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("error"), calls);

        Flight late = flight("MU5101", 900, "10:00", "虹桥", "首都");
        Flight early = flight("CA1502", 500, "08:00", "浦东", "大兴");
        // Flights are given late first and row 0 keeps that order, so the 900 fare MU5101 is
        // picked before any sort.
        presenter.showFlights(Arrays.asList(late, early));
        assertEquals(2, rows(content));
        assertSame(late, picked[0]); // row 0 as the service listed it loads the return leg
        assertEquals("round", calls.get(calls.size() - 1));

        // With (true, true) the 500 fare beats 900 and early moves to row 0; with (false, false)
        // the 10:00 departure beats 08:00 and late returns to row 0. Each sort reports the new row
        // 0 to the page.
        presenter.applySort(true, true);
        assertSame(early, picked[0]); // cheapest first
        presenter.applySort(false, false);
        assertSame(late, picked[0]); // latest departure first
    }

    @Test
    public void returnLegFillsTheBookingBarOrHidesItWhenNothingIsLeft() {
        FlightRoundListContentView content = new FlightRoundListContentView(RuntimeEnvironment.getApplication());
        FlightListPresenter presenter = new FlightListPresenter(content, page);
        FlightQuery back = query();
        // Setting a from flight makes this query the return leg, so results go to the booking bar
        // callbacks instead of loadRoundData.
        back.setFromFlight(flight("MU5101", 900, "10:00", "虹桥", "首都"));
        presenter.loadFlights(back);
        Flight ret = flight("MU5102", 700, "18:00", "首都", "虹桥");

        presenter.showFlights(Collections.singletonList(ret));
        assertSame(ret, picked[0]);
        assertEquals("bottom", calls.get(calls.size() - 1));

        presenter.showFlights(new ArrayList<>());
        assertEquals("hide", calls.get(calls.size() - 1));
    }

    @Test
    public void airportPresetFiltersTheOutboundByDepartureAndTheReturnByArrival() {
        FlightFilterContract.FlightFilterPresenter filter = new FlightFilterContract.FlightFilterPresenter(
                RuntimeEnvironment.getApplication(), new FlightFilterContract.FlightFilterPresenter.FlightFilterView() {
            public void onFilter(List<Flight> resultData, boolean isFrom) { filtered.clear(); filtered.addAll(resultData); }
            public void loadFlightListFilter() { calls.add("load"); }
            public void dismissFlightListFilter() { calls.add("dismiss"); }
        });
        Flight hongqiao = flight("MU5101", 900, "10:00", "虹桥", "首都");
        Flight pudong = flight("CA1502", 500, "08:00", "浦东", "大兴");
        Flight backToHongqiao = flight("MU5102", 700, "18:00", "首都", "虹桥");
        Flight backToPudong = flight("CA1503", 650, "19:00", "大兴", "浦东");
        // Outbound list, return list, then three preset strings; here only the third, an airport
        // name, is set, while the later bind sets the fifth to an airline code.
        filter.bindFilterData(Arrays.asList(hongqiao, pudong), Arrays.asList(backToHongqiao, backToPudong), "浦东", "", "");
        assertTrue(filter.isFiltered());

        filter.filterFlights(Arrays.asList(hongqiao, pudong), true, false);
        // The outbound leg is matched on departure airport, so only CA1502 stays; the listener is
        // also asked to load the filter entry.
        assertEquals(Arrays.asList(pudong), filtered);
        assertEquals("load", calls.get(calls.size() - 1));

        filter.filterFlights(Arrays.asList(backToHongqiao, backToPudong), false, false);
        // The return leg is matched on arrival airport instead, keeping CA1503.
        assertEquals(Arrays.asList(backToPudong), filtered);

        filter.filterFlights(new ArrayList<>(), true, false);
        // An empty list makes the filter ask for its entry to be dismissed.
        assertEquals("dismiss", calls.get(calls.size() - 1));

        // a later bind without presets keeps the chosen airports; an airline preset adds to them
        filter.bindFilterData(Arrays.asList(hongqiao, pudong), null, "", "", "MU");
        // Airport and airline conditions combine: MU5101 has the airline but leaves from the other
        // airport, CA1502 has the airport but not the airline, so nothing is left.
        filter.filterFlights(Arrays.asList(hongqiao, pudong), true, true);
        assertTrue(filtered.isEmpty());
        assertEquals("dismiss", calls.get(calls.size() - 1)); // a user re-filter leaves the entry alone
    }

    @Test
    public void oneWayFilterKeepsEachGroupApartAndDropsTransfersWhenDirectOnly() {
        // Collects the four lists in listener order: prefer, product, recommend, saleOut.
        final List<List<Flight>> groups = new ArrayList<>();
        final boolean[] timeFilter = {true};
        FlightListFilter.FilterPresenter filter = new FlightListFilter.FilterPresenter(RuntimeEnvironment.getApplication(), false,
                new FlightListFilter.FilterPresenter.OnFilterListener() {
                    public void onFilter(ArrayList<Flight> prefer, ArrayList<Flight> product, ArrayList<Flight> recommend, ArrayList<Flight> saleOut) {
                        groups.clear();
                        groups.addAll(Arrays.asList(prefer, product, recommend, saleOut));
                    }
                    public void hasFilterTime(boolean hasTimeFilter) { timeFilter[0] = hasTimeFilter; }
                });
        Flight direct = flight("MU5101", 900, "10:00", "虹桥", "首都");
        Flight soldOut = flight("CA1502", 500, "08:00", "浦东", "首都");
        Flight transfer = flight("HO1001", 400, "07:00", "浦东", "首都");
        // A second sequence makes this flight a transfer.
        transfer.setSequences(Arrays.asList(transfer.getSequences().get(0), new Flight.Sequence()));
        FlightListResponseV2 response = new FlightListResponseV2();
        response.setPreferences(Collections.singletonList(transfer));
        response.setSingles(Collections.singletonList(direct));
        response.setSaleOuts(Collections.singletonList(soldOut));

        filter.init();
        filter.initFilterData(response, "", "", "");
        filter.filter(response, false);
        // With no conditions each response list lands in its own group: preferences in prefer,
        // singles in product, sale-outs in saleOut, recommend empty; no time filter is reported
        // and no labels are selected.
        assertEquals(Arrays.asList(Arrays.asList(transfer), Arrays.asList(direct), Arrays.<Flight>asList(), Arrays.asList(soldOut)), groups);
        assertFalse(timeFilter[0]);
        assertTrue(filter.getSelectedFilter().isEmpty());

        filter.setDirectOnly(true);
        filter.filter(response, false);
        // Direct only drops the two-sequence flight, emptying prefer, and adds the direct-only
        // label to the selected filters.
        assertTrue(groups.get(0).isEmpty());
        assertEquals(Arrays.asList("仅看直飞"), filter.getSelectedFilter());
    }
}
