/*
 * Checks the main module's "mainbushost/..." addresses after ZTBusTask.init has registered its bus
 * objects with the application. Each call is made with a plain activity as caller. The started
 * intent must be MainActivity, carrying the main-tab and query-fragment positions that pick the
 * page shown.
 */
package com.zt.main.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zt.main.entrance.MainActivity;
import com.zt.main.init.ZTBusTask;
import com.zt.train.navigation.TrainNavigator;

import ctrip.android.bus.Bus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The modules' "mainbushost/..." calls, once ZTBusTask has registered the bus objects. */
@RunWith(RobolectricTestRunner.class)
public class MainBusObjectTest {

    @Test
    public void flightAndModuleHomeCallsOpenTheMainScreenOnTheirTabAndQuery() {
        // The handlers the calls below reach are registered here, before any call is made.
        ZTBusTask.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity flightList = Robolectric.buildActivity(Activity.class).setup().get();

        // showFlightHome returns null; its only effect is the activity it starts from the caller.
        assertNull(Bus.callData(flightList, "mainbushost/showFlightHome"));
        Intent flight = shadowOf(flightList).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), flight.getComponent().getClassName());
        assertEquals(0, flight.getIntExtra(TrainNavigator.EXTRA_MAIN_TAB_SELECT_POSITION, -1));
        // Tab 0 with query 1 is the flight query, the same pair that the "flightHome" push in
        // PushTaskTest opens.
        assertEquals(1, flight.getIntExtra(TrainNavigator.EXTRA_MAIN_QUERY_FRAGMENT_POSITION, -1));

        // home tab with the hotel child tag picks the hotel query (3)
        Bus.callData(flightList, "mainbushost/showModuleHome", 0, "home_hotel");
        assertEquals(3, shadowOf(flightList).getNextStartedActivity()
                .getIntExtra(TrainNavigator.EXTRA_MAIN_QUERY_FRAGMENT_POSITION, -1));
    }
}
