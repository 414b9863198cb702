/*
 * Runs one background monitor cycle against a JSContext that records scripts and returns null.
 * Reflection swaps it into the static jsContext fields of JsFactory and of BaseService's
 * superclass. The cycle runs on a worker thread while the test thread idles the main looper and
 * polls the recorded scripts for the findTrainsByMonitor call. The test then answers that call
 * through send("callback", ...) using the id found in it, and checks the monitor status, the
 * stored trains and the posted notification. Every static it changes (both contexts, the server
 * time offset, the local flag and the store's list) is restored in finally.
 */
package com.zt.train.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSContext;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.model.Station;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.PubFun;
import com.zt.train.activity.TrainBookActivity;
import com.zt.train6.model.Monitor;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The background monitor's cycle (what MonitorThreadService and the alarm service run): the engine asks the rule
 * layer for the next running monitor's trains; a found train marks the monitor "found", keeps the train for the
 * list, and posts the "tickets available" notification, whose tap opens the booking page of that train.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorEngineTest {
    /** A day 4 days from today, as the fixed dates here were from the day they were written. */
    private static final String IN_4_DAYS = java.time.LocalDate.now().plusDays(4).toString();

    /**
     * getDeclaredField finds only fields declared on that exact class, not inherited ones, which
     * is why BaseService's context is looked up on its superclass.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void foundTrainMarksTheMonitorAndNotifiesWithItsBookingPage() throws Exception {
        // The worker thread adds to this list while the test thread iterates over it. A
        // copy-on-write list lets the loop iterate a snapshot without a
        // ConcurrentModificationException.
        final List<String> toEngine = new CopyOnWriteArrayList<>();
        // The service singleton is created before the static contexts are read, so the values
        // saved and put back in finally are the ones present once it exists.
        BaseService.getInstance();
        Object[] saved = {field(JsFactory.class, "jsContext").get(null), field(BaseService.class.getSuperclass(), "jsContext").get(null)};
        JSContext recorder = new JSContext() {
            @Override
            public String evalScript(String jsScript, String url) {
                toEngine.add(jsScript);
                return null; // the test answers in place of the rule bundle
            }
        };
        field(JsFactory.class, "jsContext").set(null, recorder);
        field(BaseService.class.getSuperclass(), "jsContext").set(null, recorder);
        // Clearing the engine singleton makes getInstance build a new engine after the recorder is
        // installed.
        field(MonitorEngine.class, "instance").set(null, null); // the engine holds this application's services
        com.zt.base.helper.ZTSharePrefs.getInstance().putString("monitor_on_local_flag", "0"); // every monitor runs locally
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        long offset = PubFun.serverTimeOffset;
        // The offset is chosen so that now plus offset lands at today's noon. For example, at
        // 23:00 the offset is -11 h, which shifts server time back to 12:00.
        PubFun.serverTimeOffset = noon.getTimeInMillis() - System.currentTimeMillis(); // outside the night's quiet hours
        try {
            Station from = new Station();
            from.setName("A");
            Station to = new Station();
            to.setName("B");
            Monitor monitor = new Monitor();
            monitor.setMonitorId("m-run");
            monitor.setTq(new TrainQuery(from, to, IN_4_DAYS));
            monitor.setMonitorLog("");
            monitor.setStatus(Monitor.MonitorStatusRuning);
            MonitorStore.getInstance().replaceMonitors(new ArrayList<>(Arrays.asList(monitor)));

            // The cycle is still waiting when the test sends the answer below, so it must run off
            // the test thread.
            Thread cycle = new Thread(() -> MonitorEngine.getInstance().runMonitorCycle());
            cycle.start();
            String call = null;
            // The loop polls at most 250 times with 20 ms sleeps, roughly 5 s. Each round idles
            // the main looper so work the cycle posted there can run, and the loop stops once a
            // findTrainsByMonitor script is seen.
            for (int i = 0; i < 250 && call == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                for (String script : toEngine) {
                    if (script.contains("findTrainsByMonitor")) call = script;
                }
                Thread.sleep(20);
            }
            assertNotNull(call);
            // Everything from the first '[' to the last ']' of the script is parsed as a JSON
            // array. Element 1 carries the request params with the monitorId, and element 2 is the
            // number the answer must echo.
            JSONArray args = new JSONArray(call.substring(call.indexOf('['), call.lastIndexOf(']') + 1));
            assertEquals("m-run", args.getJSONObject(1).getJSONObject("params").optString("monitorId"));
            // The answer is [id,[null,result]]. The result has resultType 1 and one train, G1 from
            // A to B, matching the monitor's stations.
            JsFactory.jsContext().send("callback", "[" + args.getLong(2) + ",[null,{\"resultType\":1,\"monitorLog\":\"G1 有票\","
                    + "\"trains\":[{\"code\":\"G1\",\"from_name\":\"A\",\"to_name\":\"B\"}]}]]");
            // Idling delivers the callback's posted work on the main thread. The join is capped at
            // 5 s so a cycle that never finishes cannot hang the run.
            shadowOf(Looper.getMainLooper()).idle();
            cycle.join(5000);

            assertEquals(Monitor.MonitorStatusFindTicket, monitor.getStatus());
            assertEquals("G1", MonitorStore.getInstance().getMonitorTrains(monitor).get(0).getCode());
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification's content intent is a PendingIntent, and its saved intent must
            // target the booking page with the found train as the "train" extra.
            Notification notice = shadowOf(notifications).getAllNotifications().get(0);
            Intent book = shadowOf(notice.contentIntent).getSavedIntent();
            assertEquals(TrainBookActivity.class.getName(), book.getComponent().getClassName());
            assertEquals("G1", ((Train) book.getSerializableExtra("train")).getCode());
        } finally {
            PubFun.serverTimeOffset = offset;
            com.zt.base.helper.ZTSharePrefs.getInstance().remove("monitor_on_local_flag");
            // The store is emptied so no monitor left over from this test is picked by another
            // test's cycle.
            MonitorStore.getInstance().replaceMonitors(new ArrayList<>());
            field(JsFactory.class, "jsContext").set(null, saved[0]);
            field(BaseService.class.getSuperclass(), "jsContext").set(null, saved[1]);
        }
    }
}
