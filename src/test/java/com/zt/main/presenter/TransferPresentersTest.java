/*
 * Tests TicketBookPresenter, BusTransferPresenter and FlightTransferPresenter against Screen, a
 * fake that is both their view and their data source. Screen holds a real activity and a plan of
 * three empty legs. The presenters start lists for result from that activity, and the tests read
 * the lists from its shadow. Replies are passed straight to onActivityResult, with the leg index
 * carried in the query. Screen records which traffic was swapped in at which index and counts
 * notifyDataSetChanged calls, so a test can tell whether a reply reached the plan and the view.
 */
package com.zt.main.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zt.base.BaseActivity;
import com.zt.base.IBaseView;
import com.zt.base.datasource.TransferDataSource;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.model.train6.Train;
import com.zt.flight.activity.FlightQueryResultActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TransferPresentersTest {

    /** The transfer screen as the presenters see it: an activity and a plan of three legs. */
    static class Screen implements IBaseView, TransferDataSource {
        /**
         * A real Robolectric activity, so intents the presenters start are recorded by its shadow.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final TransferModel plan = new TransferModel();
        /**
         * Counts notifyDataSetChanged calls; 0 means a reply did not refresh the view.
         */
        int refreshed;
        /**
         * Stays -1 until updateTrain or updateFlight is called.
         */
        int swappedIndex = -1;
        Object swappedIn;

        Screen() {
            // Three distinct leg objects, so tests can check by identity which neighbour a
            // presenter picked.
            plan.setLines(Arrays.asList(new TrafficModel(), new TrafficModel(), new TrafficModel()));
        }

        public Context getContext() { return activity; }
        public Activity getActivity() { return activity; }
        public BaseActivity getBaseActivity() { return null; }
        public void notifyDataSetChanged() { refreshed++; }
        public void refresh() { }
        public void load() { }
        public void finish() { }
        public void showToastMessage(String message) { }
        public void addUmentEventWatch(String event) { }
        public void addUmentEventWatch(String event, String label) { }
        public void showProgressDialog(String message, long callbackId) { }
        public void dissmissDialog() { }

        public TransferModel getData() { return plan; }
        /**
         * Tagging the position makes the chosen leg visible: "pre2" means the presenter asked for
         * position 2.
         */
        public String getPreArriveTime(int position) { return "pre" + position; }
        public String getNextDepartureTime(int position) { return "next" + position; }
        public TrafficModel updateTrain(Train train, int index) { return swap(train, index); }
        public TrafficModel updateFlight(FlightModel flight, int index) { return swap(flight, index); }

        /**
         * Records the call and returns the plan's leg at that index without changing it; an index
         * holding null returns null.
         */
        private TrafficModel swap(Object traffic, int index) {
            swappedIn = traffic;
            swappedIndex = index;
            return plan.getLines().get(index);
        }
    }

    @Test
    public void trainLegOpensTheListOfItsNeighbourAndTakesTheChosenTrainBack() {
        Screen screen = new Screen();
        TicketBookPresenter presenter = new TicketBookPresenter(screen);
        // The data source is set apart from the view, although both are the same Screen here.
        presenter.setDataSource(screen);

        // Leg 2 is the last leg, so its neighbour is leg 1, the one before it.
        presenter.openAdjacentTransfer(screen.plan.getLines().get(2), 2);
        ShadowActivity.IntentForResult opened = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(4103, opened.requestCode);
        // assertSame requires the very leg object, not a copy.
        assertSame(screen.plan.getLines().get(1), opened.intent.getSerializableExtra("otherTrafficModel"));
        assertEquals("pre2", opened.intent.getStringExtra("preTime"));
        assertEquals("next2", opened.intent.getStringExtra("nextTime"));

        // the first leg looks at the leg after it
        presenter.openAdjacentTransfer(screen.plan.getLines().get(0), 0);
        opened = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(screen.plan.getLines().get(1), opened.intent.getSerializableExtra("otherTrafficModel"));

        Train train = new Train();
        com.zt.base.model.train6.TrainQuery query = new com.zt.base.model.train6.TrainQuery();
        // Index 2 in the query tells the presenter which leg the chosen train belongs to; it is
        // passed on to updateTrain.
        query.setIndex(2);
        presenter.onActivityResult(4103, Activity.RESULT_OK, new Intent().putExtra("train", train).putExtra("query", query));
        assertEquals(2, screen.swappedIndex);
        // One reply gives one refresh.
        assertEquals(1, screen.refreshed);
    }

    /** A train booking the rules answer with type 2 offers the night ticket's choice; "monitor" opens the train's monitor. */
    @Test
    public void nightTicketChoiceOpensTheMonitorOfTheBookedTrain() throws Exception {
        Screen screen = new Screen();
        Train train = new Train();
        // G7 is the code the monitor below must carry.
        train.setData(new org.json.JSONObject().put("code", "G7").put("departure_at", "2027-01-10 13:00"));
        com.zt.train6.model.BookTypeX night = new com.zt.train6.model.BookTypeX();
        // Type 2 is the booking type that brings up the night ticket's choice dialog.
        night.setType(2);
        new TicketBookPresenter(screen).openBookByType(train, new com.zt.base.model.train6.TrainQuery(),
                new com.zt.base.model.train6.Seat(), night);
        // The latest dialog shown is the choice dialog the booking opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(com.zt.train.R.id.btn_monitor).performClick();
        // Clicking "monitor" closes the dialog as well as starting the monitor page.
        assertFalse(dialog.isShowing());
        com.zt.train6.model.Monitor monitor = (com.zt.train6.model.Monitor)
                shadowOf(screen.activity).getNextStartedActivity().getSerializableExtra("Monitor");
        // The monitor's train codes hold the booked train's single code, so the list prints as
        // "[G7]".
        assertEquals("[G7]", String.valueOf(monitor.getTrainCodes()));
    }

    /** A chosen bus without a full price still takes its leg, at no price. */
    @Test
    public void aBusWithoutAFullPriceStillTakesItsLeg() {
        Screen screen = new Screen();
        com.weltarex.bus.model.BusModel bus = new com.weltarex.bus.model.BusModel();
        // An empty full price makes the leg's price 0 rather than failing the fill.
        bus.setFullPrice("");
        bus.setFromTime("08:00");
        bus.setShowTicketInfo("有票");
        TrafficModel leg = screen.plan.getLines().get(1);
        // The departure joins the given day with fromTime: 2027-01-10 plus 08:00.
        new BusTransferPresenter(screen).fillTrafficFromBus(leg, bus, "2027-01-10");
        // Delta 0, so the price must be exactly zero.
        assertEquals(0, leg.getPrice(), 0);
        assertEquals("2027-01-10 08:00", leg.getDepartureTime());
        // Filling the leg refreshes the view once.
        assertEquals(1, screen.refreshed);
    }

    @Test
    public void flightLegOpensAOneWayListAndSwapsInTheChosenFlight() {
        Screen screen = new Screen();
        FlightTransferPresenter presenter = new FlightTransferPresenter(screen);
        presenter.setDataSource(screen);

        // The middle leg, index 1, gets the flight list.
        presenter.openTransferFlightList(screen.plan.getLines().get(1), 1);
        ShadowActivity.IntentForResult opened = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(4101, opened.requestCode);
        assertEquals(FlightQueryResultActivity.class.getName(), opened.intent.getComponent().getClassName());
        FlightQueryModel query = (FlightQueryModel) opened.intent.getSerializableExtra("flightQueryModel");
        // The flight query is one-way.
        assertFalse(query.isRoundTrip());
        assertEquals("pre1", opened.intent.getStringExtra("preTime"));

        FlightModel flight = new FlightModel();
        query.setIndex(1);
        // The leg's seat status is set to 2 before the reply; the swap below still happens.
        screen.plan.getLines().get(1).setSeatStatus(2);
        presenter.onActivityResult(4101, Activity.RESULT_OK, new Intent().putExtra("flight", flight).putExtra("query", query));
        // The very FlightModel from the reply reaches updateFlight.
        assertSame(flight, screen.swappedIn);
        assertEquals(1, screen.swappedIndex);
        assertEquals(1, screen.refreshed);
    }

    /** A leg the data source has no traffic for at the carried-back index is left alone. */
    @Test
    public void flightChosenForALegWithoutTrafficIsLeftAlone() {
        Screen screen = new Screen();
        // Index 1 holds null, so swap returns null for it.
        screen.plan.setLines(Arrays.asList(new TrafficModel(), null));
        FlightTransferPresenter presenter = new FlightTransferPresenter(screen);
        presenter.setDataSource(screen);
        FlightQueryModel query = new FlightQueryModel();
        query.setIndex(1);
        presenter.onActivityResult(4101, Activity.RESULT_OK, new Intent().putExtra("flight", new FlightModel()).putExtra("query", query));
        // updateFlight is still called at index 1, but its null return leaves refreshed at 0.
        assertEquals(1, screen.swappedIndex);
        assertEquals(0, screen.refreshed);
    }
}
