/*
 * Replaces the app's script context with a proxy that records order list calls and answers them
 * with two fixed orders. It then opens the order list through BusObjectHelp, first signed out and
 * then signed in. Signed in, it waits for the first page call, checks the title bar height and row
 * layout, and clicks rows to see which detail page each order opens. Two more tests recreate the
 * page and count its list fragments, and bind two orders into one reused row view. After each test
 * the script context is restored and the user is signed out.
 */
package com.zt.flight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.BusObjectHelp;
import com.zt.flight.R;
import com.zt.flight.activity.FlightOrderDetailActivity;
import com.zt.flight.activity.FlightOrderListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import global.zt.flight.activity.GlobalFlightOrderDetailActivity;

/** The flight order list (BusObjectHelp.goFlightOrderList): signed out the login prompt; signed in the orders from the script, laid out below the 48dp title bar, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderListTest {

    /**
     * Payloads of each flight_getOrderList call, in call order.
     */
    private final List<JSONObject> calls = new ArrayList<>();

    @Before
    public void installScript() throws Exception {
        // Two orders, F1 domestic and G2 flagged international, so a click on each leads to a
        // different detail page.
        JSONArray orders = new JSONArray()
                .put(new JSONObject().put("orderNumber", "F1").put("orderState", "已出票").put("arrivalCityName", "北京"))
                .put(new JSONObject().put("orderNumber", "G2").put("orderState", "已出票").put("arrivalCityName", "东京").put("international", true));
        // A dynamic proxy stands in for the script interface. Only callJSMethod is answered; every
        // other method returns a neutral value.
        JSContextInterface script = (JSContextInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JSContextInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("callJSMethod")) {
                        // args[1] is the payload holding the script method name, and args[2], when
                        // not null, is the callback that receives an error and a result.
                        JSONObject payload = (JSONObject) args[1];
                        if ("flight_getOrderList".equals(payload.getString("name"))) {
                            calls.add(payload);
                        }
                        // The callback gets JSONObject.NULL as the error and the orders array as
                        // the result, so the page has two rows to show.
                        if ("flight_getOrderList".equals(payload.getString("name")) && args[2] != null) {
                            ((JSCallback) args[2]).invoke(JSONObject.NULL, orders);
                        }
                        // Returns the number of recorded calls as a long.
                        return (long) calls.size();
                    }
                    // Methods returning primitive long get 0L, because returning null for them
                    // would throw on unboxing.
                    return method.getReturnType() == long.class ? 0L : null;
                });
        com.ixvefen.jsc.BaseService.getInstance(); // the app's script context, put back after the test
        // JsFactory and BaseRuleMethod each hold a static jsContext. Both are saved and replaced,
        // so calls through either one reach the proxy.
        Field factory = JsFactory.class.getDeclaredField("jsContext");
        factory.setAccessible(true);
        scriptBefore[0] = factory.get(null);
        factory.set(null, script);
        Field rules = BaseRuleMethod.class.getDeclaredField("jsContext");
        rules.setAccessible(true);
        scriptBefore[1] = rules.get(null);
        rules.set(null, script);
    }

    private final Object[] scriptBefore = new Object[2];

    /**
     * Puts both static fields back so later tests use the app's script context again.
     */
    @org.junit.After
    public void restoreScript() throws Exception {
        Field factory = JsFactory.class.getDeclaredField("jsContext");
        factory.setAccessible(true);
        factory.set(null, scriptBefore[0]);
        Field rules = BaseRuleMethod.class.getDeclaredField("jsContext");
        rules.setAccessible(true);
        rules.set(null, scriptBefore[1]);
    }

    @After
    public void signOut() {
        // Clears the user model set in the first test, so every test starts signed out.
        LoginManager.setUserModel(null);
    }

    /**
     * The helper starts an intent from a host activity, which is checked to target
     * FlightOrderListActivity. The page is then built from that intent and the main looper idled
     * so posted work runs.
     */
    private FlightOrderListActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BusObjectHelp.goFlightOrderList(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FlightOrderListActivity.class.getName(), intent.getComponent().getClassName());
        FlightOrderListActivity page = Robolectric.buildActivity(FlightOrderListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void signedOutSeesLoginPromptSignedInSeesOrdersThatOpenTheirDetail() throws Exception {
        FlightOrderListActivity signedOut = open();
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.layNoLogin).getVisibility());
        // Signed out, the page makes no order list call.
        assertTrue(calls.isEmpty());

        // With a user model set, the next open() builds a fresh page that asks the script for
        // orders.
        LoginManager.setUserModel(new LoginUserInfoViewModel());
        FlightOrderListActivity page = open();
        // Idles the main looper for 100ms per round, up to 100 rounds, until the first order call
        // is recorded.
        for (int i = 0; i < 100 && calls.isEmpty(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The latest call asks for pageIndex 0, the first page.
        assertEquals(0, calls.get(calls.size() - 1).getJSONObject("params").getInt("pageIndex"));
        ListView list = ((com.zt.base.refresh.UIListRefreshView) page.findViewById(R.id.listOrder)).getRefreshListView();
        shadowOf(Looper.getMainLooper()).idle();
        // the title bar keeps its 48dp, so the list below it is laid out with its order rows
        assertEquals(48 * page.getResources().getDisplayMetrics().density, page.findViewById(R.id.titleBarView).getHeight(), 0.5);
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 1 && list.getChildAt(1).getHeight() > 0);
        // positions as the list hands them, after its pull header row
        list.getOnItemClickListener().onItemClick(list, null, 1, 1);
        Intent domestic = shadowOf(page).getNextStartedActivity();
        assertEquals(FlightOrderDetailActivity.class.getName(), domestic.getComponent().getClassName());
        assertEquals("F1", domestic.getStringExtra("orderNumber"));
        // Position 2 is G2, flagged international, so it opens the global detail page.
        list.getOnItemClickListener().onItemClick(list, null, 2, 2);
        Intent global = shadowOf(page).getNextStartedActivity();
        assertEquals(GlobalFlightOrderDetailActivity.class.getName(), global.getComponent().getClassName());
        // the footer row after the last order opens nothing
        list.getOnItemClickListener().onItemClick(list, null, 3, 3);
        // The footer position starts no activity, so the next started intent is null.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aRecreatedListShowsOneListFragment() {
        org.robolectric.android.controller.ActivityController<FlightOrderListActivity> page =
                Robolectric.buildActivity(FlightOrderListActivity.class).setup();
        // Recreating can restore a fragment from saved state, and the container must still hold
        // exactly one child afterwards.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((android.view.ViewGroup) page.get().findViewById(R.id.flayOrderList)).getChildCount());
    }

    /**
     * An order with the given type, price and pay flag, and two legs arriving in two cities at the
     * same departure time.
     */
    private static com.zt.flight.model.FlightOrderListModel order(int type, double price, boolean pay) {
        com.zt.flight.model.FlightOrderListModel order = new com.zt.flight.model.FlightOrderListModel();
        order.setOrderType(type);
        order.setOrderPrice(price);
        order.setPayFlag(pay);
        List<com.zt.flight.model.FlightSegmentModel> legs = new ArrayList<>();
        for (String city : new String[]{"北京", "广州"}) {
            com.zt.flight.model.FlightSegmentModel leg = new com.zt.flight.model.FlightSegmentModel();
            leg.setArriveCityName(city);
            leg.setDepartDateTime("2027-01-20 08:00:00");
            legs.add(leg);
        }
        order.setFlightSegments(legs);
        return order;
    }

    @Test
    public void aReusedRowShowsItsOwnMultiTripPriceAndNoEmptyButtonBar() {
        Activity page = Robolectric.buildActivity(FlightOrderListActivity.class).setup().get();
        com.zt.flight.adapter.FlightOrderListAdapter adapter = new com.zt.flight.adapter.FlightOrderListAdapter(page);
        List<com.zt.flight.model.FlightOrderListModel> orders = new ArrayList<>();
        orders.add(order(2, 1000, true));
        orders.add(order(3, 800, false));
        adapter.setOrders(orders);
        // The row built for position 0 is passed back as convertView for position 1, so the second
        // bind must reset every view the first one set.
        View row = adapter.getView(0, null, null);
        row = adapter.getView(1, row, null);
        // The second order's 800 shows rather than the first order's 1000, and its bottom button
        // bar is gone.
        assertEquals("¥800", ((android.widget.TextView) row.findViewById(R.id.txtPrice)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.layBtnBottom).getVisibility());
    }
}
