/*
 * Drives the flight-list building blocks inside a Robolectric activity and checks what each one
 * hands on. Navigator calls are checked through the activity's queue of started intents. The sort
 * tabs and bottom bar are clicked in sequence, and the recorded listener calls are compared as one
 * string. The history view is built over rows written to the local search-history store, and the
 * anchor behavior is fed a laid-out bar so the dependent view's Y can be read back. The last test
 * follows a transfer flight from the navigator into the detail screen built from the same intent.
 */
package com.zt.flight.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galmera.flight.model.FlightQuery;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.OftenLineModel;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightSearchHistoryModel;
import com.zt.flight.R;
import com.zt.flight.activity.FlightDetailActivity;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.common.widget.behavior.AnchorViewBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The pieces the galmera flight lists stand on: the navigator's list/booking starts, the round list's sort tabs,
 * the search history popup content, the single list's bottom bar with the view anchored above it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListPartsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and started
     * intents do not carry over.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void navigatorOpensListByTripTypeAndBookingWithQuery() {
        FlightQuery query = new FlightQuery();
        query.setRoundTrip(true);
        // A round-trip query opens the round list, with -1 as the request code.
        // getNextStartedActivity takes intents off the queue in start order, so each assertion
        // reads the intent just started.
        FlightNavigator.openFlightList(host, query, -1);
        Intent round = shadowOf(host).getNextStartedActivity();
        assertEquals("com.galmera.flight.activity.FlightRoundTripListActivity", round.getComponent().getClassName());
        assertTrue(((FlightQuery) round.getSerializableExtra("query")).isRoundTrip());

        query.setRoundTrip(false);
        FlightNavigator.openFlightList(host, query, -1);
        assertEquals("com.galmera.flight.activity.FlightSingleTripListActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Booking reads the query under the key "flightQuery", unlike the lists' "query", and the
        // route token set here has to come through serialization unchanged.
        query.setRouteTokenFromFlightList("token-1");
        FlightNavigator.openRoundTripBooking(host, query);
        Intent booking = shadowOf(host).getNextStartedActivity();
        assertEquals("com.galmera.flight.activity.FlightOtaActivity", booking.getComponent().getClassName());
        assertEquals("token-1", ((FlightQuery) booking.getSerializableExtra("flightQuery")).getRouteTokenFromFlightList());
    }

    @Test
    public void sortTabSelectsAscendingAndFlipsOnSecondTap() {
        FlightRoundListItemTabLayout tabs = new FlightRoundListItemTabLayout(host);
        View time = new View(host);
        View price = new View(host);
        tabs.addView(time);
        tabs.addView(price);
        // No layout is inflated here, so onFinishInflate is invoked by hand after both children
        // are in place and before any click.
        tabs.onFinishInflate();
        List<String> changes = new ArrayList<>();
        tabs.setListener((byPrice, ascending) -> changes.add(byPrice + "/" + ascending));

        // Tapping a tab that is not selected reports ascending, and tapping it again flips to
        // descending. Moving to the other tab starts it ascending and moves the selected state,
        // which gives the three recorded entries.
        time.performClick();
        time.performClick();
        price.performClick();
        assertEquals("[false/true, false/false, true/true]", changes.toString());
        assertTrue(price.isSelected());
        assertFalse(time.isSelected());
    }

    @Test
    public void historyLeavesOutCurrentSearchAndHandsRouteOn() {
        // Type 1 history is emptied first so the view sees only the two routes written next.
        TrainDBUtil.getInstance().clearSearchHis(1);
        for (String[] route : new String[][]{{"广州", "成都"}, {"上海", "北京"}}) {
            OftenLineModel line = new OftenLineModel();
            line.setFromStation(route[0]);
            line.setToStation(route[1]);
            TrainDBUtil.getInstance().updateSearchHis(1, line);
        }
        List<OftenLineModel> stored = TrainDBUtil.getInstance().getSearchHisList(1);
        List<FlightSearchHistoryModel> clicked = new ArrayList<>();
        List<String> actions = new ArrayList<>();
        FlightHistoryListView view = new FlightHistoryListView(host, new FlightHistoryListView.OnHistoryActionListener() {
            @Override
            public void onHistoryClick(FlightSearchHistoryModel model) {
                clicked.add(model);
            }

            @Override
            public void onOpenFlightHome() {
                actions.add("home");
            }

            @Override
            public void onReverseSearch() {
                actions.add("reverse");
            }
        }, true);

        // One stored route is left out of the list, and two action rows follow the rest. The child
        // count is the stored size minus one plus two, which is 3 for two routes.
        assertEquals(stored.size() - 1 + 2, view.getChildCount());
        // The first row holds stored.get(1), so the entry at index 0 is the one skipped. The click
        // hands on a model whose depart and arrive city names are that row's stations.
        view.getChildAt(0).performClick();
        assertEquals(stored.get(1).getFromStation(), clicked.get(0).getDepartCityName());
        assertEquals(stored.get(1).getToStation(), clicked.get(0).getArriveCityName());
        // As the recorded order shows, the second-to-last child is the reverse-search row and the
        // last child opens flight home.
        view.getChildAt(view.getChildCount() - 2).performClick();
        view.getChildAt(view.getChildCount() - 1).performClick();
        assertEquals("[reverse, home]", actions.toString());
    }

    @Test
    public void bottomBarSortsAndCarriesItsAnchoredView() {
        FlightListFilterBottom_B bar = new FlightListFilterBottom_B(host);
        List<String> clicks = new ArrayList<>();
        bar.setOnBottomFilterClickListener(new FlightListFilterBottom_B.OnBottomFilterClickListener() {
            @Override public void onFilterClick() { clicks.add("filter"); }
            @Override public void onTimeSortClick() { clicks.add("time " + bar.isTimeSortUp()); }
            @Override public void onPriceSortClick() { clicks.add("price " + bar.isPriceSortUp()); }
            @Override public void onRadarSwitchChanged(boolean open) { clicks.add("radar " + open); }
            @Override public void onDirectSwitchChanged(boolean open) { clicks.add("direct " + open); }
        });
        // price ascending at first; the chosen tab flips, the other starts ascending
        assertFalse(bar.isSortByTime());
        // From price ascending, a price tap flips it to descending. The first time tap starts
        // ascending and the second flips it, and going back to price starts ascending again. The
        // listener reads the bar's state after it has already changed.
        bar.findViewById(R.id.flbPriceSort).performClick();
        bar.findViewById(R.id.flbTimeSort).performClick();
        bar.findViewById(R.id.flbTimeSort).performClick();
        bar.findViewById(R.id.flbPriceSort).performClick();
        assertEquals("[price false, time true, time false, price true]", clicks.toString());
        // the radar switch counts only while its layout is shown
        bar.findViewById(R.id.flbRadarSwitch).performClick();
        assertFalse(bar.isRadarControlOpen());
        bar.setRadarLayoutVisible(true);
        assertTrue(bar.isRadarControlOpen());

        CoordinatorLayout parent = new CoordinatorLayout(host);
        View anchored = new View(host);
        parent.addView(bar, new ViewGroup.LayoutParams(100, 50));
        parent.addView(anchored, new ViewGroup.LayoutParams(100, 20));
        AnchorViewBehavior behavior = new AnchorViewBehavior(host);
        // Only the bar is a dependency of the anchored view, not the reverse.
        assertTrue(behavior.layoutDependsOn(parent, anchored, bar));
        assertFalse(behavior.layoutDependsOn(parent, bar, anchored));
        // With the bar's top at 500, the anchored view is placed at 465, which is 35 above it.
        // With the top at 20, less than that gap, its Y is 0.
        bar.layout(0, 500, 100, 550);
        behavior.onDependentViewChanged(parent, anchored, bar);
        assertEquals(465f, anchored.getY(), 0.01f);
        bar.layout(0, 20, 100, 70);
        behavior.onDependentViewChanged(parent, anchored, bar);
        assertEquals(0f, anchored.getY(), 0.01f);
    }

    @Test
    public void transferPickOpensDetailWithItsOwnCabins() {
        CabinSimpleModel cabin = new CabinSimpleModel();
        cabin.setCabinName("经济舱");
        cabin.setPrice(560);
        cabin.setInventoryRemark("余票充足"); // the row shows it
        List<CabinSimpleModel> cabins = new ArrayList<>();
        cabins.add(cabin);
        FlightModel transfer = new FlightModel();
        // A transfer flight that carries its own single cabin.
        transfer.setStopType(FlightModel.STOP_TYPE_TRANSFER);
        transfer.setCabinList(cabins);
        transfer.setFlightNumber("MU5101");
        FlightQueryModel query = new FlightQueryModel();
        query.setFromFlight(new FlightModel());

        // toDetailModel turns the flight into the detail page's model, and the started intent
        // carries it under "flightModel".
        FlightNavigator.openModelDetailPage(host, query, FlightLog.toDetailModel(transfer), null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FlightDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MU5101", ((FlightModel) next.getSerializableExtra("flightModel")).getFlightNumber());
        // the transfer flight is answered from its own cabins, no request
        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, next).setup().get();
        // The count of 1 matches the single cabin set on the transfer flight.
        assertEquals(1, ((ListView) detail.findViewById(R.id.flight_detail_cabin_list)).getAdapter().getCount());
    }
}
