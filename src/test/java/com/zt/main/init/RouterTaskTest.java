/*
 * Registers the start-up tasks as the application does and runs them, then routes four paths
 * through ZTRouter from a plain activity. Each path must start its own page. The hotel list opens
 * its result page directly, the bus home opens MainActivity with tab and query positions, and
 * login and messages open their own activities.
 */
package com.zt.main.init;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zt.base.activity.CtripLoginCodeActivity;
import com.zt.base.router.ZTRouter;
import com.zt.hotel.activity.HotelQueryResultActivity;
import com.zt.main.entrance.MainActivity;
import com.zt.train.activity.NotifyListActivity;

import ctrip.common.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After the start-up tasks ran, ZTRouter's addresses reach the handlers ZTRouterTask installed. */
@RunWith(RobolectricTestRunner.class)
public class RouterTaskTest {

    @Test
    public void hotelHomeLoginAndMessageAddressesOpenTheirPages() {
        ZTInitTasks.register();
        MainApplication.getInstance().doInitTask();
        // Idling the main looper runs anything the tasks posted to it before routing begins.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The hotel list opens its result page directly, not MainActivity.
        ZTRouter.openURI(activity, "/hotel/querylist");
        Intent hotel = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelQueryResultActivity.class.getName(), hotel.getComponent().getClassName());

        ZTRouter.openURI(activity, "/home/bus");
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("main_tab_select_position", -1));
        // The bus home is query position 2 on tab 0, between flight (1) and hotel (3).
        assertEquals(2, home.getIntExtra("main_query_fragment_select_position", -1));

        ZTRouter.openURI(activity, "/base/login");
        assertEquals(CtripLoginCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ZTRouter.openURI(activity, "/app/message");
        assertEquals(NotifyListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
