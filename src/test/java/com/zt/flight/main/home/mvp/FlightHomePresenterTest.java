/*
 * Robolectric tests of the home search presenter's date and route rules, run against a
 * RecordingView that appends each fill call to updates as an Object array holding a kind label and
 * then its arguments. Each test seeds SharedPreferences, calls one presenter entry point and reads
 * the last recorded fill through last(). Dates are compared as formatted days, so the time of day
 * does not matter.
 */
package com.zt.flight.main.home.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The home search presenter's date rules (as the Java flight home's) and the multi-trip's second leg. */
@RunWith(RobolectricTestRunner.class)
public class FlightHomePresenterTest {

    private final List<Object[]> updates = new ArrayList<>();
    /**
     * Built per test instance with its own RecordingView, so updates starts empty in each test.
     */
    private final FlightHomePresenter presenter = new FlightHomePresenter(new RecordingView());

    @Test
    public void departDateIsTheSavedOneUnlessPastThenTomorrow() {
        Calendar inAWeek = day(7);
        SharedPreferencesHelper.setLong("flightSelectTime", inAWeek.getTimeInMillis());
        presenter.initSearchData();
        // Index 1 is the date the presenter filled in; a saved day a week on comes back unchanged.
        assertEquals(DateUtil.formatDate(inAWeek), DateUtil.formatDate((Calendar) last()[1]));

        SharedPreferencesHelper.setLong("flightSelectTime", day(-3).getTimeInMillis());
        presenter.initSearchData();
        // A saved day three days back is past, so the presenter falls back to day(1), tomorrow.
        assertEquals(DateUtil.formatDate(day(1)), DateUtil.formatDate((Calendar) last()[1]));
    }

    @Test
    public void departDateChosenForTodayStaysTodayLaterThatDay() {
        // the date picker saves the chosen day at its start
        Calendar today = DateUtil.DateToCal(com.zt.base.utils.PubFun.getServerTime(), "yyyy-MM-dd");
        SharedPreferencesHelper.setLong("flightSelectTime", today.getTimeInMillis());
        presenter.initSearchData();
        assertEquals(DateUtil.formatDate(today), DateUtil.formatDate((Calendar) last()[1]));
    }

    @Test
    public void returnDateIsTheSavedLaterOneElseTwoDaysOnCappedAtTheLastBookableDay() {
        FlightAirportModel sha = new FlightAirportModel();
        FlightAirportModel bjs = new FlightAirportModel();
        SharedPreferencesHelper.setLong("flightReturnSelectTime", day(12).getTimeInMillis());
        presenter.switchToRoundTrip(sha, bjs, day(10));
        // Index 4 of the round record is the return date; the saved day 12 is after the depart day
        // 10, so it is kept.
        assertEquals(DateUtil.formatDate(day(12)), DateUtil.formatDate((Calendar) last()[4]));

        presenter.switchToRoundTrip(sha, bjs, day(20));
        // Depart day 20 is after the saved day 12, so the return falls back to 20 + 2 = day 22.
        assertEquals(DateUtil.formatDate(day(22)), DateUtil.formatDate((Calendar) last()[4]));

        presenter.switchToRoundTrip(sha, bjs, day(89));
        // For depart day 89, day 91 would pass the last bookable day, so the return is capped at
        // day 89.
        assertEquals(DateUtil.formatDate(day(89)), DateUtil.formatDate((Calendar) last()[4]));
    }

    @Test
    public void secondLegOfAMultiTripLeavesFromTheFirstLegsArrival() {
        FlightAirportModel sha = new FlightAirportModel();
        FlightAirportModel bjs = new FlightAirportModel();
        FlightAirportModel can = new FlightAirportModel();
        can.setCityCode("CAN");
        SharedPreferencesHelper.setObject("flight_multi_route_arrive_city_1", can);
        // The second leg's saved arrival is CAN, while its saved date is 0, so the presenter must
        // choose that leg's date itself.
        SharedPreferencesHelper.setLong("flight_multi_date_1", 0L);
        presenter.switchToMultiRoute(sha, bjs, day(5));
        Object[] multi = last();
        // The second leg departs from the very object passed as the first leg's arrival, keeps the
        // saved CAN arrival, and leaves two days after the first leg: 5 + 2 = day 7.
        assertSame(bjs, multi[4]);
        assertEquals("CAN", ((FlightAirportModel) multi[5]).getCityCode());
        assertEquals(DateUtil.formatDate(day(7)), DateUtil.formatDate((Calendar) multi[6]));
    }

    private static Calendar day(int offset) {
        Calendar calendar = DateUtil.getCurrentCalendar();
        calendar.add(Calendar.DATE, offset);
        return calendar;
    }

    /** The last fill call other than updateUI. */
    private Object[] last() {
        // Throws IndexOutOfBoundsException if no fill call has been recorded yet.
        return updates.get(updates.size() - 1);
    }

    /**
     * An inner class so it can append to the test's updates list; preloadWithAction, updateUI and
     * updateTopSearchView record nothing.
     */
    private class RecordingView implements FlightHomeContract2.View {
        @Override public void preloadWithAction(String actionCode) { }
        @Override public void updateUI() { }
        @Override public void updateRoute(FlightAirportModel d, FlightAirportModel a) { updates.add(new Object[]{"route", d, a}); }
        @Override public void updateFromDate(Calendar fromDate) { updates.add(new Object[]{"from", fromDate}); }
        @Override public void updateTopSearchView() { }
        @Override public void updateRouteAndDate(FlightAirportModel d, FlightAirportModel a, Calendar f) { updates.add(new Object[]{"oneWay", d, a, f}); }
        @Override public void updateRoundTrip(FlightAirportModel d, FlightAirportModel a, Calendar f, Calendar r) {
            updates.add(new Object[]{"round", d, a, f, r});
        }
        @Override public void updateMultiRoute(FlightAirportModel d0, FlightAirportModel a0, Calendar f0,
                                               FlightAirportModel d1, FlightAirportModel a1, Calendar f1) {
            updates.add(new Object[]{"multi", d0, a0, f0, d1, a1, f1});
        }
    }
}
