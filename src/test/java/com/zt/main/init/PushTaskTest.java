/*
 * Runs ZTPushTask.init and then taps pushes of four sources in turn against the handler PushAgent
 * returns. Each tap takes one started intent off the application's shadow, so each check reads the
 * page of that tap alone. Home pages open MainActivity on tab 0 with a query position. The flight
 * list opens its result page with the script data, and the monitor push opens MonitorActivity in a
 * new task.
 */
package com.zt.main.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zt.flight.activity.FlightQueryResultActivity;
import com.zt.main.entrance.MainActivity;
import com.zt.train.activity.MonitorActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ZTPushTask installs the push handler family; a tapped push reaches the handler of its source. */
@RunWith(RobolectricTestRunner.class)
public class PushTaskTest {

    /**
     * Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static UMessage push(String... extra) {
        UMessage message = new UMessage();
        message.title = "";
        message.text = "";
        message.custom = "";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < extra.length; i += 2) {
            map.put(extra[i], extra[i + 1]);
        }
        message.extra = map;
        return message;
    }

    private static Intent tap(UMessage message) {
        Application app = RuntimeEnvironment.getApplication();
        // The handler is read from PushAgent after init, so the tap reaches the one ZTPushTask
        // installed.
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, message);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachSourceOpensItsPage() {
        // Installs the handler family before any tap.
        ZTPushTask.INSTANCE.init(RuntimeEnvironment.getApplication());

        Intent hotel = tap(push("source", "HotelHome"));
        assertEquals(MainActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals(0, hotel.getIntExtra("main_tab_select_position", -1));
        // Query position 3 is the hotel query, matching the "home_hotel" child tag in
        // MainBusObjectTest.
        assertEquals(3, hotel.getIntExtra("main_query_fragment_select_position", -1));

        Intent flight = tap(push("source", "flightHome"));
        // "flightHome" also opens MainActivity, with query position 1.
        assertEquals(1, flight.getIntExtra("main_query_fragment_select_position", -1));

        Intent list = tap(push("source", "flightList", "scriptDate", "{\"from\":\"SHA\"}"));
        assertEquals(FlightQueryResultActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("{\"from\":\"SHA\"}", list.getStringExtra("script_data"));

        Intent monitor = tap(push("source", "monitor", "key", "k-1"));
        assertEquals(MonitorActivity.class.getName(), monitor.getComponent().getClassName());
        // The page starts from the application context, so a new task is required.
        assertTrue((monitor.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
