/*
 * Robolectric tests that open the transfer detail page the way the app does and drive its change
 * buttons. TransferNavigator.openTransferDetail only starts the page from a plain opener activity,
 * and the intent it started is then used to build the real page. Clicking a row's change view
 * starts a list for result. Feeding that list's reply back through receiveResult must update both
 * the plan's leg and its redrawn row. The second test writes an A/B preference so the version-B
 * page opens, and tearDown clears it again.
 */
package com.zt.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.zx.ZXBusSelectActivity;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.flight.activity.FlightQueryResultActivity;
import com.zt.main.R;
import com.zt.main.helper.TransferNavigator;
import com.zt.train.activity.QueryResultActivity;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The transfer detail the transfer list opens: one row per leg; "change flight" / "change train" open the leg's list
 * bounded by the neighbouring legs' times, and the train picked there replaces the leg; a bus leg is changed through
 * the bus list.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferDetailActivityTest {

    /**
     * Runs after each test, so the version-B key written by busLegIsChangedThroughTheBusList
     * cannot switch later tests to TransferDetailActivityV2.
     */
    @After
    public void tearDown() {
        com.zt.base.helper.ZTSharePrefs.getInstance().remove("abt_test"); // the preferences outlive the test
    }

    /**
     * Every leg gets the same two stations; only the type, number and the two "yyyy-MM-dd HH:mm"
     * times vary, and those are what the assertions read.
     */
    private static TrafficModel leg(String type, String number, String departure, String arrival) {
        TrafficModel leg = new TrafficModel();
        leg.setType(type);
        leg.setNumber(number);
        leg.setDepartureStation("甲");
        leg.setArrivalStation("乙");
        leg.setDepartureTime(departure);
        leg.setArrivalTime(arrival);
        return leg;
    }

    @Test
    public void legsOpenTheirListsBetweenTheNeighboursTimesAndTakeThePickBack() throws Exception {
        // The plane flies 08:00 to 10:00 and the train runs 12:00 to 16:00, so the flight's upper
        // bound is 12:00 and the train's lower bound is 10:00.
        TransferModel plan = new TransferModel();
        plan.setLines(Arrays.asList(leg("Plane", "MU5101", "2027-01-10 08:00", "2027-01-10 10:00"),
                leg("Train", "G1", "2027-01-10 12:00", "2027-01-10 16:00")));
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        TransferNavigator.openTransferDetail(opener, null, plan);
        // The page is built from the intent the navigator started, so it receives exactly the
        // extras the opener passed.
        TransferDetailActivity activity = Robolectric.buildActivity(TransferDetailActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        ListView rows = activity.findViewById(R.id.lv_transfer_lines);
        // One adapter row per leg.
        assertEquals(2, rows.getAdapter().getCount());

        // With a null convertView, getView inflates a fresh row; clicking its change view on the
        // plane leg starts the flight list.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.transferChangeView).performClick();
        ShadowActivity.IntentForResult flights = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FlightQueryResultActivity.class.getName(), flights.intent.getComponent().getClassName());
        // 4101 is the request code the flight list is started with, here and in
        // TransferPresentersTest.
        assertEquals(4101, flights.requestCode);
        // For the first leg, nextTime is the next leg's departure, 12:00.
        assertEquals("2027-01-10 12:00", flights.intent.getSerializableExtra("nextTime"));

        rows.getAdapter().getView(1, null, rows).findViewById(R.id.transferChangeView).performClick();
        ShadowActivity.IntentForResult trains = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QueryResultActivity.class.getName(), trains.intent.getComponent().getClassName());
        // Train lists are started with request code 4103.
        assertEquals(4103, trains.requestCode);
        // For the second leg, preTime is the previous leg's arrival, 10:00.
        assertEquals("2027-01-10 10:00", trains.intent.getSerializableExtra("preTime"));

        // G7 departs at 13:00 and arrives at 17:00, after the 10:00 lower bound.
        Train picked = new Train();
        picked.setData(new JSONObject().put("code", "G7").put("from_name", "甲").put("to_name", "乙")
                .put("departure_at", "2027-01-10 13:00").put("arrival_date", "2027-01-10").put("arrival_time", "17:00"));
        // The query goes back unchanged, so the page gets back whatever it put there to find the
        // leg; TransferPresentersTest shows a query carrying the leg index.
        TrainQuery query = (TrainQuery) trains.intent.getSerializableExtra("trainQuery");
        // receiveResult pairs the reply with the pending 4103 request, so the page's train branch
        // handles it.
        shadowOf(activity).receiveResult(trains.intent, Activity.RESULT_OK,
                new Intent().putExtra("train", picked).putExtra("query", query));

        // The number is read from the test's own plan object, so the change must reach the leg
        // that the page holds.
        assertEquals("G7", plan.getLines().get(1).getNumber());
        // A row built after the reply shows the new number and the time part of departure_at.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("G7", ((TextView) row.findViewById(R.id.transferNumber)).getText().toString());
        assertEquals("13:00", ((TextView) row.findViewById(R.id.fromTime)).getText().toString());
    }

    /** Here in the transfer A/B test's version B, whose page is TransferDetailActivityV2. */
    @Test
    public void busLegIsChangedThroughTheBusList() {
        // Written before the page opens so that the navigator chooses TransferDetailActivityV2.
        com.zt.base.helper.ZTSharePrefs.getInstance().commitData("abt_test", "170808_zxtra_zxzz,B,170808_tytra_tyzz,B");
        TransferModel plan = new TransferModel();
        // The bus leg runs 18:00 to 20:00; the bus list is searched by city, so the cities are set
        // as well as the stations.
        TrafficModel bus = leg("Bus", "B1", "2027-01-10 18:00", "2027-01-10 20:00");
        bus.setDepartureCity("乙市");
        bus.setArrivalCity("丙市");
        plan.setLines(Arrays.asList(leg("Train", "G1", "2027-01-10 12:00", "2027-01-10 16:00"), bus));
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        TransferNavigator.openTransferDetail(opener, null, plan);
        Intent opened = shadowOf(opener).getNextStartedActivity();
        assertEquals(TransferDetailActivityV2.class.getName(), opened.getComponent().getClassName());
        // Built as the V2 class but held as TransferDetailActivity, so the same list id and row
        // views serve both versions.
        TransferDetailActivity activity = Robolectric.buildActivity(TransferDetailActivityV2.class, opened).setup().get();
        ListView rows = activity.findViewById(R.id.lv_transfer_lines);

        rows.getAdapter().getView(1, null, rows).findViewById(R.id.transferChangeView).performClick();
        ShadowActivity.IntentForResult buses = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ZXBusSelectActivity.class.getName(), buses.intent.getComponent().getClassName());
        // fromCity is the leg's departure city, not its station.
        assertEquals("乙市", buses.intent.getStringExtra("fromCity"));

        BusModel picked = new BusModel();
        picked.setBusNumber("B9");
        picked.setFromTime("19:30");
        picked.setFullPrice("45");
        picked.setUse_minutes(90);
        // The Calendar the page sent out comes back with the reply, so the leg keeps its day,
        // 2027-01-10.
        Calendar day = (Calendar) buses.intent.getSerializableExtra("fromDate");
        shadowOf(activity).receiveResult(buses.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectedBus", picked).putExtra("fromDate", day));

        assertEquals("B9", bus.getNumber());
        // The departure joins the returned day with fromTime: 2027-01-10 plus 19:30.
        assertEquals("2027-01-10 19:30", bus.getDepartureTime());
        // The arrival is the departure plus use_minutes: 19:30 + 90 min = 21:00 the same day.
        assertEquals("2027-01-10 21:00", bus.getArrivalTime());
    }
}
