/*
 * Renders FlightListTimeFilterView in a Robolectric activity and checks the per-slot lowest price
 * bars and what tapping them reports. Slots come from the node list, the title from the bound
 * departure date and the prices from the flights; the adapter's holders are created and bound by
 * hand so each bar's text and tap can be checked directly.
 */
package com.galmera.flight.uc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galmera.flight.model.Flight;
import com.galmera.flight.uc.flightlistdatefilterview.FlightListTimeFilterView;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The domestic list's quick filter by departure time: lowest price per slot, and taps on the bars. */
@RunWith(RobolectricTestRunner.class)
public class FlightListTimeFilterTest {

    static Flight flight(String dptTime, double price) {
        Flight flight = new Flight();
        flight.setDptTime(dptTime);
        flight.setApr(price);
        return flight;
    }

    @Test
    public void slotsShowTheirLowestPriceAndTapsSelectOrReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlightListTimeFilterView view = new FlightListTimeFilterView(activity);
        final List<String> events = new ArrayList<>();
        // Four nodes make three slots, 00:00 to 06:00, 06:00 to 12:00 and 12:00 to 24:00, matching
        // the three bars asserted below.
        view.setViewByNodeList(new String[]{"00:00", "06:00", "12:00", "24:00"});
        view.setDateFilterListener(new FlightListTimeFilterView.DateFilterListener() {
            public void onReset() { events.add("reset"); }
            public void onTimeSelected(int position) { events.add("select " + position); }
            public void onClose() { events.add("close"); }
        });
        view.bindDepartDateDesc("2026-03-05 08:00:00");
        // Slot 1 starts selected, which is why tapping it later resets instead of selecting.
        view.notifySelectedPosition(1);
        // 12:00 sits on the edge of two slots and counts for both.
        view.setPriceListByFlightList(new ArrayList<>(Arrays.asList(
                flight("2026-03-05 08:00:00", 500), flight("2026-03-05 10:30:00", 300),
                flight("2026-03-05 12:00:00", 420), flight("2026-03-05 19:00:00", 610))));

        assertEquals("3月05日分时段最低价",
                ((TextView) view.findViewById(R.id.flight_date_filter_title)).getText().toString());
        RecyclerView bars = view.findViewById(R.id.flight_date_filter_reset_recycler_view_column);
        RecyclerView.Adapter adapter = bars.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // Slot 0 has no flights; slot 1 takes 08:00 at 500, 10:30 at 300 and 12:00 at 420, lowest
        // 300; slot 2 takes 12:00 at 420 and 19:00 at 610, lowest 420.
        String[] texts = {"无航班", "¥300", "¥420"};
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(bars, 0);
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
            assertEquals(texts[i], ((TextView) holder.itemView.findViewById(R.id.flight_list_filter_price_price)).getText().toString());
        }
        // The outer bars hide their outside lines: the left one on the first bar, the right one on
        // the last.
        assertEquals(android.view.View.GONE, holders.get(0).itemView.findViewById(R.id.flight_list_filter_price_left_line).getVisibility());
        assertEquals(android.view.View.GONE, holders.get(2).itemView.findViewById(R.id.flight_list_filter_price_right_line).getVisibility());

        // An empty slot does nothing, the selected one resets, another one is selected.
        holders.get(0).itemView.performClick();
        holders.get(1).itemView.performClick();
        holders.get(2).itemView.performClick();
        assertEquals(Arrays.asList("reset", "select 2"), events);
        // After the taps the reset control is shown.
        assertEquals(android.view.View.VISIBLE, view.findViewById(R.id.flight_date_filter_reset).getVisibility());
    }
}
