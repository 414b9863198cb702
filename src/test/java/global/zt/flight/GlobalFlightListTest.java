/*
 * Drives the international flight list pages under Robolectric the way the app reaches them.
 * FlightNavigator builds an intent from a query, the intent is fed to the list activity, and the
 * test clicks views and reads their text. Two tests answer the list's searches by swapping a proxy
 * script context into the static jsContext fields of JsFactory and BaseRuleMethod. The proxy
 * replies to named rule calls with JSON built by group, and the fields are put back in finally.
 * oneWayQuery and city build the search each test starts from; the last test turns it into a round
 * trip and uses the older list activity.
 */
package global.zt.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zt.base.model.FlightAirportModel;
import com.zt.base.uc.CustomerDialog;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.recent.RecentFlightCache;

import global.zt.flight.activity.GlobalFlightDetailActivity;
import global.zt.flight.activity.GlobalFlightListActivity;
import global.zt.flight.flightlist.FlightGroupViewHolder;
import global.zt.flight.activity.GlobalFlightListActivityV2;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalQuerySegment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.flight.adapter.FlightFilterAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The international one-way list, opened as HomeFlightFragment's international search opens it. */
@RunWith(RobolectricTestRunner.class)
public class GlobalFlightListTest {

    static FlightAirportModel city(String code, String name) {
        FlightAirportModel city = new FlightAirportModel();
        city.setCityCode(code);
        city.setCityName(name);
        return city;
    }

    /**
     * Builds a single-segment query with one adult, trip type 0 and current segment 1. The
     * round-trip test adds a second segment and sets type and segment number to 1 and 2.
     */
    static GlobalFlightQuery oneWayQuery() {
        GlobalQuerySegment segment = new GlobalQuerySegment();
        segment.setDepartCity(city("SHA", "上海"));
        segment.setArriveCity(city("TYO", "东京"));
        segment.setDepartDate("2027-01-20");
        segment.setSegmentNo(1);
        List<GlobalQuerySegment> segments = new ArrayList<>();
        segments.add(segment);
        GlobalFlightQuery query = new GlobalFlightQuery();
        query.setAdultCount(1);
        query.setTripType(0);
        query.setTripSegmentNo(1);
        query.setSegmentList(segments);
        return query;
    }

    @Test
    public void navigatorOpensTheListWhichShowsTheRouteOpensTheFilterAndBackLeaves() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FlightNavigator.openGlobalFlightListV2(home, oneWayQuery());
        // The navigator's start is recorded on the home activity's shadow and is replayed into the
        // list activity below.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GlobalFlightListActivityV2.class.getName(), next.getComponent().getClassName());

        GlobalFlightListActivityV2 list = Robolectric.buildActivity(GlobalFlightListActivityV2.class, next).setup().get();
        // Idling runs the work posted to the main looper during setup, before the route text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", ((TextView) list.findViewById(R.id.txtFromStation)).getText().toString());
        assertEquals("东京", ((TextView) list.findViewById(R.id.txtToStation)).getText().toString());
        // the filter button opens the international filter dialog
        list.findViewById(R.id.global_btn_filler).performClick();
        // The newest shown dialog is the one the filter button just opened.
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter instanceof CustomerDialog && filter.isShowing());
        filter.dismiss();
        // back leaves the page
        list.findViewById(R.id.flayBackLayout).performClick();
        assertTrue(list.isFinishing());
    }

    /**
     * Builds one group in the reply shape the list reads: a single flight with airline and number,
     * airports and times, plus a policy with the average price and a route token. The token is R-
     * plus the flight number, so CA925 gives R-CA925, which lets a detail request be matched to
     * its group.
     */
    static JSONObject group(String airline, String no, int price) throws Exception {
        return new JSONObject().put("changeCityList", new JSONArray()).put("policyInfo", new JSONObject().put("avgSalePrice", price).put("routeSearchToken", "R-" + no)).put("flightList", new JSONArray().put(new JSONObject()
                .put("basicInfo", new JSONObject().put("airlineShortName", airline).put("flightNo", no)).put("craftInfo", new JSONObject())
                .put("departAirportInfo", new JSONObject().put("airportShortName", "浦东"))
                .put("arriveAirportInfo", new JSONObject().put("airportShortName", "成田"))
                .put("dateInfo", new JSONObject().put("departDate", "2027-01-20 09:00:00").put("arriveDate", "2027-01-20 12:30:00"))));
    }

    @Test
    public void searchGoesThroughTheListRuleAndTheFilterDialogNarrowsByAirlineAndARowOpensItsDetail() throws Exception {
        List<JSONObject> asked = new ArrayList<>();
        JSONObject reply = new JSONObject().put("productGroupList", new JSONArray()
                .put(group("东航", "MU523", 3200)).put(group("国航", "CA925", 2800)));
        JSContextInterface script = (JSContextInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JSContextInterface.class}, (proxy, method, args) -> {
                    // The list search records its params and answers with the two-group reply; the
                    // detail search records its params and answers with an empty object. Both
                    // reply through the callback in args[2] before callJSMethod returns.
                    if (method.getName().equals("callJSMethod")
                            && "global_flightListSearch".equals(((JSONObject) args[1]).getString("name"))) {
                        asked.add(((JSONObject) args[1]).getJSONObject("params"));
                        ((JSCallback) args[2]).invoke(JSONObject.NULL, reply);
                    } else if (method.getName().equals("callJSMethod")
                            && "global_flightDetailSearch".equals(((JSONObject) args[1]).getString("name"))) {
                        asked.add(((JSONObject) args[1]).getJSONObject("params"));
                        ((JSCallback) args[2]).invoke(JSONObject.NULL, new JSONObject());
                    }
                    // Methods returning long get 1, because a proxy must not return null for a
                    // primitive; all others get null.
                    return method.getReturnType() == long.class ? 1L : null;
                });
        BaseService.getInstance(); // the app's script context, put back at the end
        // Both static fields point at the same stub, so a rule call reaches it whichever of the
        // two holds the context.
        Field[] contexts = {JsFactory.class.getDeclaredField("jsContext"), BaseRuleMethod.class.getDeclaredField("jsContext")};
        Object[] before = new Object[2];
        for (int i = 0; i < 2; i++) {
            contexts[i].setAccessible(true);
            // The prior values are kept in before, by index, for the finally block.
            before[i] = contexts[i].get(null);
            contexts[i].set(null, script);
        }
        Field recent = RecentFlightCache.class.getDeclaredField("recentKeys"); // the tapped group is kept: put back at the end
        recent.setAccessible(true);
        // A copy, so changes made to the live list while the test runs do not alter the snapshot.
        List<?> recentBefore = new ArrayList<>((List<?>) recent.get(null));
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            FlightNavigator.openGlobalFlightListV2(home, oneWayQuery());
            GlobalFlightListActivityV2 list = Robolectric.buildActivity(GlobalFlightListActivityV2.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // asked[0] is the list search; its params must carry the query's arrival city code.
            assertTrue(asked.get(0).toString(), asked.get(0).toString().contains("\"cityCode\":\"TYO\""));
            RecyclerView rows = list.findViewById(R.id.resultRecycleView);
            int shown = rows.getAdapter().getItemCount(); // both groups (and the list's head row)
            assertTrue(shown >= 2);

            list.findViewById(R.id.global_btn_filler).performClick();
            Dialog filter = ShadowDialog.getLatestDialog();
            ((RadioButton) filter.findViewById(R.id.global_rbtn_airline_filter)).setChecked(true);
            ListView airlines = filter.findViewById(R.id.global_filter_list);
            for (int i = 0; i < airlines.getAdapter().getCount(); i++) {
                // Performs a click on the view built for each item whose text matches the second
                // group's airline.
                if ("国航".equals(((FlightFilterAdapter) airlines.getAdapter()).getItemText(i))) {
                    airlines.getAdapter().getView(i, null, airlines).performClick();
                }
            }
            filter.findViewById(R.id.global_txt_ok).performClick();
            // With the other airline filtered out, one row goes: for example, 3 rows (head plus
            // two groups) become 2.
            assertEquals(shown - 1, rows.getAdapter().getItemCount());
            // The filter marker is expected to show once a filter is applied.
            assertEquals(View.VISIBLE, list.findViewById(R.id.global_filter_point).getVisibility());

            // the row left asks its detail (the detail rule, with the group's route token) and opens the detail page
            RecyclerView.Adapter adapter = rows.getAdapter();
            // Holders are created and bound by hand. The first FlightGroupViewHolder, the row left
            // by the filter, is clicked; head or other rows are skipped.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.onCreateViewHolder(rows, adapter.getItemViewType(i));
                if (row instanceof FlightGroupViewHolder) {
                    adapter.onBindViewHolder(row, i);
                    row.itemView.performClick();
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The latest recorded params come from the detail search and carry the remaining
            // group's route token.
            assertTrue(asked.get(asked.size() - 1).toString(), asked.get(asked.size() - 1).toString().contains("\"routeSearchToken\":\"R-CA925\""));
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(GlobalFlightDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertTrue(detail.hasExtra("flightResponse"));
            // Only checks that the detail page can be set up from that intent.
            Robolectric.buildActivity(GlobalFlightDetailActivity.class, detail).setup();
        } finally {
            // Restores the cache and both script fields even if an assertion above fails.
            recent.set(null, new ArrayList<>(recentBefore));
            for (int i = 0; i < 2; i++) {
                contexts[i].set(null, before[i]);
            }
        }
    }

    @Test
    public void theDateStripShowsTheCheapestFareOfAnyListAndAPickedDateMovesTheTitle() throws Exception {
        // a reply with only round-way groups: the other two lists are absent
        JSONObject reply = new JSONObject().put("productGroupList", new JSONArray()
                .put(group("东航", "MU523", 3200)).put(group("国航", "CA925", 2800)));
        // Only the list search is answered here; any other call gets no reply.
        JSContextInterface script = (JSContextInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JSContextInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("callJSMethod")
                            && "global_flightListSearch".equals(((JSONObject) args[1]).getString("name"))) {
                        ((JSCallback) args[2]).invoke(JSONObject.NULL, reply);
                    }
                    return method.getReturnType() == long.class ? 1L : null;
                });
        BaseService.getInstance(); // the app's script context, put back at the end
        Field[] contexts = {JsFactory.class.getDeclaredField("jsContext"), BaseRuleMethod.class.getDeclaredField("jsContext")};
        Object[] before = new Object[2];
        for (int i = 0; i < 2; i++) {
            contexts[i].setAccessible(true);
            before[i] = contexts[i].get(null);
            contexts[i].set(null, script);
        }
        try {
            // The depart date is set ten days after the run's current day, so the query stays in
            // the future whenever the test runs.
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, 10);
            GlobalFlightQuery query = oneWayQuery();
            query.getCurrentSegment().setDepartDate(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            FlightNavigator.openGlobalFlightListV2(home, query);
            GlobalFlightListActivityV2 list = Robolectric.buildActivity(GlobalFlightListActivityV2.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The price strip's own RecyclerView sits inside the date-price scroll layout.
            RecyclerView strip = list.findViewById(R.id.global_date_price_scroll_layout).findViewById(R.id.flight_date_price_recycler_view);
            List<String> prices = new ArrayList<>();
            // Each strip item is created and bound by hand, and its price text is collected.
            for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder item = strip.getAdapter().onCreateViewHolder(strip, strip.getAdapter().getItemViewType(i));
                strip.getAdapter().onBindViewHolder(item, i);
                prices.add(((TextView) item.itemView.findViewById(R.id.flight_text_price)).getText().toString());
            }
            // The strip is expected to show the lower of the two group prices: 2800 rather than
            // 3200.
            assertTrue(prices.toString(), prices.contains("¥2800"));

            // the calendar page answers with another day: the title follows it
            list.findViewById(R.id.flight_date_price_calendar_layout).performClick();
            // Adding two more days makes the answered date twelve days after the run's current
            // day.
            day.add(Calendar.DAY_OF_MONTH, 2);
            // Delivers RESULT_OK, with a Date in currentDate, to the request that the calendar
            // click started.
            shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("currentDate", day.getTime()));
            shadowOf(Looper.getMainLooper()).idle();
            String title = ((TextView) list.findViewById(R.id.txt_title_depart_date)).getText().toString();
            assertTrue(title, title.startsWith(new SimpleDateFormat("MM-dd").format(day.getTime())));
        } finally {
            for (int i = 0; i < 2; i++) {
                contexts[i].set(null, before[i]);
            }
        }
    }

    @Test
    public void openGlobalFlightListShowsTheCurrentSegmentOfARoundTrip() {
        // Turns the one-way query into a round trip whose current segment is the return leg.
        GlobalFlightQuery query = oneWayQuery();
        GlobalQuerySegment back = new GlobalQuerySegment();
        back.setDepartCity(city("TYO", "东京"));
        back.setArriveCity(city("SHA", "上海"));
        back.setDepartDate("2027-01-27");
        back.setSegmentNo(2);
        query.getSegmentList().add(back);
        query.setTripType(1);
        query.setTripSegmentNo(2);

        Activity previous = Robolectric.buildActivity(Activity.class).setup().get();
        // The older navigator entry opens GlobalFlightListActivity, not the V2 page.
        FlightNavigator.openGlobalFlightList(previous, query);
        Intent next = shadowOf(previous).getNextStartedActivity();
        assertEquals(GlobalFlightListActivity.class.getName(), next.getComponent().getClassName());

        GlobalFlightListActivity list = Robolectric.buildActivity(GlobalFlightListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The stations come from segment 2, so the route is the reverse of the one-way tests'
        // route.
        assertEquals("东京", ((TextView) list.findViewById(R.id.txtFromStation)).getText().toString());
        assertEquals("上海", ((TextView) list.findViewById(R.id.txtToStation)).getText().toString());
        assertEquals("返 ：", ((TextView) list.findViewById(R.id.txtReturnTag)).getText().toString());
    }
}
