/*
 * Opens the date and country pickers the way their callers do and checks what they list and
 * return. The date tests put the page's settings into ZTSharePrefs before opening, and
 * forgetDateSettings removes them afterwards because the prefs are shared across the run. The
 * train test gathers every DayDescriptor from the month adapter into a map keyed by yyyyMMdd,
 * checks the tags and ranges on days at fixed offsets from today, then taps a day's cell in its
 * month view. The country test counts hot and listed rows, filters by typing, and taps the one
 * left.
 */
package com.zt.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.calender.DayDescriptor;
import com.zt.base.calender.MonthDescriptor;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.Country;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The pickers of com.zt.base as their callers open them: the date page (lunar days, the config's day tags, the
 * train ranges: sale period, rob-only days, nothing after) returns the tapped day; the country page lists the
 * hot countries and the assets' country file, filters by pinyin and returns the tapped country.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerScreensTest {

    /**
     * Formats the date offset days from now, in the default time zone, with Locale.CHINA. For
     * example, day(3, "yyyyMMdd") is three days ahead as eight digits, the form the day_info keys
     * and the map below use.
     */
    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /** ZTSharePrefs is one object for the whole run: the date page's settings go with the test. */
    @After
    public void forgetDateSettings() {
        // Only the train test's three keys are removed here. The bus test removes its own
        // bus_period in finally.
        for (String key : new String[]{"train_ticket_period", "day_info", "selectDateTopMessage"}) {
            ZTSharePrefs.getInstance().remove(key);
        }
    }

    @Test
    public void trainDatePageTagsItsRangesAndReturnsTheTappedDay() {
        ZTSharePrefs prefs = ZTSharePrefs.getInstance();
        // With this period the test expects day 9 to be on sale, day 12 to be rob-only and day 25
        // to be out of range, as the asserts below check.
        prefs.putString("train_ticket_period", "10,10,20,58");
        // day_info maps a yyyyMMdd date to its tag, here only the date three days ahead.
        prefs.putString("day_info", "{\"" + day(3, "yyyyMMdd") + "\":\"休\"}");
        prefs.putString("selectDateTopMessage", "{\"train\":\"预售期10天\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the page with the date two days ahead as the current choice, in yyyy-MM-dd form.
        BaseActivityHelper.SwitchDatePickActivity(caller, day(2, "yyyy-MM-dd"));
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(DatePickActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(BaseActivityHelper.DATE_PICK, opened.requestCode);
        DatePickActivity page = Robolectric.buildActivity(DatePickActivity.class, opened.intent).setup().get();
        assertEquals("预售期10天", ((TextView) page.findViewById(R.id.txtTopMessage)).getText().toString());

        ListView months = page.findViewById(R.id.date_pick_listView);
        Map<String, DayDescriptor> days = new HashMap<>();
        Map<String, Integer> monthOf = new HashMap<>();
        // A date can appear in more than one month. containsKey and putIfAbsent keep the first
        // month that lists it, so monthOf and days refer to the same descriptor.
        for (int i = 0; i < months.getAdapter().getCount(); i++) {
            for (DayDescriptor d : ((MonthDescriptor) months.getAdapter().getItem(i)).getmDayDesList()) {
                String key = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(d.getDate());
                if (!days.containsKey(key)) monthOf.put(key, i);
                days.putIfAbsent(key, d);
            }
        }
        // The date passed in comes selected.
        assertTrue(days.get(day(2, "yyyyMMdd")).isSelected());
        assertEquals("休", days.get(day(3, "yyyyMMdd")).getDayInfo());
        DayDescriptor inSale = days.get(day(9, "yyyyMMdd"));
        assertTrue(inSale.isSelectable());
        // A day within the sale period is selectable and shows a non-empty lunar value of its own,
        // not the rob-only label.
        assertFalse(inSale.getChineseValue().isEmpty());
        assertNotEquals("可抢", inSale.getChineseValue());
        DayDescriptor robOnly = days.get(day(12, "yyyyMMdd"));
        assertTrue(robOnly.isSelectable());
        assertEquals("可抢", robOnly.getChineseValue());
        assertFalse(days.get(day(25, "yyyyMMdd")).isSelectable());
        DayDescriptor yesterday = days.get(day(-1, "yyyyMMdd"));
        // Yesterday may not be in any month shown, so it is only checked when present.
        if (yesterday != null) assertFalse(yesterday.isSelectable());

        // Tap the rob-only day in its month view.
        View month = months.getAdapter().getView(monthOf.get(day(12, "yyyyMMdd")), null, months);
        // The month view's first child holds the rows. Rows from index 1 are weeks, and each
        // cell's tag is its DayDescriptor. The identity check finds the rob-only cell only because
        // getView tags cells with the same objects getItem returns.
        ViewGroup rows = (ViewGroup) ((ViewGroup) month).getChildAt(0);
        for (int r = 1; r < rows.getChildCount(); r++) {
            ViewGroup week = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < week.getChildCount(); c++) {
                if (week.getChildAt(c).getTag() == robOnly) week.getChildAt(c).performClick();
            }
        }
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The page returns the tapped day's Date under currentDate, with RESULT_OK.
        assertEquals(robOnly.getDate(), (Date) shadowOf(page).getResultIntent().getSerializableExtra("currentDate"));
    }

    @Test
    public void countryPageListsHotAndAllCountriesFiltersAndReturnsTheTappedOne() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivityHelper.switchToCountrySelectActivity(caller, 7);
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        // The request code passed to the helper comes back unchanged as the result's request code.
        assertEquals(7, opened.requestCode);
        CountrySelectActivity page = Robolectric.buildActivity(CountrySelectActivity.class, opened.intent).setup().get();

        ListView list = page.findViewById(R.id.countryListView);
        // Row 0 is the hot section's header, whose name starts with "-". The first hot country
        // follows it.
        assertEquals("-热门", ((Country) list.getAdapter().getItem(0)).getRegionName());
        assertEquals("中国大陆", ((Country) list.getAdapter().getItem(1)).getRegionName());
        int hot = 0, all = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Country c = (Country) list.getAdapter().getItem(i);
            // Hot rows are counted by their pinyinFirst. Other rows are counted only when their
            // name doesn't start with "-", so section headers aren't counted as countries.
            if ("_热门".equals(c.getPinyinFirst())) hot++;
            else if (!c.getRegionName().startsWith("-")) all++;
        }
        assertEquals(11, hot);
        assertTrue(all > hot);

        ((EditText) page.findViewById(R.id.input_edit_find_country)).setText("ri");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("JP", ((Country) result.getSerializableExtra("country")).getRegionCode());
    }

    @Test
    public void busDatePageWhosePeriodEndsThisMonthShowsThisMonthOnly() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+8")); // the page's own zone
        Calendar today = Calendar.getInstance();
        ZTSharePrefs.getInstance().putString("bus_period",
                String.valueOf(today.getActualMaximum(Calendar.DAY_OF_MONTH) - today.get(Calendar.DAY_OF_MONTH) + 1));
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // Type 1 with today's date. A period ending this month must give exactly one month
            // row.
            BaseActivityHelper.SwitchDatePickActivity(caller, day(0, "yyyy-MM-dd"), 1);
            DatePickActivity page = Robolectric.buildActivity(DatePickActivity.class,
                    shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
            assertEquals(1, ((ListView) page.findViewById(R.id.date_pick_listView)).getAdapter().getCount());
        } finally {
            ZTSharePrefs.getInstance().remove("bus_period");
            java.util.TimeZone.setDefault(zone);
        }
    }
}
