/*
 * Robolectric tests reach MonitorActivity the way a monitor push does.
 * TrainPushHelper.onDealWithCustomAction gets a UMessage whose extra has source "monitor", and the
 * screen is built from the intent that call starts. Two tests point BaseAPI.API_HOST at a local
 * HttpServer that answers the cloud rob list path and returns an empty object elsewhere. They also
 * set a signed-in user on LoginManager and restore both host and user in finally. Replies arrive
 * off the main thread, so those tests sleep and idle the main looper in bounded loops.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.umeng.message.entity.UMessage;
import com.zt.train.R;
import com.zt.train.fragment.MonitorListFragment;
import com.zt.train.helper.TrainPushHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * A click on a monitor push opens the stand-alone monitor screen, which hosts the monitor list; a refresh of the list
 * ends also when the cloud rob list request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {

    /**
     * Removes the picker options the add-picker test writes, so later tests do not see them.
     */
    @After
    public void tearDown() {
        com.zt.base.helper.ZTSharePrefs.getInstance().remove("robticket_infos2"); // the prefs object outlives the test
    }

    @Test
    public void monitorPushOpensTheMonitorList() {
        Application app = RuntimeEnvironment.getApplication();
        UMessage push = new UMessage();
        push.extra = new HashMap<>();
        push.extra.put("source", "monitor");
        push.extra.put("key", "m1");
        // The push carries key m1 as well, but only the class of the started activity is checked.
        new TrainPushHelper().onDealWithCustomAction(app, push);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MonitorActivity.class.getName(), started.getComponent().getClassName());

        // Building the activity from the started intent passes it the extras the push handler put
        // there.
        MonitorActivity screen = Robolectric.buildActivity(MonitorActivity.class, started).setup().get();
        // The monitor list fragment sits in the flayContent container and has its list view once
        // setup has run.
        MonitorListFragment list = (MonitorListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.flayContent);
        assertNotNull(list);
        assertNotNull(list.getView().findViewById(R.id.monitor_list_view));
    }

    @Test
    public void addPickerOpensTheMonitorFormOrTheCloudRobGuide() {
        // Two picker options as JSON. The test expects one picker row per entry in this order: the
        // first opens the monitor form and the second opens the cloud rob guide.
        com.zt.base.helper.ZTSharePrefs.getInstance().putString("robticket_infos2", "[{\"describe\":\"Monitor\","
                + "\"button_callback\":\"key_monintor\"},{\"describe\":\"Rob\",\"button_callback\":\"key_cloud_rob\"}]");
        Application app = RuntimeEnvironment.getApplication();
        UMessage push = new UMessage();
        push.extra = new HashMap<>();
        push.extra.put("source", "monitor");
        new TrainPushHelper().onDealWithCustomAction(app, push);
        MonitorActivity screen = Robolectric.buildActivity(MonitorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        android.view.View add = screen.findViewById(R.id.monitor_add);

        add.performClick();
        // The picker dialog's content root holds a container whose children are the option rows.
        android.view.ViewGroup content = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        android.view.ViewGroup items = (android.view.ViewGroup) content.getChildAt(0);
        assertEquals(2, items.getChildCount());
        items.getChildAt(0).performClick();
        assertEquals(MonitorInputActivity.class.getName(), next(screen));

        // The items container found on the first opening is reused, so the test relies on the
        // second click showing the same dialog.
        add.performClick();
        items.getChildAt(1).performClick();
        assertEquals(DGJianLouGuide.class.getName(), next(screen));
    }

    @Test
    public void signedInListShowsTheCloudRobOrdersAndOpensOne() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reports below.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only the cloud rob list path gets an order; any other request gets an empty JSON
            // object.
            byte[] reply = (path.endsWith("GetJLTaskOrderListV1")
                    ? "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"orderInfos\":[{\"orderNumber\":\"J1\",\"fromStationName\":\"A\","
                    + "\"toStationName\":\"B\",\"departDate\":\"2026-12-20\",\"orderDesc\":\"robbing\",\"orderStatus\":\"running\",\"displayable\":true}]}"
                    : "{}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 reply, which differs from its
            // character count for non-ASCII text.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // Saved so the finally block can restore the global host for the tests that follow.
        String host = com.zt.base.api.BaseAPI.API_HOST;
        com.zt.base.api.BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        ctrip.android.login.provider.LoginUserInfoViewModel user = new ctrip.android.login.provider.LoginUserInfoViewModel();
        user.userID = "u1";
        ctrip.android.login.manager.LoginManager.setUserModel(user);
        try {
            // Empties the local monitors, so any rob item found in the list comes from the server
            // reply.
            com.zt.train.monitor.MonitorStore.getInstance().replaceMonitors(new java.util.ArrayList<>());
            Application app = RuntimeEnvironment.getApplication();
            UMessage push = new UMessage();
            push.extra = new HashMap<>();
            push.extra.put("source", "monitor");
            new TrainPushHelper().onDealWithCustomAction(app, push);
            MonitorActivity screen = Robolectric.buildActivity(MonitorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            android.widget.ListView list = ((com.zt.base.refresh.UIListRefreshView) screen.findViewById(R.id.monitor_list_view)).getRefreshListView();
            com.zt.train.adapter.MonitorRobAdapter.MonitorRobItem rob = null;
            // Polls up to 250 times at 20 ms, about five seconds, idling the main looper each
            // round so the response can fill the adapter. The loop stops in the round a rob item
            // is found.
            for (int i = 0; i < 250 && rob == null; i++) {
                Thread.sleep(20);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                for (int j = 0; j < list.getAdapter().getCount(); j++) {
                    if (list.getAdapter().getItem(j) instanceof com.zt.train.adapter.MonitorRobAdapter.MonitorRobItem) {
                        rob = (com.zt.train.adapter.MonitorRobAdapter.MonitorRobItem) list.getAdapter().getItem(j);
                        // Clicks the row built for that item, which should start the order detail
                        // for its order number.
                        list.getAdapter().getView(j, null, list).performClick();
                    }
                }
            }
            assertNotNull(rob);
            assertEquals("A", rob.getFrom());
            android.content.Intent detail = shadowOf(screen).getNextStartedActivity();
            assertEquals(DGOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("J1", detail.getStringExtra("orderNumber"));
        } finally {
            ctrip.android.login.manager.LoginManager.setUserModel(null);
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void refreshStopsWhenTheCloudRobListFails() throws Exception {
        // Counts rob list requests. It is an AtomicInteger because the server handler runs on a
        // server thread while the test thread reads it.
        final java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean robs = exchange.getRequestURI().getPath().endsWith("GetJLTaskOrderListV1");
            // A Failure ack on the rob list is the case the refresh has to survive.
            byte[] reply = (robs ? "{\"ResponseStatus\":{\"Ack\":\"Failure\"}}" : "{}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
            // Counted after the reply is written, so the wait below ends only once a failure reply
            // has been sent.
            if (robs) asked.incrementAndGet();
        });
        server.start();
        String host = com.zt.base.api.BaseAPI.API_HOST;
        com.zt.base.api.BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        ctrip.android.login.provider.LoginUserInfoViewModel user = new ctrip.android.login.provider.LoginUserInfoViewModel();
        user.userID = "u1";
        ctrip.android.login.manager.LoginManager.setUserModel(user);
        try {
            com.zt.train.monitor.MonitorStore.getInstance().replaceMonitors(new java.util.ArrayList<>());
            Application app = RuntimeEnvironment.getApplication();
            UMessage push = new UMessage();
            push.extra = new HashMap<>();
            push.extra.put("source", "monitor");
            new TrainPushHelper().onDealWithCustomAction(app, push);
            MonitorActivity screen = Robolectric.buildActivity(MonitorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            com.zt.base.refresh.PullListView list = ((com.zt.base.refresh.UIListRefreshView) screen.findViewById(R.id.monitor_list_view)).getRefreshListView();
            // The list's adapter is a HeaderViewListAdapter. Position 0 is the pull header, whose
            // top margin shows whether a refresh is showing.
            com.zt.base.refresh.PullViewHeader header = (com.zt.base.refresh.PullViewHeader)
                    ((android.widget.HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
            // Waits for the first rob list request, sent while the screen loads, before starting a
            // refresh of its own.
            for (int i = 0; i < 250 && asked.get() < 1; i++) {
                Thread.sleep(20);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }

            list.startRefresh(); // as a pull does
            // A top margin of 0 means the header is fully shown.
            assertEquals(0, header.getTopMargin());
            // Each round moves the looper clock 20 ms and calls computeScroll so the header
            // animation can advance. A negative margin ends the loop.
            for (int i = 0; i < 250 && header.getTopMargin() >= 0; i++) {
                Thread.sleep(20);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                list.computeScroll();
            }
            assertTrue(header.getTopMargin() < 0); // the header slides back: the refresh ended
        } finally {
            ctrip.android.login.manager.LoginManager.setUserModel(null);
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    /**
     * Returns the class name of the next started activity that is not MainActivity. It fails if
     * nothing more was started.
     */
    private static String next(MonitorActivity screen) {
        android.content.Intent started;
        do { // skips pages opened on the way (none expected besides the target)
            started = shadowOf(screen).getNextStartedActivity();
            assertNotNull(started);
        } while (started.getComponent().getClassName().endsWith("MainActivity"));
        return started.getComponent().getClassName();
    }
}
