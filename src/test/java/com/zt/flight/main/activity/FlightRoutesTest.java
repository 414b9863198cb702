/*
 * Loads the flight group of the ARouter route table into a map and checks that its debug and
 * single-station paths point to DebugFlightSettingActivity and SingleStationSelectedActivity. It
 * then starts each destination through a full Robolectric setup with a plain intent, and the test
 * passes if neither screen throws while starting.
 */
package com.zt.flight.main.activity;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$flight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The flight route table's screens that no page names otherwise (debug settings, single station pick) open from it. */
@RunWith(RobolectricTestRunner.class)
public class FlightRoutesTest {

    @Test
    public void routeTableOpensTheDebugAndSingleStationScreens() {
        Map<String, RouteMeta> atlas = new HashMap<>();
        // loadInto fills the map with each path of the group and its RouteMeta.
        new ARouter$$Group$$flight().loadInto(atlas);
        assertSame(DebugFlightSettingActivity.class, atlas.get("/flight/debug").getDestination());
        assertSame(SingleStationSelectedActivity.class, atlas.get("/flight/flightSingleStationSelect").getDestination());
        for (String path : new String[]{"/flight/debug", "/flight/flightSingleStationSelect"}) {
            // asSubclass throws at once if a destination is not an Activity.
            Class<? extends Activity> screen = atlas.get(path).getDestination().asSubclass(Activity.class);
            Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
        }
    }
}
