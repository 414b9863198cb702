package com.zt.flight.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galmera.flight.model.FlightQuery;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.OftenLineModel;
import com.zt.base.model.flight.FlightSearchHistoryModel;
import com.zt.flight.booking.FlightNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The pieces the galmera flight lists stand on: the navigator's list/booking starts, the round list's sort tabs,
 * the search history popup content.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListPartsTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void navigatorOpensListByTripTypeAndBookingWithQuery() {
        FlightQuery query = new FlightQuery();
        query.setRoundTrip(true);
        FlightNavigator.openFlightList(host, query, -1);
        Intent round = shadowOf(host).getNextStartedActivity();
        assertEquals("com.galmera.flight.activity.FlightRoundTripListActivity", round.getComponent().getClassName());
        assertTrue(((FlightQuery) round.getSerializableExtra("query")).isRoundTrip());

        query.setRoundTrip(false);
        FlightNavigator.openFlightList(host, query, -1);
        assertEquals("com.galmera.flight.activity.FlightSingleTripListActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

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
        tabs.onFinishInflate();
        List<String> changes = new ArrayList<>();
        tabs.setListener((byPrice, ascending) -> changes.add(byPrice + "/" + ascending));

        time.performClick();
        time.performClick();
        price.performClick();
        assertEquals("[false/true, false/false, true/true]", changes.toString());
        assertTrue(price.isSelected());
        assertFalse(time.isSelected());
    }

    @Test
    public void historyLeavesOutCurrentSearchAndHandsRouteOn() {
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

        assertEquals(stored.size() - 1 + 2, view.getChildCount());
        view.getChildAt(0).performClick();
        assertEquals(stored.get(1).getFromStation(), clicked.get(0).getDepartCityName());
        assertEquals(stored.get(1).getToStation(), clicked.get(0).getArriveCityName());
        view.getChildAt(view.getChildCount() - 2).performClick();
        view.getChildAt(view.getChildCount() - 1).performClick();
        assertEquals("[reverse, home]", actions.toString());
    }
}
