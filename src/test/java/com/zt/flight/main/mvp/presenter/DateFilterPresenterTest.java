/*
 * Robolectric tests of DateFilterPresenter, each built with a callback that receives the confirmed
 * dates and weeks lists. The first test checks getPeriods against today and the last bookable day,
 * taken from flight_period. The second toggles periods and weeks out of order, confirms and checks
 * what the callback got, then clears and confirms again.
 */
package com.zt.flight.main.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zt.base.config.ZTConfig;
import com.zt.base.utils.DateUtil;
import com.zt.flight.main.model.FlightDateFuzzySearchWeek;
import com.zt.flight.main.model.FlightSpecialFilterDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The home feed's date filter offers month periods that join without gap from today to the last bookable day, and
 * hands the picks over in the order offered (a second tap takes a pick back; clear drops all).
 */
@RunWith(RobolectricTestRunner.class)
public class DateFilterPresenterTest {

    @Test
    public void periodsCoverTheBookableDaysMonthByMonth() {
        // The callback is ignored here; only getPeriods is checked.
        DateFilterPresenter presenter = new DateFilterPresenter((dates, weeks) -> { });
        List<FlightSpecialFilterDate> periods = presenter.getPeriods();
        Calendar last = DateUtil.getCurrentCalendar();
        // flight_period defaults to 90 days counting today, so the last bookable day is today +
        // 89.
        last.add(Calendar.DATE, ZTConfig.getInt("flight_period", 90) - 1);

        assertEquals(DateUtil.formatDate(DateUtil.getCurrentCalendar(), "yyyy-MM-dd"), periods.get(0).getBeginDate());
        assertEquals(DateUtil.formatDate(last, "yyyy-MM-dd"), periods.get(periods.size() - 1).getEndDate());
        // Every period lies inside one month, and each period after the first starts on day 1, the
        // day after the previous one ends.
        for (int i = 0; i < periods.size(); i++) {
            Calendar begin = DateUtil.strToCalendar(periods.get(i).getBeginDate(), "yyyy-MM-dd");
            Calendar end = DateUtil.strToCalendar(periods.get(i).getEndDate(), "yyyy-MM-dd");
            assertEquals(begin.get(Calendar.MONTH), end.get(Calendar.MONTH));
            if (i > 0) {
                Calendar previousEnd = DateUtil.strToCalendar(periods.get(i - 1).getEndDate(), "yyyy-MM-dd");
                previousEnd.add(Calendar.DATE, 1);
                assertEquals(DateUtil.formatDate(previousEnd, "yyyy-MM-dd"), periods.get(i).getBeginDate());
                assertEquals(1, begin.get(Calendar.DAY_OF_MONTH));
            }
        }
    }

    @Test
    public void picksAreHandedOverInOfferedOrder() {
        List<List<?>> handed = new ArrayList<>();
        DateFilterPresenter presenter = new DateFilterPresenter((dates, weeks) -> {
            handed.add(dates);
            handed.add(weeks);
        });
        List<FlightSpecialFilterDate> periods = presenter.getPeriods();
        List<FlightDateFuzzySearchWeek> weeks = presenter.getWeeks();
        // Picks are period 1 then period 0, and weeks 6, 4 and 0, then week 4 again, which takes
        // it back and leaves weeks 6 and 0.
        presenter.togglePeriod(periods.get(1));
        presenter.togglePeriod(periods.get(0));
        presenter.toggleWeek(weeks.get(6));
        presenter.toggleWeek(weeks.get(4));
        presenter.toggleWeek(weeks.get(0));
        presenter.toggleWeek(weeks.get(4));
        presenter.confirm();

        // The periods are handed over as 0 then 1, the offered order, not the tap order.
        assertEquals(periods.subList(0, 2), handed.get(0));
        List<Integer> weekdays = new ArrayList<>();
        for (Object week : handed.get(1)) weekdays.add(((FlightDateFuzzySearchWeek) week).getWeekInteger());
        // Weeks at offered positions 0 and 6 carry weekday numbers 1 and 7.
        assertEquals(List.of(1, 7), weekdays);

        presenter.clear();
        presenter.confirm();
        // Each confirm adds two entries to handed, so the third and fourth come from the confirm
        // after clear, and both are empty.
        assertTrue(handed.get(2).isEmpty() && handed.get(3).isEmpty());
    }
}
