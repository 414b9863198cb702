package com.zt.flight.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.calender.DayEntity;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.model.FlightLowestPriceQuery;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The flight multi-date picker: opened by FlightNavigator.openDatePicker, one or two dates handed back. */
@RunWith(RobolectricTestRunner.class)
public class FlightMultiDatePickTest {

    private static String day(int fromToday) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, fromToday);
        return DateUtil.formatDate(cal, "yyyy-MM-dd");
    }

    private static FlightMultiDataPickActivity open(boolean roundTrip, String start, String back) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FlightLowestPriceQuery q = new FlightLowestPriceQuery("SHA", "BJS", false);
        Intent next = new Intent(host, FlightMultiDataPickActivity.class).putExtra("startDate", start).putExtra("backDate", back)
                .putExtra("lowestPriceQuery", q).putExtra("isRoundTrip", roundTrip).putExtra("currentStatus", 0)
                .putExtra("tabInvalid", -1).putExtra("", q);
        assertEquals(FlightMultiDataPickActivity.class.getName(), next.getComponent().getClassName());
        FlightMultiDataPickActivity picker = Robolectric.buildActivity(FlightMultiDataPickActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static RecyclerView calendar(Activity picker) {
        return picker.findViewById(R.id.date_pick_recycler_view);
    }

    private static DayEntity dayCell(Activity picker, String date) {
        for (Object item : ((MultiTypeAdapter) calendar(picker).getAdapter()).getItems()) {
            if (item instanceof DayEntity && ((DayEntity) item).getDate() != null
                    && date.equals(DateUtil.DateToStr(((DayEntity) item).getDate(), "yyyy-MM-dd"))) {
                return (DayEntity) item;
            }
        }
        throw new AssertionError("no day " + date);
    }

    /** Taps the day's cell as the user does (scrolls it into view first). */
    private static void tap(Activity picker, String date) {
        RecyclerView rv = calendar(picker);
        List<?> items = ((MultiTypeAdapter) rv.getAdapter()).getItems();
        int position = items.indexOf(dayCell(picker, date));
        rv.scrollToPosition(position);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.day_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roundTripPicksDepartThenReturnAndHandsBothBack() {
        FlightMultiDataPickActivity picker = open(true, day(5), day(8));
        tap(picker, day(10));
        // the depart is picked: the screen stays for the return date
        assertFalse(picker.isFinishing());
        tap(picker, day(12));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Date back = (Date) shadowOf(picker).getResultIntent().getSerializableExtra("");
        assertEquals(day(12), DateUtil.DateToStr(back, "yyyy-MM-dd"));
        assertEquals(2, dayCell(picker, day(10)).getStatus());
        assertEquals(3, dayCell(picker, day(11)).getStatus());
        assertEquals(5, dayCell(picker, day(12)).getStatus());
    }

    @Test
    public void daysOutsideTheRangeCannotBePicked() {
        FlightMultiDataPickActivity picker = open(true, day(5), null);
        assertFalse(dayCell(picker, day(-1)).isValid());
        assertTrue(dayCell(picker, day(0)).isValid());
        assertTrue(dayCell(picker, day(89)).isValid());
        assertFalse(dayCell(picker, day(90)).isValid());
        tap(picker, day(10));
        // the return may not be before the depart
        assertFalse(dayCell(picker, day(9)).isValid());
        assertTrue(dayCell(picker, day(10)).isValid());
        assertNull(shadowOf(picker).getResultIntent());
    }

    @Test
    public void oneWayTapReturnsAtOnce() {
        FlightMultiDataPickActivity picker = open(false, day(3), null);
        tap(picker, day(7));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1, dayCell(picker, day(7)).getStatus());
        assertEquals(0, dayCell(picker, day(3)).getStatus());
    }
}
