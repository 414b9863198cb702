/*
 * Merges the group tables of the two route roots into one map, loads every group's routes into a
 * single atlas, and checks each route against both the merged groups and the Activity type. Three
 * paths opened by pages are then pinned to their exact activity classes.
 */
package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * The route roots hand ARouter the debug, hotel, train, bus and robticket groups; their paths lead to activities, the ones
 * the pages open among them.
 */
public class RoutesTest {

    @Test
    public void appRootLoadsGroupsWhosePathsLeadToActivities() throws Exception {
        // Both roots write into one map, so a group name that both register keeps the class the
        // second root put there.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$ZTApp().loadInto(groups);
        new ARouter$$Root$$ZTBus().loadInto(groups);
        Map<String, RouteMeta> atlas = new HashMap<>();
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            // Each group class is made through its public no-argument constructor, and all groups
            // add their routes to the same atlas.
            group.getValue().getConstructor().newInstance().loadInto(atlas);
        }
        for (Map.Entry<String, RouteMeta> route : atlas.entrySet()) {
            // The route's path is the failure message, so a failing check names the route it
            // failed on.
            assertTrue(route.getKey(), groups.containsKey(route.getValue().getGroup()));
            assertTrue(route.getKey(), Activity.class.isAssignableFrom(route.getValue().getDestination()));
        }
        // HotelHomeMarketView opens "/hotel/querylist", the 12306 guide "/train/12306Login"
        assertEquals(com.zt.hotel.activity.HotelQueryResultActivity.class, atlas.get("/hotel/querylist").getDestination());
        assertEquals(com.zt.train.activity.LoginActivity.class, atlas.get("/train/12306Login").getDestination());
        assertEquals(com.zt.train.activity.TransferQueryResultActivity.class, atlas.get("/train/transferQueryResult").getDestination());
    }
}
