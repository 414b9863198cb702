/*
 * Renders cabin rows with real layouts and view holders, and a whole FlightRoundListContentView
 * inside a bare activity. Every listener callback appends one string to events, so the order of
 * callbacks is checked with a single list comparison. The first test binds a price-compensate
 * cabin and checks which tags show. It then clicks the refund area, the book button and a tail
 * row. The second test feeds the round-trip column two flights. It checks the selected and
 * low-price markings, the presenter call on a tap and the reload from the error state.
 */
package com.galmera.flight.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galmera.flight.adapter.listener.CabinClickListener;
import com.galmera.flight.adapter.viewholder.FlightCabinTailViewHolder;
import com.galmera.flight.adapter.viewholder.FlightCompensateCabinViewHolder;
import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightSimpleCabin;
import com.galmera.flight.mvp.contract.FlightRoundListContract;
import com.galmera.flight.uc.FlightRoundListContentView;
import com.zt.base.model.flight.FlightPriceCompensate;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cabin rows of the flight detail and the domestic round-trip list column: what they show and report. */
@RunWith(RobolectricTestRunner.class)
public class CabinRowsTest {

    /**
     * getApr returns a double, so entries read like "info 560.0" rather than "info 560".
     */
    final List<String> events = new ArrayList<>();
    final CabinClickListener listener = new CabinClickListener() {
        public void onInfoClick(FlightSimpleCabin cabin) { events.add("info " + cabin.getApr()); }
        public void onSelect(FlightSimpleCabin cabin) { events.add("select " + cabin.getApr()); }
        public void onExpandMore() { events.add("more"); }
        public void onShowBottomDialog() { events.add("tags"); }
    };

    /**
     * The FrameLayout parent lets the layout's own params be resolved while attachToRoot false
     * keeps the inflated root detached and returned.
     */
    static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, new FrameLayout(RuntimeEnvironment.getApplication()), false);
    }

    /**
     * Casts to TextView, so passing an id of any other kind of view fails with a
     * ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void compensateRowShowsItsTagsAndReportsRulesAndBooking() {
        View view = inflate(R.layout.layout_flight_compensate_view);
        FlightCompensateCabinViewHolder holder = new FlightCompensateCabinViewHolder(RuntimeEnvironment.getApplication(), view, listener);
        FlightSimpleCabin cabin = new FlightSimpleCabin();
        cabin.setApr(560);
        FlightPriceCompensate compensate = new FlightPriceCompensate();
        compensate.setTag("低价补偿");
        cabin.setPriceCompensateInfo(compensate);
        // Only the price and the compensate tag are set, which is why the cut tag, coupon tag and
        // note views are expected to stay GONE.
        holder.bind(cabin);

        assertEquals("低价补偿", text(view, R.id.text_compensate_tag));
        // A whole price shows without decimals: 560 as "¥560".
        assertEquals("¥560", text(view, R.id.text_compensate_price));
        // no cut tag, no coupon, no notes: those stay hidden
        assertEquals(View.GONE, view.findViewById(R.id.text_compensate_cut_calculate_tag).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.text_compensate_coupon_tag).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.text_compensate_note).getVisibility());

        // Refund area, book button and then the tail row map in that order to info, select and
        // more.
        view.findViewById(R.id.layout_compensate_refund).performClick();
        view.findViewById(R.id.text_compensate_book_button).performClick();
        View tail = inflate(R.layout.layout_flight_cabin_tail_view);
        // The tail holder shares the same listener, so its click lands in the same events list.
        new FlightCabinTailViewHolder(tail, listener).bind("更多舱位/公务舱");
        tail.performClick();
        assertEquals(Arrays.asList("info 560.0", "select 560.0", "more"), events);
    }

    /**
     * The flight number is built from the depart time without its colon, e.g. "10:15" gives
     * "MU1015", which the test reads back after the tap.
     */
    static Flight flight(String depart, double price) {
        Flight flight = new Flight();
        flight.setDptTime("2027-01-20 " + depart + ":00");
        flight.setArrTime("2027-01-20 12:30:00");
        flight.setDptAName("虹桥");
        flight.setArrAName("首都");
        flight.setApr(price);
        Flight.Sequence leg = new Flight.Sequence();
        leg.flightNo = "MU" + depart.replace(":", "");
        flight.setSequences(new ArrayList<>(Arrays.asList(leg)));
        return flight;
    }

    @Test
    public void roundListMarksTheSelectedAndTheLowPricedFlightsAndHandsTheTapToThePresenter() {
        final List<Flight> selected = new ArrayList<>();
        // An array because the anonymous presenter can only capture effectively final locals; the
        // counter lives in its single slot.
        final int[] reloads = {0};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlightRoundListContentView content = new FlightRoundListContentView(activity);
        content.setPresenter(new FlightRoundListContract.Presenter() {
            public void reload() { reloads[0]++; }
            public void onFlightSelected(Flight flight) { selected.add(flight); }
        });
        // Attached as content so the RecyclerView lays out its rows; getChildAt needs laid-out
        // children.
        activity.setContentView(content);

        Flight cheap = flight("08:05", 480);
        Flight dear = flight("10:15", 900);
        // the list comes with the price of the flight picked so far; its first row starts selected
        content.showLoadDataSuccess(new ArrayList<>(Arrays.asList(cheap, dear)), cheap);
        // Idling runs the posted layout and binding before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) content.findViewById(R.id.recycler_view_flight_round_list_content);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("08:05", text(first, R.id.txt_flight_round_item_depart_time));
        assertEquals("¥480", text(first, R.id.txt_flight_round_item_price));
        // Only the 480 flight carries the low-price tag; the 900 one does not.
        assertEquals(View.VISIBLE, first.findViewById(R.id.txt_flight_round_item_low_price_tag).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.txt_flight_round_item_low_price_tag).getVisibility());
        assertTrue(first.isSelected());
        assertFalse(second.isSelected());

        // The tap must both hand dear to the presenter and move the selection, which is checked on
        // rows fetched again after idling.
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(dear), selected);
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());
        assertEquals("MU1015", text(list.getChildAt(1), R.id.txt_flight_round_item_flight_number));

        content.showLoadDataError();
        ((View) content.findViewById(R.id.state_layout_flight_round_list_content)).findViewById(com.zt.base.R.id.state_error).performClick();
        assertEquals(1, reloads[0]);
    }
}
