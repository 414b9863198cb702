/*
 * Robolectric tests that start each train screen through TrainNavigator from a bare caller
 * activity, rebuild the started screen from the recorded intent, and then drive it to check what
 * it hands on. The shared open helper takes the caller's next started intent, asserts its target
 * class and sets the target up with that intent, so each navigator call has to come right before
 * its matching open. Queries are built from named stations, so legs and destinations can be
 * checked by name alone. Some screens start more than one activity on a click, so those tests step
 * through the started intents until the expected target turns up.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.zt.base.model.Passenger;

import com.zt.base.model.Station;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.fragment.MonitorInputFragment;
import com.zt.train.fragment.OrderListFragment;
import com.zt.train.model.TransferStationModel;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.Monitor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The navigator targets open with their callers' extras and hand on
 * the way their names say.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainScreensTest {

    /**
     * Takes the next intent the caller started off its shadow. If the caller started nothing,
     * started is null and the class check throws before any assertion message. The assertion only
     * compares class names, so extras are left to each test.
     */
    private static <T extends Activity> T open(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup drives the target through create, start and resume with the caller's intent, so
        // its views and fragments exist before the test touches them.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static Station station(String name) {
        Station station = new Station();
        station.setName(name);
        return station;
    }

    /**
     * Only the two station names are set; every other query field keeps TrainQuery's defaults.
     */
    private static TrainQuery query(String from, String to) {
        TrainQuery query = new TrainQuery();
        query.setFrom(station(from));
        query.setTo(station(to));
        return query;
    }

    @Test
    public void monitorInputTakesPickedSeatsAndPassengers() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Monitor monitor = new Monitor();
        monitor.setTq(query("A", "B"));
        TrainNavigator.openMonitorInput(caller, monitor);
        MonitorInputActivity input = open(caller, MonitorInputActivity.class);
        // The fragment is looked up by the tag constant held on MonitorInputActivityV2, even
        // though the host is MonitorInputActivity.
        MonitorInputFragment fragment = (MonitorInputFragment) input.getSupportFragmentManager()
                .findFragmentByTag(MonitorInputActivityV2.MONITOR_TYPE);

        Intent seats = new Intent().putExtra("selectSeatNames", new HashSet<>(Arrays.asList("O")));
        // The seat result is fed straight into the fragment's onActivityResult with the seat
        // request code, so no seat picker screen is opened here.
        fragment.onActivityResult(TrainNavigator.REQUEST_SEAT_TYPE_SELECT, Activity.RESULT_OK, seats);
        assertEquals(new HashSet<>(Arrays.asList("O")), fragment.getMonitorData().getSeatTypes());

        // SupportNonPublicField lets fastjson fill non-public fields while parsing, which is how
        // the passenger gets its name here.
        Passenger passenger = JSON.parseObject("{\"name\":\"P\"}", Passenger.class, Feature.SupportNonPublicField);
        Intent picked = new Intent().putExtra("type", "ZL").putExtra("result", new ArrayList<>(Arrays.asList(passenger)));
        fragment.getView().findViewById(com.zt.train.R.id.train_btn_passengers).performClick();
        // Clicking the passengers button must start the selectable passenger list; its intent is
        // kept so the result can be answered under the same request.
        Intent started = shadowOf(input).getNextStartedActivity();
        assertEquals(SelectablePassengerListActivity.class.getName(), started.getComponent().getClassName());
        // The result goes back through the host activity, and the next checks show it reached the
        // fragment's monitor data and the button's label.
        shadowOf(input).receiveResult(started, Activity.RESULT_OK, picked);
        assertEquals("P", fragment.getMonitorData().getPassengers().get(0).getName());
        assertTrue(((TextView) fragment.getView().findViewById(com.zt.train.R.id.train_btn_passengers)).getText().toString().endsWith("P"));
    }

    @Test
    public void cloudRobGuideLeadsOnWhereItsOpenerGoesLater() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // First pass: no query, train, seat or service, and the flag false; confirming must lead
        // on to the cloud rob input.
        TrainNavigator.openJianLouGuideWithTransfer(caller, null, null, null, null, 4117, false);
        DGJianLouGuide guide = open(caller, DGJianLouGuide.class);
        guide.findViewById(com.zt.train.R.id.train_btn_confirm).performClick();
        Intent started = shadowOf(guide).getNextStartedActivity();
        // Skips any other intents the guide started until the cloud rob input appears; if none
        // does, started ends as null.
        while (started != null && !DGCloudRobInputActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(guide).getNextStartedActivity(); // a closing root page also opens the main page
        }
        DGCloudRobInputActivity input = Robolectric.buildActivity(DGCloudRobInputActivity.class, started).setup().get();

        // The cloud rob input hosts its fragment under the CLOUD_ROB_TYPE tag.
        assertNotNull(input.getSupportFragmentManager().findFragmentByTag(MonitorInputActivityV2.CLOUD_ROB_TYPE));

        // TicketBookPresenter's first "JL" booking passes its service package: the guide goes on to the order input
        com.zt.base.model.ServicePackageModel service = new com.zt.base.model.ServicePackageModel();
        Seat seat = new Seat();
        seat.setName("S");
        // Second pass with a query, a train, seat "S", a service package and the flag true;
        // confirming must now lead to the order input instead.
        TrainNavigator.openJianLouGuideWithTransfer(caller, query("A", "B"), new Train(), seat, service, 0, true);
        guide = open(caller, DGJianLouGuide.class);
        guide.findViewById(com.zt.train.R.id.train_btn_confirm).performClick();
        started = shadowOf(guide).getNextStartedActivity();
        while (started != null && !DGOrderInputActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(guide).getNextStartedActivity();
        }
        // The order input's built order carries the seat name "S" handed in through the guide.
        assertEquals("S", Robolectric.buildActivity(DGOrderInputActivity.class, started).setup().get().buildOrder().getSeatName());
    }

    @Test
    public void trainBookSendsBookableSeatsToOrderInputAndOthersToRobGuide() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Train train = new Train();
        // The train's data is a JSON object holding only a code, enough for the book screen to set
        // up.
        train.setData(new JSONObject().put("code", "G1"));
        TrainQuery query = query("A", "B");
        TrainNavigator.openTrainBook(caller, train, query);
        TrainBookActivity book = open(caller, TrainBookActivity.class);

        Seat seat = new Seat();
        seat.setBookable(true);
        // A bookable seat goes to the order input, and the query rides along under "cq" with its
        // destination intact.
        book.bookSeat(seat);
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(OrderInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B", ((TrainQuery) next.getSerializableExtra("cq")).getTo().getName());

        seat.setBookable(false);
        book.bookSeat(seat);
        // The same seat made unbookable opens the rob guide, started by the book screen itself, so
        // open is given the book screen as caller.
        RobGuideActivity guide = open(book, RobGuideActivity.class);
        guide.findViewById(com.zt.train.R.id.btnOk).performClick();
        // The guide's OK button only finishes the guide.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void resignBookCarriesTheTicketsPassengers() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Train train = new Train();
        train.setData(new JSONObject().put("code", "G1"));
        Ticket ticket = new Ticket();
        // Each ticket's data nests the passenger object; one ticket gives one passenger.
        ticket.setData(new JSONObject().put("passenger", new JSONObject().put("name", "P")));
        ArrayList<Ticket> tickets = new ArrayList<>();
        tickets.add(ticket);
        // The full open passes an order and its tickets, which turns booking into a resign flow.
        TrainNavigator.openTrainBookFull(caller, train, query("A", "B"), new Order(), tickets, false);
        TrainBookActivity book = open(caller, TrainBookActivity.class);

        Seat seat = new Seat();
        seat.setBookable(true);
        book.bookSeat(seat);
        Intent next = shadowOf(book).getNextStartedActivity();
        // With tickets present, a bookable seat goes to the resign order input instead of the
        // plain one.
        assertEquals(ResignOrderInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) next.getSerializableExtra("passengers")).size());
        ResignOrderInputActivity input = Robolectric.buildActivity(ResignOrderInputActivity.class, next).setup().get();
        // The resign input reads the same single passenger from its extras during setup.
        assertEquals(1, input.passengers.size());
    }

    @Test
    public void transferStationOpensBothLegsThroughTheStation() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An A to C query; picking a transfer station must split it into two legs.
        TrainNavigator.openTransferStation(caller, query("A", "C"), true);
        TransferStationActivity stations = open(caller, TransferStationActivity.class);

        TransferStationModel model = new TransferStationModel();
        model.setStationName("B");
        // Picking station B gives legs A to B under "trainQuery1" and B to C under "trainQuery2".
        stations.openLegs(model);
        Intent next = shadowOf(stations).getNextStartedActivity();
        TrainQuery first = (TrainQuery) next.getSerializableExtra("trainQuery1");
        TrainQuery second = (TrainQuery) next.getSerializableExtra("trainQuery2");
        assertEquals("A", first.getFrom().getName());
        assertEquals("B", first.getTo().getName());
        assertEquals("B", second.getFrom().getName());
        assertEquals("C", second.getTo().getName());
        // The result screen must set up from these two legs without throwing; nothing else is
        // asserted on it.
        Robolectric.buildActivity(TransferQueryResultActivity.class, next).setup();
    }

    @Test
    public void stopListShowsTheWholeRouteOfANumberQuery() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<StopStation> stops = new ArrayList<>();
        for (String name : new String[]{"A", "B", "C"}) {
            stops.add(new StopStation(new JSONObject().put("name", name)));
        }
        TrainQuery query = new TrainQuery();
        // A number query names a train but no stations.
        query.setTrainNo("G1");
        TrainNavigator.openTrainStationList(caller, query, stops);
        TrianStationActivity list = open(caller, TrianStationActivity.class);
        // One row per stop: three stops in, three rows shown.
        assertEquals(3, ((ListView) list.findViewById(com.zt.train.R.id.train_list_view)).getAdapter().getCount());
    }

    @Test
    public void orderListHostsTheOrdersTabsTrainPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openOrderList(caller);
        OrderListActivity list = open(caller, OrderListActivity.class);
        // The order list's first fragment is the orders tab's train page.
        assertTrue(list.getSupportFragmentManager().getFragments().get(0) instanceof OrderListFragment);
    }
}
