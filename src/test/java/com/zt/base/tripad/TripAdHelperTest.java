/*
 * Initializes the ad SDK through TripAdHelper with the test application and inspects the setting
 * config it installed. It then loads a banner into a bare FrameLayout and waits for the listener.
 * The second test polls on a real clock because the ad answer arrives asynchronously, and it idles
 * the main looper between sleeps so that posted callbacks run.
 */
package com.zt.base.tripad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zt.base.config.Config;

import ctrip.android.adlib.ADSDK;
import ctrip.android.adlib.nativead.config.TripSettingConfig;
import ctrip.android.adlib.nativead.model.AdGeoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The trip ads start with the app's settings: its source id, and no place or user while there is no location
 * and nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class TripAdHelperTest {

    @Test
    public void initHandsTheAdSdkTheAppSettings() {
        TripAdHelper.INSTANCE.init(RuntimeEnvironment.getApplication());
        // ADSDK holds the config statically, so it is read back after init and cast to the type
        // init is expected to install.
        TripSettingConfig config = (TripSettingConfig) ADSDK.getSettingConfig();

        assertEquals(Config.CTRIP_SOURCEID, config.getSourceId());
        AdGeoModel geo = config.getAdGeo();
        // With no location, the geo model holds a city id of zero and a null city name.
        assertEquals(0, geo.cityId);
        assertNull(geo.city);
        assertNull(config.getUserInfo());
    }
    /** A banner place (the flight home's, as FlightHomeAdTripBinder loads it) with no ad answer: hidden, caller told. */
    @Test
    public void aBannerWithNoAdAnswerHidesItsPlaceAndTellsTheCaller() throws Exception {
        TripAdHelper.INSTANCE.init(RuntimeEnvironment.getApplication());
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.FrameLayout place = new android.widget.FrameLayout(page);
        // A copy-on-write list copes with the listener writing from another thread while the loop
        // reads it.
        java.util.List<String> told = new java.util.concurrent.CopyOnWriteArrayList<>();
        TripAdManager.INSTANCE.loadBannerAd(page, com.zt.base.tripad.data.TripAdPositionType.FLIGHT_HOME_BANNER, place,
                new TripAdManager.TripAdLoadListener() {
                    @Override public void tripAdLoadSuccess() { told.add("loaded"); }
                    @Override public void tripAdLoadFailed() { told.add("failed"); }
                    @Override public void tripAdShowCloseBtn() { told.add("closed"); }
                    @Override public void tripAdShowError() { told.add("error"); }
                });
        // Polls up to 250 times at 20 ms intervals, about 5 seconds, and stops at the first
        // callback. The assertion then requires exactly one callback, failed.
        for (int i = 0; i < 250 && told.isEmpty(); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(java.util.Collections.singletonList("failed"), told);
        assertEquals(android.view.View.GONE, place.getVisibility());
    }
}
