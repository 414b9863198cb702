/*
 * Checks that the traffic monitor writes a traffic log entry for page views once its stored config
 * turns it on. The config JSON goes into shared preferences before load() reads it. Page-view
 * events are then fed in repeatedly until ShadowLog holds a matching message.
 */
package ctrip.android.service.mobileconfig;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ctrip.ubt.mobile.UBTBusinessManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The traffic monitor: when its config is on, each page view logs the traffic used on the page before. */
@RunWith(RobolectricTestRunner.class)
public class TrafficMonitorTest {

    /**
     * Scans every captured log message for the traffic log key and stops at the first match.
     */
    private static boolean trafficLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("o_app_traffic_log")) return true;
        }
        return false;
    }

    @Test
    public void pageViewsLogTrafficOnceTheConfigTurnsItOn() throws Exception {
        // commit writes synchronously, so the config is in place before load runs on the next
        // line.
        RuntimeEnvironment.getApplication().getSharedPreferences("ctrip_mobile_config", Context.MODE_PRIVATE).edit()
                .putString("CTCtripTrafficMonitorConfig", "{\"startMonitor\":true,\"duration\":600000}").commit();
        TrafficMonitorUtil.Companion.load();
        // At most 50 rounds of 100 ms; each round sends one "pv" event naming a previous page and
        // then idles the main looper.
        for (int i = 0; i < 50 && !trafficLogged(); i++) {
            UBTBusinessManager.getInstance().onExtraKeyData("pv", Collections.singletonMap("__ubt_pre_pageID", "10320"));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(trafficLogged());
    }
}
