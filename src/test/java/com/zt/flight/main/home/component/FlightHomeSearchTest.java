/*
 * Robolectric tests of the flight home's route and search views, driven by real clicks and by
 * Robolectric's record of started activities and injected results. Each test builds a view on a
 * host activity that setUp registers with AppManager and tearDown removes. Views that take a
 * presenter get recorder(), which appends the name of each callback to the shared calls list. The
 * route tests open a picker, read its Intent extras, then feed an answer back through
 * receiveResult and check the view and the saved preferences. The search test seeds
 * SharedPreferences before building the view and reads the FlightQuery handed to the list
 * activity.
 */
package com.zt.flight.main.home.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.galmera.flight.model.FlightQuery;
import com.google.android.material.tabs.TabLayout;

import com.zt.base.AppManager;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.main.activity.FlightMultiDataPickActivity;
import com.zt.flight.main.activity.FlightStationSelectActivity;
import com.zt.flight.main.home.mvp.FlightHomeContract2;
import com.zt.flight.model.FlightLowestPriceQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The flight home's search block: the route views open the station picker and the date picker with the chosen
 * cities and dates (through ActivityIntentBuilder) and take their answers back; the search opens the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightHomeSearchTest {

    private Activity host;
    /**
     * Filled by the recorder presenter and read by the asserts; JUnit's new instance per test
     * method keeps it empty at the start of each test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(host);
    }

    @After
    public void tearDown() throws InterruptedException {
        // The host is removed from the shared registry so the next test starts with only its own
        // activity.
        AppManager.getAppManager().popActivity(host);
        Thread.sleep(600); // the double-click guard is static: leave the next test's first click unguarded
    }

    @Test
    public void singleRouteOpensPickersWithChosenCitiesAndTakesTheirAnswers() {
        FlightHomeSingleRouteView view = new FlightHomeSingleRouteView(host);
        view.setPresenter(recorder());
        view.setRoute(city("SHA", "上海"), city("BJS", "北京"));
        view.setFromDate(DateUtil.strToCalendar("2027-01-10"));
        // A null return date leaves this a one-way route; the date picker is later expected to get
        // isRoundTrip false.
        view.setReturnDate(null);
        // The setup calls are expected to have told the presenter about the city change.
        assertTrue(calls.contains("cityChanged"));

        // Tapping the depart layout starts the station picker with both current cities and
        // isChooseFromStation true, marking the depart side as the one being picked.
        click(view, R.id.flight_base_city_pick_depart_layout);
        Intent stationPick = shadowOf(host).getNextStartedActivity();
        assertEquals(FlightStationSelectActivity.class.getName(), stationPick.getComponent().getClassName());
        assertEquals("SHA", ((FlightAirportModel) stationPick.getSerializableExtra("fromStation")).getCityCode());
        assertEquals("BJS", ((FlightAirportModel) stationPick.getSerializableExtra("toStation")).getCityCode());
        assertTrue(stationPick.getBooleanExtra("isChooseFromStation", false));
        // The answer changes the depart city to CAN and keeps BJS; receiveResult delivers it as
        // though the picker had finished with RESULT_OK.
        Intent picked = new Intent().putExtra("fromStation", city("CAN", "广州")).putExtra("toStation", city("BJS", "北京"));
        shadowOf(host).receiveResult(stationPick, Activity.RESULT_OK, picked);
        assertEquals("CAN", view.getDepartCity().getCityCode());
        // The chosen depart city is both shown by the view and saved under
        // lastSearchFlightStationDepart.
        assertEquals("CAN", ((FlightAirportModel) SharedPreferencesHelper.getObject("lastSearchFlightStationDepart")).getCityCode());

        // The date picker is opened from the first view that the fromGroup constraint group
        // references.
        clickGroup(view, R.id.fromGroup);
        Intent datePick = shadowOf(host).getNextStartedActivity();
        assertEquals(FlightMultiDataPickActivity.class.getName(), datePick.getComponent().getClassName());
        // startDate carries the depart date as yyyy-MM-dd.
        assertEquals("2027-01-10", datePick.getStringExtra("startDate"));
        assertFalse(datePick.getBooleanExtra("isRoundTrip", true));
        FlightLowestPriceQuery query = (FlightLowestPriceQuery) datePick.getSerializableExtra("lowestPriceQuery");
        // The lowest-price query already uses CAN, so the station answer above is applied before
        // the date picker opens.
        assertEquals("CAN", query.getDepartCityCode());
        assertEquals("BJS", query.getArriveCityCode());
        // The picker answers with a Date under startDate; the view must show the 12th, and the
        // presenter gets the pre_select_single_date action and onDatePicked.
        shadowOf(host).receiveResult(datePick, Activity.RESULT_OK,
                new Intent().putExtra("startDate", DateUtil.strToCalendar("2027-01-12").getTime()));
        assertEquals("2027-01-12", view.getFromDatePickString());
        assertTrue(calls.contains("action:pre_select_single_date"));
        assertTrue(calls.contains("datePicked"));
    }

    @Test
    public void multiRouteMovesSecondLegTwoDaysAfterALaterFirstLeg() {
        FlightHomeMultiRouteView view = new FlightHomeMultiRouteView(host);
        view.setPresenter(recorder());
        // Leg 0 flies SHA to BJS on the 10th and leg 1 flies back BJS to SHA on the 11th; this
        // pair is expected to count as a round trip.
        view.setRoute0(city("SHA", "上海"), city("BJS", "北京"));
        view.setRoute1(city("BJS", "北京"), city("SHA", "上海"));
        view.setFromDate0(DateUtil.strToCalendar("2027-01-10"));
        view.setFromDate1(DateUtil.strToCalendar("2027-01-11"));
        assertTrue(view.isRoundTrip());

        View leg0 = view.findViewById(R.id.flight_home_multi_date_pick_0);
        // The picker for leg 0 is opened from inside that leg's own date view, found by its id.
        clickGroup(leg0, R.id.fromGroup);
        Intent datePick = shadowOf(host).getNextStartedActivity();
        assertEquals("2027-01-10", datePick.getStringExtra("startDate"));
        shadowOf(host).receiveResult(datePick, Activity.RESULT_OK,
                new Intent().putExtra("startDate", DateUtil.strToCalendar("2027-01-15").getTime()));
        // Leg 0 moves to the 15th, after leg 1's 11th, so leg 1 is pushed to 15 + 2 = the 17th and
        // the presenter hears onDateChanged.
        assertEquals("2027-01-15", view.getFromDatePickString0());
        assertEquals("2027-01-17", view.getFromDatePickString1());
        assertTrue(calls.contains("dateChanged"));

        // the second leg's picker rules out days before the first leg
        clickGroup(view.findViewById(R.id.flight_home_multi_date_pick_1), R.id.fromGroup);
        assertEquals("2027-01-15", shadowOf(host).getNextStartedActivity().getStringExtra("invalidDate"));
    }

    @Test
    public void searchOpensTheListOfTheRestoredRouteOneWayThenRoundTrip() {
        // Everything here is set before the view is constructed, since the test expects the view
        // to restore the route and dates from these saved values.
        host.setTheme(R.style.AppTheme);
        SharedPreferencesHelper.setObject("lastSearchFlightStationDepart", city("SHA", "上海"));
        SharedPreferencesHelper.setObject("lastSearchFlightStationArrive", city("BJS", "北京"));
        // The depart date is ten days on; a return time of 0 is saved too, and the round-trip
        // search below still expects depart + 2 days.
        SharedPreferencesHelper.setLong("flightSelectTime", day(10).getTimeInMillis());
        SharedPreferencesHelper.setLong("flightReturnSelectTime", 0L);
        FlightHomeSearchView view = new FlightHomeSearchView(host);

        // Tapping the business layout is what makes the query's business flag true below.
        click(view, R.id.layout_home_flight_business);
        click(view, R.id.btnSearch);
        // The one-way search opens the single-trip list with the FlightQuery under the query
        // extra.
        Intent oneWay = shadowOf(host).getNextStartedActivity();
        assertEquals("com.galmera.flight.activity.FlightSingleTripListActivity", oneWay.getComponent().getClassName());
        FlightQuery query = (FlightQuery) oneWay.getSerializableExtra("query");
        assertEquals("SHA", query.getDepartCityCode());
        assertEquals("BJS", query.getArriveCityCode());
        assertEquals(DateUtil.formatDate(day(10)), query.getDepartDate());
        assertTrue(query.isBusiness());
        assertFalse(query.isRoundTrip());

        // round trip: the return date starts two days after the depart date
        ((TabLayout) view.findViewById(R.id.flight_home_tab)).getTabAt(1).select();
        click(view, R.id.btnSearch);
        // With the second tab selected, the same button opens the round-trip list; its next depart
        // date is day 10 + 2 = day 12.
        Intent round = shadowOf(host).getNextStartedActivity();
        assertEquals("com.galmera.flight.activity.FlightRoundTripListActivity", round.getComponent().getClassName());
        query = (FlightQuery) round.getSerializableExtra("query");
        assertTrue(query.isRoundTrip());
        assertEquals(DateUtil.formatDate(day(12)), query.getNextDepartDate());
    }

    /**
     * Today plus offset days from DateUtil's current calendar, keeping the current time of day; a
     * negative offset goes back.
     */
    private static Calendar day(int offset) {
        Calendar calendar = DateUtil.getCurrentCalendar();
        calendar.add(Calendar.DATE, offset);
        return calendar;
    }

    /**
     * Only the city code and name are set, which is all the picker extras and FlightQuery codes
     * checked here read.
     */
    private static FlightAirportModel city(String code, String name) {
        FlightAirportModel model = new FlightAirportModel();
        model.setCityCode(code);
        model.setCityName(name);
        return model;
    }

    /**
     * Each click first waits, then idles the main looper so work the click posts to the main
     * thread has run before the asserts.
     */
    private static void click(View root, int id) {
        try {
            Thread.sleep(600); // past the views' double-click guard (PubFun.isFastDoubleClick reads the wall clock)
        } catch (InterruptedException ignored) {
        }
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The click goes to the group's first referenced view id, looked up under the same root,
     * rather than to the Group itself.
     */
    private static void clickGroup(View root, int groupId) {
        Group group = root.findViewById(groupId);
        click(root, group.getReferencedIds()[0]);
    }

    /**
     * Only the callbacks that report a change record a name; the init and switch methods do
     * nothing here.
     */
    private FlightHomeContract2.Presenter recorder() {
        return new FlightHomeContract2.Presenter() {
            @Override public void initRouteData() { }
            @Override public void initSearchData() { }
            @Override public void onCityChanged() { calls.add("cityChanged"); }
            @Override public void onRouteChanged() { calls.add("routeChanged"); }
            @Override public void onReturnDateChanged(Calendar calendar) { calls.add("returnDate"); }
            @Override public void onDatePicked() { calls.add("datePicked"); }
            @Override public void onDateChanged() { calls.add("dateChanged"); }
            @Override public void handleAction(String actionCode) { calls.add("action:" + actionCode); }
            @Override public void switchToOneWay(FlightAirportModel d, FlightAirportModel a, Calendar c) { }
            @Override public void switchToRoundTrip(FlightAirportModel d, FlightAirportModel a, Calendar c) { }
            @Override public void switchToMultiRoute(FlightAirportModel d, FlightAirportModel a, Calendar c) { }
        };
    }
}
