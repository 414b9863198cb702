package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSContext;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.model.Station;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.utils.DateUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.Monitor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The train screens that ask the rule layer (the script engine is absent, so the test records what JSContext hands
 * it and answers through JSContext.send, the engine's way back): the resign page puts a newly picked date into its
 * resign query; the monitor's train list lists the trains found for the monitor; the repair-ticket list shows one
 * row per scheme, fills the row the search reports on, and a tapped row without a last train goes on to the
 * no-ticket page.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainRuleScreensTest {

    private final List<String> toEngine = new ArrayList<>();
    private final Object[] saved = new Object[2];

    private static Field field(Class<?> type) throws Exception {
        Field f = type.getDeclaredField("jsContext");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        BaseService.getInstance();
        saved[0] = field(JsFactory.class).get(null);
        saved[1] = field(BaseService.class.getSuperclass()).get(null);
        JSContextInterface recorder = new JSContext() {
            @Override
            public String evalScript(String jsScript, String url) {
                toEngine.add(jsScript);
                return super.evalScript(jsScript, url);
            }
        };
        field(JsFactory.class).set(null, recorder);
        field(BaseService.class.getSuperclass()).set(null, recorder);
    }

    private JSONArray lastCall(String method) throws Exception {
        JSONArray call = null;
        for (String script : toEngine) {
            if (script.contains(method)) {
                call = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
            }
        }
        assertNotNull(method, call);
        return call;
    }

    private static void answer(JSONArray call, String result) throws Exception {
        JsFactory.jsContext().send("callback", "[" + call.getLong(2) + ",[null," + result + "]]");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        field(JsFactory.class).set(null, saved[0]);
        field(BaseService.class.getSuperclass()).set(null, saved[1]);
    }

    @Test
    public void newDateGoesIntoTheResignQuery() throws Exception {
        Ticket ticket = new Ticket();
        ticket.setData(new JSONObject().put("changeTSable", true).put("train", new JSONObject()
                .put("from_name", "A").put("to_name", "B").put("departure_date", "2026-12-20")));
        ArrayList<Ticket> tickets = new ArrayList<>();
        tickets.add(ticket);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openResign(caller, new Order(), tickets);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(ResigenActivity.class.getName(), started.getComponent().getClassName());
        ResigenActivity page = Robolectric.buildActivity(ResigenActivity.class, started).setup().get();
        assertEquals("12月20日", ((TextView) page.findViewById(R.id.txtFromDate)).getText().toString());

        page.findViewById(R.id.layDateChoose).performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull(picker);
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("currentDate", DateUtil.StrToDate("2026-12-22", "yyyy-MM-dd")));
        assertEquals("12月22日", ((TextView) page.findViewById(R.id.txtFromDate)).getText().toString());

        page.findViewById(R.id.btnQuery).performClick();
        JSONArray call = lastCall("requestResign");
        JsFactory.jsContext().send("callback", "[" + call.getLong(2) + ",[null,{}]]");
        shadowOf(Looper.getMainLooper()).idle();

        Intent result;
        do {
            result = shadowOf(page).getNextStartedActivity();
            assertNotNull(result);
        } while (!QueryResultActivity.class.getName().equals(result.getComponent().getClassName()));
        TrainQuery query = (TrainQuery) result.getSerializableExtra("trainQuery");
        assertTrue(query.isResign());
        assertEquals("2026-12-22", query.getDate());
    }

    @Test
    public void listsTheMonitorsTrains() throws Exception {
        Station from = new Station();
        from.setName("A");
        from.setCode("AAA");
        Station to = new Station();
        to.setName("B");
        to.setCode("BBB");
        Monitor monitor = new Monitor();
        monitor.setMonitorId("m-query-1");
        monitor.setTq(new TrainQuery(from, to, "2026-12-20"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openMonitorQueryResult(caller, monitor);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MonitorQueryResultActivity.class.getName(), started.getComponent().getClassName());
        MonitorQueryResultActivity page = Robolectric.buildActivity(MonitorQueryResultActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray call = lastCall("findTrainsByMonitor");
        assertEquals("m-query-1", call.getJSONObject(1).getJSONObject("params").optString("monitorId"));
        JsFactory.jsContext().send("callback", "[" + call.getLong(2) + ",[null,{\"resultType\":1,\"trains\":["
                + "{\"code\":\"G1\",\"from_name\":\"A\",\"to_name\":\"B\",\"departure_time\":\"08:00\"},{\"code\":\"G3\",\"from_name\":\"A\",\"to_name\":\"B\",\"departure_time\":\"09:30\"}]}]]");
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter rows = ((UIListRefreshView) page.findViewById(R.id.resultListView)).getRefreshListView().getAdapter();
        int trains = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof com.zt.base.model.train6.Train) trains++;
        }
        assertEquals(2, trains);
    }

    @Test
    public void repairListFillsSchemesAndGoesOn() throws Exception {
        Train train = new Train();
        train.setData(new JSONObject().put("code", "K1").put("departure_at", "2026-12-20 08:00:00"));
        ArrayList<StopStation> stops = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openRepairTicketList(caller, new TrainQuery(), train, stops);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(RepairTicketListActivity.class.getName(), started.getComponent().getClassName());
        RepairTicketListActivity page = Robolectric.buildActivity(RepairTicketListActivity.class, started).setup().get();

        answer(lastCall("halfwayQuerys"), "[{\"currentPosition\":0},{\"currentPosition\":1}]");
        ListView rows = page.findViewById(R.id.listOtherPepairTicket);
        assertEquals(2, rows.getAdapter().getCount());
        JSONArray search = lastCall("runHalfwayAll");
        answer(search, "{\"returnType\":\"runQuery\",\"data\":{\"currentPosition\":1}}");
        answer(search, "{\"returnType\":\"queryResult\",\"data\":{\"code\":\"K1\",\"last\":false}}");

        rows.performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        rows.performItemClick(null, 1, 1);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RepairTicketNoTicketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("任意座席", ((Seat) next.getSerializableExtra("seat")).getName());
    }

}
