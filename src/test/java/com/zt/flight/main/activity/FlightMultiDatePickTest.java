/*
 * Tests the flight multi-date picker piece by piece instead of through a shown calendar. The
 * pieces are FlightNavigator's intent and the activity's result, the script-built fragment's first
 * selectable day, the day-cell binder's text and taps, and the presenter's cached prices and price
 * range. Each test wires up only the classes it needs, with small listener and view classes
 * recording what they receive.
 */
package com.zt.flight.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.base.calender.DayEntity;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.adapter.binder.datepick.FlightDatePickDayBinder;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.main.fragment.FlightMultiDatePickFragment;
import com.zt.flight.main.helper.FlightDateHelper;
import com.zt.flight.main.model.FlightIntlLowestPrice;
import com.zt.flight.main.mvp.presenter.FlightDatePickPresenterImpl;
import com.zt.flight.model.FlightLowestPriceQuery;
import com.zt.flight.mvp.contract.calendar.FlightDatePickContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The flight multi-date picker. Its calendar fragment cannot be shown here: updateTypeExchange spans a blanked ""
 * label (a known run-time fault), so the job is tested through the parts that do not reach it or run before it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightMultiDatePickTest {

    private static LowestPriceInfo price(String date, String price) {
        LowestPriceInfo info = new LowestPriceInfo();
        info.setFlightDate(date);
        info.setPrice(price);
        return info;
    }

    @Test
    public void navigatorOpensThePickerAndThePickedDatesGoBackToTheCaller() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FlightLowestPriceQuery query = new FlightLowestPriceQuery("SHA", "BJS", false);
        // Asks for a round trip from 2030-05-01 to 2030-05-04; on the shadow host the navigator
        // only records the intent, and no screen opens.
        FlightNavigator.openDatePicker(host, "2030-05-01", "2030-05-04", query, true, 1, 0, 9);
        Intent next = shadowOf(host).getNextStartedActivity();
        // The intent targets FlightMultiDataPickActivity and carries the return date and
        // round-trip flag as extras.
        assertEquals(FlightMultiDataPickActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2030-05-04", next.getStringExtra("backDate"));
        assertTrue(next.getBooleanExtra("isRoundTrip", false));

        // Built without setup, so no lifecycle runs; onDatePickResult is called directly with
        // today and the return date.
        FlightMultiDataPickActivity picker = Robolectric.buildActivity(FlightMultiDataPickActivity.class, next).get();
        Calendar back = Calendar.getInstance();
        back.set(2030, Calendar.MAY, 4);
        picker.onDatePickResult(new Date(), back.getTime(), true, "");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // every result extra is keyed by a blanked "" name: the last one written, the return date, is what stays
        assertEquals(back.getTime(), shadowOf(picker).getResultIntent().getSerializableExtra(""));
    }

    /** A picker made from the script's data keeps the days before its invalid date unselectable. */
    @Test
    public void scriptPickerKeepsTheDaysBeforeItsInvalidDateUnselectable() throws Exception {
        // Five days from today, in the same text form the check below compares against.
        String invalid = DateUtil.addDay(5, DateUtil.getTodayStr());
        FlightMultiDatePickFragment picker = FlightMultiDatePickFragment.createFromJson(new JSONObject().put("invalidDate", invalid));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        } catch (RuntimeException blankedLabel) {
            // the known fault: onViewCreated stops at the blanked "" label, after the calendar is set up
        }
        // Runs what the fragment posted before its view is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView days = picker.getView().findViewById(R.id.date_pick_recycler_view);
        // Returns at the first valid day in adapter order, which must be the invalid date itself;
        // if no day is valid, the fail below ends the test.
        for (Object item : ((MultiTypeAdapter) days.getAdapter()).getItems()) {
            if (item instanceof DayEntity && ((DayEntity) item).isValid()) {
                assertEquals(invalid, DateUtil.DateToStr(((DayEntity) item).getDate(), "yyyy-MM-dd"));
                return;
            }
        }
        fail("no selectable day");
    }

    /** Records the day cells' taps. */
    private static class Taps extends FlightDatePickContract.DatePickListener {
        final List<DayEntity> clicked = new ArrayList<>();
        public void onDayClick(View view, DayEntity entity) { clicked.add(entity); }
        public boolean isRoundTrip() { return true; }
        public void onDaySelected(int type, DayEntity entity) { }
        public void updateDayValidity(int type) { }
        public void resetSelection() { }
        public boolean isSameDaySelected() { return false; }
        public void onGetFlightLowestPrice(List<LowestPriceInfo> list) { }
        public void onGetIntlLowestPrice(FlightIntlLowestPrice price) { }
        public void openCrnMonthPage(String monthStr) { }
    }

    @Test
    public void dayCellsTakeTapsOnlyOnValidDaysAndShowPricesInPriceMode() {
        Map<String, LowestPriceInfo> prices = new HashMap<>();
        // Prices are keyed by the day's yyyyMMdd date text, which is the form setDateText uses
        // below.
        prices.put("20300501", price("2030-05-01", "420"));
        Taps taps = new Taps();
        FlightDatePickDayBinder binder = new FlightDatePickDayBinder(prices, taps, "go", "back");
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(DayEntity.class, binder);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        DayEntity valid = new DayEntity("1", false, true);
        // Matches the key in prices, so the binder finds 420 for this day once it is in price
        // mode.
        valid.setDateText("20300501");
        valid.setDayLunar("lunar");
        Calendar cal = Calendar.getInstance();
        cal.set(2030, Calendar.MAY, 1);
        valid.setDate(cal.getTime());
        adapter.setItems(Collections.singletonList(valid));
        // One view holder is reused for every bind, as a recycled list row would be.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        TextView bottom = holder.itemView.findViewById(R.id.tv_bottom_lunar);

        adapter.bindViewHolder(holder, 0);
        assertEquals("lunar", bottom.getText().toString());
        // Switches the binder so the bottom line shows the day's price with a ¥ prefix instead of
        // the lunar text.
        binder.toggleRangeMode();
        adapter.bindViewHolder(holder, 0);
        assertEquals("¥420", bottom.getText().toString());
        holder.itemView.findViewById(R.id.day_container).performClick();
        // The tap reached onDayClick with that very entity.
        assertEquals(Collections.singletonList(valid), taps.clicked);

        DayEntity invalid = new DayEntity("2", false, false);
        invalid.setDateText("20300501");
        invalid.setDate(cal.getTime());
        adapter.setItems(Collections.singletonList(invalid));
        // Rebinding the same holder with the other entity leaves the bottom text empty even in
        // price mode, and its tap reaches no listener, so the count stays at one.
        adapter.bindViewHolder(holder, 0);
        assertEquals("", bottom.getText().toString());
        holder.itemView.findViewById(R.id.day_container).performClick();
        assertEquals(1, taps.clicked.size());
    }

    /** Receives the presenter's answers. */
    private static class Answers implements FlightDatePickContract.View2 {
        /**
         * Stays null until the presenter calls onLowestPriceListLoaded.
         */
        List<LowestPriceInfo> loaded;
        public void onFailed(int code, String message) { }
        public void onLowestPriceListLoaded(List<LowestPriceInfo> infoList) { loaded = infoList; }
        public void onIntlLowestPriceLoaded(FlightIntlLowestPrice price) { }
    }

    @Test
    public void presenterAnswersFromThePriceCacheAndFindsTheRange() {
        FlightLowestPriceQuery query = new FlightLowestPriceQuery("SHA", "CTU", false);
        query.setRoundTrip(true);
        query.setSegmentNo(2);
        List<LowestPriceInfo> cached = new ArrayList<>();
        cached.add(price("2030-05-01", "380"));
        cached.add(price("2030-05-02", "0"));
        cached.add(price("2030-05-03", "650"));
        // Stores the list under the key the query generates, so loadCachedLowestPrice with the
        // same query finds it.
        FlightDateHelper.saveLowestPriceCache(query.genPostKey(), cached);

        Answers view = new Answers();
        // Passing null as the second argument is enough for the three calls below.
        FlightDatePickPresenterImpl presenter = new FlightDatePickPresenterImpl(view, null);
        presenter.loadCachedLowestPrice(query);
        assertEquals(3, view.loaded.size());
        // assertSame on the price string shows that the loaded entries carry the cached strings
        // themselves.
        assertSame(cached.get(2).getPrice(), view.loaded.get(2).getPrice());

        // The range is 380 to 650: the 0 price on 2030-05-02 is left out of the minimum.
        double[] range = presenter.findPriceRange(cached);
        assertEquals(380, range[0], 0);
        assertEquals(650, range[1], 0);
        // Groups entries by date with the dashes removed, so 2030-05-09 becomes key 20300509.
        assertEquals("420", presenter.groupLowestByDate(Collections.singletonList(price("2030-05-09", "420")))
                .get("20300509").getPrice());
    }
}
