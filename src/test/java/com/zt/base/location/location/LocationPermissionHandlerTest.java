/*
 * Two tests drive the location permission handler and its pre-location hook. Each callback is
 * recorded as a string, and the whole sequence is compared at the end, so both which callbacks
 * fire and their order are checked. The first test moves from no permission to granted permission
 * with GPS on. The second plants an old guide time through reflection and expects queued location
 * requests to go on while the permission is still denied.
 */
package com.zt.base.location.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import ctrip.android.location.CTLocationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The location permission handler: granted only with the permission and the location service on; without them a
 * plain check cancels, a time-restricted check asked again within 48 hours says so; the pre-location hook lets a
 * location request go on at once when the permission is there, and after the guide once the 48 hours are over.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionHandlerTest {

    /**
     * Fresh for each test, since JUnit creates a new instance for every test method.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void permissionAndServiceDecideTheAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ILocationPermissionHandler handler = LocationPermissionHandlerImpl.getInstance();
        OnHandleLocationPermissionListener listener = new OnHandleLocationPermissionListener() {
            @Override public void onPermissionGranted() { calls.add("granted"); }
            @Override public void onCanceled() { calls.add("canceled"); }
        };

        // No permission has been granted yet, so this plain check must cancel.
        handler.handleLocationPermission(activity, false, listener);

        // Recording the guide time now puts the following time-restricted check inside the 48-hour
        // window.
        LocationPermissionHandlerImpl.updateGuideDialogRestrictTime();
        handler.handleLocationPermissionWithTimeRestrict(activity, true, 1,
                new OnHandleLocationPermissionWithTimeRestrictListener() {
                    @Override public void onPermissionGranted() { calls.add("granted"); }
                    @Override public void onWithinTimeRestrict() { calls.add("withinRestrict"); }
                });

        // Both coarse and fine location are granted and the GPS provider is enabled, since the
        // handler needs both the permission and the service on.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        handler.handleLocationPermission(activity, false, listener);

        LocationPermissionHandlerImpl.initPreLocationHandler();
        // With the permission granted, the hook runs the request at once and adds "located"
        // without any guide.
        CTLocationManager.getInstance().getPreLocationHandler().beforeLocation(() -> calls.add("located"));

        List<String> expected = new ArrayList<>();
        expected.add("canceled");
        expected.add("withinRestrict");
        expected.add("granted");
        expected.add("located");
        assertEquals(expected, calls);
    }

    /** The last time the guide was shown, as the handler keeps it: 49 hours ago, past the 48-hour window. */
    private static void guideShownLongAgo() throws Exception {
        // Reads the handler's private static preferences field; renaming the field or the
        // lastProhibitTime key breaks this helper.
        Field field = LocationPermissionHandlerImpl.class.getDeclaredField("permissionGuardSP");
        field.setAccessible(true);
        ((SharedPreferences) field.get(null)).edit()
                .putLong("lastProhibitTime", System.currentTimeMillis() - 1000L * 60 * 60 * 49).commit();
    }

    @Test
    public void aLocationRequestAfterTheWindowGoesOnWithThePermissionStillDenied() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        LocationPermissionHandlerImpl.initPreLocationHandler();
        CTLocationManager.PreLocationHandler preLocation = CTLocationManager.getInstance().getPreLocationHandler();

        // Reset before each request, so each one starts past the window whatever time the previous
        // request recorded.
        guideShownLongAgo();
        preLocation.beforeLocation(() -> calls.add("first"));
        guideShownLongAgo();
        preLocation.beforeLocation(() -> calls.add("second"));

        List<String> expected = new ArrayList<>();
        expected.add("first");
        expected.add("second");
        assertEquals(expected, calls);
    }
}
