package com.galmera.flight.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import com.zt.base.model.flight.FlightPriceCompensate;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cabin rows of the flight detail and the rows of the round-trip list: what they show and report. */
@RunWith(RobolectricTestRunner.class)
public class CabinRowsTest {

    final List<String> events = new ArrayList<>();
    final CabinClickListener listener = new CabinClickListener() {
        public void onInfoClick(FlightSimpleCabin cabin) { events.add("info " + cabin.getApr()); }
        public void onSelect(FlightSimpleCabin cabin) { events.add("select " + cabin.getApr()); }
        public void onExpandMore() { events.add("more"); }
        public void onShowBottomDialog() { events.add("tags"); }
    };

    static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, new FrameLayout(RuntimeEnvironment.getApplication()), false);
    }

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
        holder.bind(cabin);

        assertEquals("低价补偿", text(view, R.id.text_compensate_tag));
        assertEquals("¥560", text(view, R.id.text_compensate_price));
        // no cut tag, no coupon, no notes: those stay hidden
        assertEquals(View.GONE, view.findViewById(R.id.text_compensate_cut_calculate_tag).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.text_compensate_coupon_tag).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.text_compensate_note).getVisibility());

        view.findViewById(R.id.layout_compensate_refund).performClick();
        view.findViewById(R.id.text_compensate_book_button).performClick();
        View tail = inflate(R.layout.layout_flight_cabin_tail_view);
        new FlightCabinTailViewHolder(tail, listener).bind("更多舱位/公务舱");
        tail.performClick();
        assertEquals(Arrays.asList("info 560.0", "select 560.0", "more"), events);
    }

    static Flight flight(String depart, double price) {
        Flight flight = new Flight();
        flight.setDptTime("2027-01-20 " + depart + ":00");
        flight.setArrTime("2027-01-20 12:30:00");
        flight.setDptAName("虹桥");
        flight.setArrAName("首都");
        flight.setApr(price);
        return flight;
    }

    @Test
    public void roundListMarksTheSelectedAndTheLowPricedFlightsAndReportsTheTappedRow() {
        final int[] tapped = {-1};
        FlightRoundListAdapter adapter = new FlightRoundListAdapter(RuntimeEnvironment.getApplication(), position -> tapped[0] = position);
        Flight cheap = flight("08:05", 480);
        Flight dear = flight("10:15", 900);
        adapter.setData(Arrays.asList(cheap, dear), 480, dear);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        assertEquals("08:05", text(first.itemView, R.id.txt_flight_round_item_depart_time));
        assertEquals("¥480", text(first.itemView, R.id.txt_flight_round_item_price));
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.txt_flight_round_item_low_price_tag).getVisibility());
        assertEquals(View.GONE, second.itemView.findViewById(R.id.txt_flight_round_item_low_price_tag).getVisibility());
        assertFalse(first.itemView.isSelected());
        assertTrue(second.itemView.isSelected());

        second.itemView.performClick();
        assertEquals(1, tapped[0]);
    }
}
