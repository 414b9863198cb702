/*
 * Covers the app's Flutter layer. Opening a Flutter page through TripFlutter after the start-up
 * component task has run is checked, along with the plugin map that the same task fills. The test
 * also checks how TripImageViewController maps fit codes to scale types and answers method calls,
 * and how CTFlutterLifecycleListenerWrapper records a container's first render.
 * FoundationContextHolder gets the application context before each start-up call, because the
 * start-up code runs against it.
 */
package ctrip.android.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.idlefish.flutterboost.l.c_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import ctrip.android.flutter.containers.CTFlutterLifecycleListenerWrapper;
import ctrip.android.flutter.containers.FlutterActivityAndFragmentDelegate;
import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import ctrip.android.flutter.views.TripImageViewController;
import ctrip.foundation.FoundationContextHolder;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Flutter pages: opening a container through the boost the app starts, image platform views, container render metrics. */
@RunWith(RobolectricTestRunner.class)
public class TripFlutterTest {

    @Test
    public void flutterPageOpensThroughTheBoostTheAppStarts() {
        FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("from", "home");

        com.zt.main.init.CTComponentTask.INSTANCE.init(RuntimeEnvironment.getApplication()); // the start-up task starts the boost
        // The requestCode in the URL becomes the result request code, flutterName becomes the
        // product name, and the params map becomes the URL params; all three are asserted below.
        TripFlutter.INSTANCE.openFlutterActivity("/trip_flutter?flutterName=flight_city_pick&requestCode=7", params, from);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        Intent intent = started.intent;
        assertEquals(TripFlutterActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is used to build the activity, so the asserts read the URL as the
        // container parsed it.
        TripFlutterActivity page = Robolectric.buildActivity(TripFlutterActivity.class, intent).setup().get();
        assertEquals("flight_city_pick", page.getTripFlutterURL().getProductName());
        assertEquals("home", page.getTripFlutterURL().getUrlParams().get("from"));
        // The check accepts a trip_flutter path with a scheme and rejects an rn path, even when
        // that path has a flutterName parameter.
        assertTrue(TripFlutterURL.isTripFlutterUrl("ctrip://wireless/trip_flutter?flutterName=a"));
        assertFalse(TripFlutterURL.isTripFlutterUrl("/rn_flight/main.js?flutterName=a"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startUpRegistersTheFlightBridgeWithTheFrameworkPlugins() throws Exception {
        FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        com.zt.main.init.CTComponentTask.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Reads the channel's private plugins map by reflection; the map is keyed by bridge name.
        java.lang.reflect.Field field = CTFlutterBridgeChannel.class.getDeclaredField("plugins");
        field.setAccessible(true);
        Map<String, Object> plugins = (Map<String, Object>) field.get(CTFlutterBridgeChannel.INSTANCE());
        assertTrue(plugins.get("FlightBridge") instanceof com.zt.flight.common.flutter.FlightBridgeFlutterPlugin);
    }

    @Test
    public void imageViewFollowsFitCodesAndRefusesUnknownCalls() {
        // A fit code of 2 in the constructor gives CENTER_CROP; a later fit of 9 gives CENTER.
        TripImageViewController controller = new TripImageViewController(RuntimeEnvironment.getApplication(), null, 1, "", 2);
        ImageView view = (ImageView) controller.getView();
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());

        Map<String, Object> args = new HashMap<>();
        args.put("url", "");
        args.put("fit", 9);
        RecordingResult result = new RecordingResult();
        controller.onMethodCall(new MethodCall("doUpdateImageConfig", args), result);
        assertEquals(ImageView.ScaleType.CENTER, view.getScaleType());
        // A known method answers without notImplemented; the flag is then checked again after an
        // unknown method.
        assertFalse(result.notImplemented);

        controller.onMethodCall(new MethodCall("other", Collections.emptyMap()), result);
        assertTrue(result.notImplemented);
    }

    @Test
    public void renderIsRecordedOnceWhicheverComesFirst() {
        CTFlutterLifecycleListenerWrapper listener = new CTFlutterLifecycleListenerWrapper();
        TripFlutterURL url = TripFlutterURL.create("/trip_flutter?flutterName=a", null);
        c_2 record = new c_2() {
        };

        FlutterActivityAndFragmentDelegate left = new FlutterActivityAndFragmentDelegate(url);
        // A pause that comes before any show still marks the render as recorded and leaves the
        // first-show time at -1, so a later show cannot record it.
        listener.onFlutterActivityPaused(left, url);
        assertTrue(left.getFlutterPerformanceData().isRenderStatusRecord());
        assertEquals(-1L, left.getFlutterPerformanceData().getContainerFirstShowTime());

        FlutterActivityAndFragmentDelegate shown = new FlutterActivityAndFragmentDelegate(url);
        // The first show stamps a positive first-show time and marks the render as recorded.
        listener.onContainerShown(shown, record);
        long firstShow = shown.getFlutterPerformanceData().getContainerFirstShowTime();
        assertTrue(firstShow > 0);
        assertTrue(shown.getFlutterPerformanceData().isRenderStatusRecord());
        // Moving the time back 1000 ms and showing again proves that the second show leaves the
        // stamp alone, so only the first show counts.
        shown.getFlutterPerformanceData().setContainerFirstShowTime(firstShow - 1000);
        listener.onContainerShown(shown, record);
        assertEquals(firstShow - 1000, shown.getFlutterPerformanceData().getContainerFirstShowTime());
    }

    /**
     * Records only whether notImplemented was called; success and error are ignored, and the same
     * instance is reused, so once the flag is set it stays true.
     */
    private static class RecordingResult implements MethodChannel.Result {
        boolean notImplemented;

        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }
}
