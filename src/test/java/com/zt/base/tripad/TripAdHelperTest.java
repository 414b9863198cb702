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
        TripSettingConfig config = (TripSettingConfig) ADSDK.getSettingConfig();

        assertEquals(Config.CTRIP_SOURCEID, config.getSourceId());
        AdGeoModel geo = config.getAdGeo();
        assertEquals(0, geo.cityId);
        assertNull(geo.city);
        assertNull(config.getUserInfo());
    }
}
