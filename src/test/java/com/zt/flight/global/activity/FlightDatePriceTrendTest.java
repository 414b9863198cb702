package com.zt.flight.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.global.fragment.FlightPriceTrendFragment;
import com.zt.flight.global.model.FlightPriceTrend;
import com.zt.flight.global.uc.FlightPriceTrendTabLayout;

import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalQuerySegment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The international date sheet: calendar tab, price-trend tab, and a picked bar handed back as the result. */
@RunWith(RobolectricTestRunner.class)
public class FlightDatePriceTrendTest {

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

    @Test
    public void trendTabShowsTheDaysAndAPickedBarReturnsTheTripDates() {
        String go = DateUtil.addDay(10, DateUtil.getTodayStr());
        String back = DateUtil.addDay(17, DateUtil.getTodayStr());
        List<GlobalQuerySegment> segments = new ArrayList<>();
        segments.add(segment("SHA", "TYO", go));
        segments.add(segment("TYO", "SHA", back));
        GlobalFlightQuery query = new GlobalFlightQuery();
        query.setTripType(1);
        query.setTripSegmentNo(1);
        query.setSegmentList(segments);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FlightDatePriceTrendActivity.class);
        intent.putExtra("globalQuery", query);

        FlightDatePriceTrendActivity activity = Robolectric.buildActivity(FlightDatePriceTrendActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FlightPriceTrendFragment trend = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FlightPriceTrendFragment) trend = (FlightPriceTrendFragment) f;
        }
        assertTrue(trend != null && trend.isHidden());

        ((FlightPriceTrendTabLayout) activity.findViewById(R.id.tabLayout)).select(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(trend.isHidden());

        RecyclerView bars = trend.getView().findViewById(R.id.rv_price_trend);
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) bars.getAdapter()).getItems();
        int selected = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((FlightPriceTrend) items.get(i)).isSelected()) selected = i;
        }
        assertEquals(go, DateUtil.DateToStr(((FlightPriceTrend) items.get(selected)).getDate(), "yyyy-MM-dd"));

        LowestPriceInfo price = new LowestPriceInfo();
        price.setFlightDate(go);
        price.setPrice("1880");
        trend.onLowestPriceListLoaded(Collections.singletonList(price));

        // a tap on the bar of the day after: go that day, back the same 7 days later
        FlightPriceTrend next = (FlightPriceTrend) items.get(selected + 1);
        trend.onItemClick(bars, selected + 1, next);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(DateUtil.addDay(11, DateUtil.getTodayStr()), DateUtil.DateToStr((Date) result.getSerializableExtra("startDate"), "yyyy-MM-dd"));
        assertEquals(DateUtil.addDay(18, DateUtil.getTodayStr()), DateUtil.DateToStr((Date) result.getSerializableExtra("backDate"), "yyyy-MM-dd"));
    }

    @Test
    public void withoutAQueryTheSheetCloses() {
        FlightDatePriceTrendActivity activity = Robolectric.buildActivity(FlightDatePriceTrendActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
