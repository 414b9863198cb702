/*
 * Drives the lowest-price button through two states in one Robolectric test: with a dated price it
 * shows the month and a ¥-prefixed price, and a tap passes the flight date to the callback. After
 * setData is given null info, the price text empties and a further tap adds nothing to the
 * recorded dates.
 */
package com.zt.flight.global.uc;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zt.base.model.LowestPriceInfo;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lowest-price button: month and price shown, a tap hands back that day's yyyy-MM-dd date. */
@RunWith(RobolectricTestRunner.class)
public class FlightLowestPriceViewTest {

    @Test
    public void showsPriceAndTapHandsBackTheDateOnlyWhenPriced() {
        FlightLowestPriceView view = new FlightLowestPriceView(RuntimeEnvironment.getApplication());
        // Collects each date the callback receives, so the final size check counts only the taps
        // that reached it.
        final List<String> picked = new ArrayList<>();
        view.setMCallback((v, date) -> picked.add(date));

        LowestPriceInfo info = new LowestPriceInfo();
        info.setFlightDate("2027-01-20");
        info.setPrice("680");
        view.setData("1月", info);
        assertEquals("1月", ((TextView) view.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("¥680", ((TextView) view.findViewById(R.id.tv_price)).getText().toString());
        view.performClick();
        assertEquals("2027-01-20", picked.get(0));

        view.setData("2月", null);
        assertEquals("", ((TextView) view.findViewById(R.id.tv_price)).getText().toString());
        view.performClick();
        assertEquals(1, picked.size());
    }
}
