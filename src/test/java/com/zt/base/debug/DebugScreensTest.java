/*
 * Checks the debug entry points in one test. A CRN page's goDebugPage call starts an intent, and
 * that intent is replayed into the debug page. Then every route in the generated debug group is
 * opened as an activity.
 */
package com.zt.base.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$debug;
import com.zt.base.crn.plugin.CRNBridgePlugin;

import ctrip.android.reactnative.CRNBaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug screens: the CRN pages' goDebugPage opens the debug page; each "/debug/..." route's screen opens. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @Test
    public void debugPageOpensFromCrnAndEveryDebugRouteOpens() {
        CRNBaseActivity crn = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();
        new CRNBridgePlugin().goDebugPage(crn, "goDebugPage", null, null);
        // The intent the shadow recorded is popped here, so the debug page is built from exactly
        // what goDebugPage started; a null here means nothing was started.
        Intent next = shadowOf(crn).getNextStartedActivity();
        Activity debug = Robolectric.buildActivity(ZTDebugActivity.class, next).setup().get();
        // Only the first child of android.R.id.content is read, so the state label must be the
        // first view the debug page adds.
        TextView state = (TextView) ((android.view.ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("debug mode off", state.getText().toString());

        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$debug().loadInto(atlas);
        // The count pins the group to six routes, so adding or removing a debug route must change
        // this number.
        assertEquals(6, atlas.size());
        for (RouteMeta route : atlas.values()) {
            Intent open = new Intent(crn, route.getDestination());
            // asSubclass throws ClassCastException if a route points at something other than an
            // Activity; the route path becomes the failure message when a screen finishes during
            // setup.
            Activity screen = Robolectric.buildActivity(route.getDestination().asSubclass(Activity.class), open).setup().get();
            assertFalse(route.getPath(), screen.isFinishing());
        }
    }
}
