/*
 * Inflates the international monitor card and binds one MonitorCardInfo to it through
 * GlobalFlightMonitorExposedViewHolder twice, changing fields in between. The first bind, with
 * progress 0, a price tag and no round flag, shows the flash and the price hint and hides the
 * round tag. The second, with progress 1, the round flag and no price tag, flips all three. A
 * click after moving the clock shows the holder passing the bound object to its listener.
 */
package global.zt.flight.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.flight.R;
import com.zt.flight.adapter.monitor.MonitorCardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The international price-monitor card: running or done, price trend arrow, and the tap. */
@RunWith(RobolectricTestRunner.class)
public class GlobalMonitorCardsTest {

    @Test
    public void cardShowsRunningOrDoneAndReportsTheTap() {
        // A one-slot array lets the lambda record the tapped info, since a lambda cannot assign a
        // local.
        final MonitorCardInfo[] clicked = new MonitorCardInfo[1];
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_global_flight_monitor_exposed, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        GlobalFlightMonitorExposedViewHolder holder = new GlobalFlightMonitorExposedViewHolder(RuntimeEnvironment.getApplication(), view, info -> clicked[0] = info);

        MonitorCardInfo info = new MonitorCardInfo();
        info.setStartCity("上海");
        info.setEndCity("东京");
        info.setPrice("¥1999");
        info.setPriceIconType(2);
        info.setCardPriceTag("降价100");
        info.setProgress(0);
        holder.bind(info);
        assertEquals("¥1999", ((TextView) view.findViewById(R.id.tv_monitor_cost)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_monitor_cost_hint).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_round_type_tag).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_flash).getVisibility());

        // done: no flash; a round trip shows its tag; no price tag hides the hint
        info.setProgress(1);
        info.setRoundMonitor(true);
        info.setCardPriceTag(null);
        holder.bind(info);
        assertEquals(View.GONE, view.findViewById(R.id.iv_flash).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_round_type_tag).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_monitor_cost_hint).getVisibility());

        // taps closer than 800ms to an earlier one count as a double click and are dropped
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        view.performClick();
        // The listener gets the very object last bound, not a copy.
        assertSame(info, clicked[0]);
    }
}
