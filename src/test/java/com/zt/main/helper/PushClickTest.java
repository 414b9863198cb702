/*
 * Checks how a tapped push is routed. Each test builds a push message from key-value extras and
 * hands it to the click handler that PushAgent holds, as the push SDK would on a tap. It then
 * reads the activity the application started. No init is called here: the handler must already
 * have been installed while the application started.
 */
package com.zt.main.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zt.flight.activity.FlightQueryResultActivity;
import com.zt.train.activity.MonitorActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push tapped by the user reaches the click handler that QPApplication installs in the push SDK. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    /**
     * Extras alternate key, value; an odd count makes extra[i + 1] throw
     * ArrayIndexOutOfBoundsException on the last key.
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
        UmengNotificationClickHandler handler = PushAgent.getInstance(app).getNotificationClickHandler();
        // Custom pushes enter through dealWithCustomAction; pages start from the application
        // context, so the application's shadow records them.
        handler.dealWithCustomAction(app, message);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void monitorPushOpensTheMonitorsInANewTask() {
        // The source here is upper-case "MONITOR", while PushTaskTest uses "monitor"; both reach
        // MonitorActivity.
        Intent first = tap(push("source", "MONITOR", "key", "k-1"));
        assertEquals(MonitorActivity.class.getName(), first.getComponent().getClassName());
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void flightListPushOpensTheFlightResultsWithItsScriptData() {
        Intent intent = tap(push("source", "flightList", "scriptDate", "{\"from\":\"SHA\"}"));
        assertEquals(FlightQueryResultActivity.class.getName(), intent.getComponent().getClassName());
        // The push's scriptDate value is passed on unchanged as script_data.
        assertEquals("{\"from\":\"SHA\"}", intent.getStringExtra("script_data"));
    }
}
