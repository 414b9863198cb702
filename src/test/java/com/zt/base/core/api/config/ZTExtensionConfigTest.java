/*
 * Checks the fields that ZTExtensionConfig outputs as SOA extensions. Platform and version code
 * come from the app, while coordinates with no known place, and a field appended with a null
 * value, come out as empty strings.
 */
package com.zt.base.core.api.config;

import static org.junit.Assert.assertEquals;

import com.zt.base.BaseApplication;
import com.zt.base.utils.AppUtil;

import ctrip.android.httpv2.CTHTTPRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The extension fields that every SOA request carries. */
@RunWith(RobolectricTestRunner.class)
public class ZTExtensionConfigTest {

    @Test
    public void baseFieldsNameTheAppAndLeaveAnUnknownPlaceEmpty() {
        Map<String, String> fields = new HashMap<>();
        // The extensions are gathered into a map by name, so if a name appeared twice only its
        // last value would be checked.
        for (CTHTTPRequest.SOAExtension e : new ZTExtensionConfig().append("orderNo", null).output()) {
            fields.put(e.name, e.value);
        }
        assertEquals("android", fields.get("platform"));
        assertEquals(String.valueOf(AppUtil.getVersionCode(BaseApplication.getContext())), fields.get("appVersionCode"));
        assertEquals("", fields.get("longitude"));
        assertEquals("", fields.get("latitude"));
        assertEquals("", fields.get("orderNo"));
    }
}
