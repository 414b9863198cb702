/*
 * Tests the international date sheet's price-trend tab by hosting FlightPriceTrendFragment in
 * TrendHost, which records the dates passed to onDatePickResult. A round-trip query going out in
 * 10 days and back in 17 is given. The test finds the selected bar, taps the one after it, and
 * checks that both dates move by one day. A second test checks that the sheet activity finishes
 * when it is started with no query.
 */
package com.zt.flight.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.model.FlightAirportModel;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.callback.datepick.DatePickResultListener;
import com.zt.flight.global.fragment.FlightPriceTrendFragment;
import com.zt.flight.global.model.FlightPriceTrend;

import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalQuerySegment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The international date sheet's price-trend tab, and the sheet closing without a query. */
@RunWith(RobolectricTestRunner.class)
public class FlightDatePriceTrendTest {

    /**
     * Builds a query segment holding only the depart and arrive city codes and a yyyy-MM-dd date.
     */
    static GlobalQuerySegment segment(String from, String to, String date) {
        FlightAirportModel departCity = new FlightAirportModel();
        departCity.setCityCode(from);
        FlightAirportModel arriveCity = new FlightAirportModel();
        arriveCity.setCityCode(to);
        GlobalQuerySegment segment = new GlobalQuerySegment();
        segment.setDepartCity(departCity);
        segment.setArriveCity(arriveCity);
        segment.setDepartDate(date);
        return segment;
    }

    /** Hosts the trend tab alone: the sheet's calendar tab (FlightMultiDatePickFragment) cannot open here, see below. */
    public static class TrendHost extends FragmentActivity implements DatePickResultListener {
        /**
         * Set by the fragment's pick callback, and null until a bar is tapped.
         */
        Date start;
        Date back;

        @Override
        public void onDatePickResult(Date startDate, Date backDate, boolean isStudent, String from) {
            start = startDate;
            back = backDate;
        }
    }

    // FlightDatePriceTrendActivity itself cannot open with a query under test: its calendar tab,
    // FlightMultiDatePickFragment, throws in onViewCreated (setSpan(0, 2) on a blanked "" label).
    @Test
    public void trendTabShowsTheDaysAndAPickedBarGivesTheTripDates() {
        // Both dates are yyyy-MM-dd strings counted from today, 7 days apart; the tap below must
        // keep that gap.
        String go = DateUtil.addDay(10, DateUtil.getTodayStr());
        String back = DateUtil.addDay(17, DateUtil.getTodayStr());
        List<GlobalQuerySegment> segments = new ArrayList<>();
        segments.add(segment("SHA", "TYO", go));
        segments.add(segment("TYO", "SHA", back));
        GlobalFlightQuery query = new GlobalFlightQuery();
        query.setTripType(1);
        query.setTripSegmentNo(1);
        query.setSegmentList(segments);

        TrendHost host = Robolectric.buildActivity(TrendHost.class).setup().get();
        FlightPriceTrendFragment trend = FlightPriceTrendFragment.newInstance(query);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trend).commitNow();
        // Idles the main looper so the bars are bound before the adapter's items are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView bars = trend.getView().findViewById(R.id.rv_price_trend);
        List<?> items = ((MultiTypeAdapter) bars.getAdapter()).getItems();
        // Keeps the last item flagged as selected. It stays -1 when none is flagged, and the get
        // below then fails.
        int selected = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((FlightPriceTrend) items.get(i)).isSelected()) selected = i;
        }
        assertEquals(go, DateUtil.DateToStr(((FlightPriceTrend) items.get(selected)).getDate(), "yyyy-MM-dd"));

        // a tap on the bar of the day after: go that day, back the same 7 days later
        FlightPriceTrend next = (FlightPriceTrend) items.get(selected + 1);
        // Calls the item click directly with the next position. Out on day 10 and back on day 17
        // become day 11 and day 18 from today.
        trend.onItemClick(bars, selected + 1, next);
        assertEquals(DateUtil.addDay(11, DateUtil.getTodayStr()), DateUtil.DateToStr(host.start, "yyyy-MM-dd"));
        assertEquals(DateUtil.addDay(18, DateUtil.getTodayStr()), DateUtil.DateToStr(host.back, "yyyy-MM-dd"));
    }

    @Test
    public void withoutAQueryTheSheetCloses() {
        // Built with no intent extras, so setup alone must leave the activity finishing.
        FlightDatePriceTrendActivity activity = Robolectric.buildActivity(FlightDatePriceTrendActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
